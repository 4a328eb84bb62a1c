package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper

class CalculationFragment  : Fragment() {
    lateinit var selection: SpannableStringBuilder
    private var leftStr: String? = null
    var oldStr: String? = null
    private var resultSave: String? = null
    private  var count = 0
    private lateinit var edtCalculation: EditText
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    private var isHistory = false
    private var isSaveStack = false
    private var isClickEqual = false

    // Inserts "^2" at the cursor, replacing a "^2" or "^" right before it
    private fun handleX2() {
        // The cast throws ClassCastException if the editable is not a SpannableStringBuilder;
        // later edits through selection change this same text.
        selection = edtCalculation.text as SpannableStringBuilder
        val selectionStart = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, selectionStart)
        if (oldStr.toString().isNotEmpty() && !isSaveStack && (isHistory)) {
            if (leftStr.isNullOrEmpty()) {
                edtCalculation.setText("")
                updateText(oldStr + "^2")
            } else {
                val s = leftStr?.takeLast(2)
                if (s == "^2") {
                    // Removes the "^2" just left of the cursor and moves the cursor back by two,
                    // so a repeated press replaces the square instead of giving "^2^2".
                    selection.replace(selectionStart - 2, selectionStart, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(selectionStart - 2)
                    updateText("^2")

                } else {
                    updateText("^2")
                }
            }
        }
        // count is reset on every press, whichever branch runs.
        count = 0
        if (isClickEqual && isSaveStack) {
            if (leftStr.isNullOrEmpty()) {
                edtCalculation.setText("")
                updateText(oldStr + "^2")
            } else {
                // leftStr is non-empty here, so length - 1 is a valid index.
                val s = leftStr?.substring(leftStr!!.length - 1)
                if (s == "^") {
                    // A lone "^" before the cursor is dropped so the result is "^2" rather than
                    // "^^2".
                    selection.replace(selectionStart - 1, selectionStart, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(selectionStart - 1)
                    updateText("^2")
                } else {
                    updateText("^2")
                }
            }
        } else if (isSaveStack) {
            updateText("^2")
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    // A missing "resultSave" key gives "", so only "^2" is added.
                    resultSave = sharedPrefsHelper["resultSave", ""]
                    edtCalculation.setText("")
                    // A stored result ending in ".0" loses those two characters, e.g. "12.0"
                    // becomes "12^2"; other results such as "2.5" are used as stored.
                    if (resultSave.toString().endsWith(".0")) {
                        val text = resultSave.toString()
                        if (text.isNotEmpty()) {
                            val charArray = text.toCharArray()
                            val subText = text.substring(0, text.length - 2)
                            updateText("$subText^2")
                        }
                    } else {
                        updateText("$resultSave^2")
                    }
                    isClickEqual = false
                }
            }
        } else {
            if (isClickEqual) {
                resultSave = sharedPrefsHelper["resultSave", ""]
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val text = resultSave.toString()
                    if (text.isNotEmpty()) {
                        val charArray = text.toCharArray()
                        val subText = text.substring(0, text.length - 2)
                        updateText("$subText^2")
                    }
                } else {
                    updateText("$resultSave^2")
                }
                isClickEqual = false
            } else {
                // A cursor at the start is skipped, which also keeps selectionStart - 1 from being
                // -1.
                if (selectionStart != 0) {
                    if (edtCalculation.text.toString().isNotEmpty()) {
                        // No square is added right after "+", "-", "x", "÷" or "(", since there is
                        // no operand to square.
                        if (edtCalculation.text[selectionStart - 1].toString() != "+") {
                            if (edtCalculation.text[selectionStart - 1].toString() != "-") {
                                if (edtCalculation.text[selectionStart - 1].toString() != "x") {
                                   if (edtCalculation.text[selectionStart - 1].toString() != "÷") {
                                       if (edtCalculation.text[selectionStart - 1].toString() != "(") {
                                           val s = leftStr?.substring(leftStr!!.length - 1)
                                           if (s == "^") {
                                               selection.replace(selectionStart - 1, selectionStart, "")
                                               edtCalculation.setText(selection)
                                               edtCalculation.setSelection(selectionStart - 1)
                                               updateText("^2")
                                           } else {
                                               updateText("^2")
                                           }
                                       }
                                   }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
