package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper

class CalculationFragment : Fragment() {

    private lateinit var sharedPrefsHelper : SharedPrefsHelper
    private var leftStr: String? = null
    private var isClickEqual = false
    private var resultSave: String? = null
    private var isSaveStack = false

    private var isHistory : Boolean = false

    private var count = 0

    private lateinit var edtCalculation: EditText
    private var oldStr: String? = null
    lateinit var selection: SpannableStringBuilder

    // Appends the "^3" (cube) operator to the calculation input, handling history,
    // saved results and the cursor position.
    private fun handleX3() {
        selection = edtCalculation.text as SpannableStringBuilder
        // The cursor is read before any edit because the replacement ranges below depend on it.
        val start = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = getOldStr()?.substring(0, start)
        when {
            oldStr!!.isNotEmpty() && !isSaveStack && isHistory -> {
                when {
                    // With the cursor at the start, the whole text becomes the base, so "5"
                    // becomes "5^3".
                    leftStr!!.isEmpty() -> {
                        edtCalculation.setText("")
                        updateText("$oldStr^3")
                    }

                    // The length check keeps substring in range. An existing "^3" just before the
                    // cursor is removed and re-added, so "2^3" stays "2^3" rather than becoming
                    // "2^3^3", and the cursor steps back two places.
                    leftStr!!.length >= 2 && leftStr?.substring(leftStr!!.length - 2) == "^3" -> {
                        selection.replace(start - 2, start, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(start - 2)
                        updateText("^3")
                    }

                    else -> {
                        updateText("^3")
                    }
                }
            }
        }
        count = 0
        if (isClickEqual && isSaveStack) {
            try {
                when {
                    leftStr!!.isEmpty() -> {
                        edtCalculation.setText("")
                        updateText("$oldStr^3")
                    }

                    leftStr?.substring(leftStr!!.length - 2) == "^3" -> {
                        selection.replace(start - 2, start, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(start - 2)
                        updateText("^3")
                    }

                    else -> {
                        updateText("^3")
                    }
                }
            } catch (e: Exception) {
                // With fewer than two characters left of the cursor, the substring above throws,
                // and this falls back to a plain append of "^3".
                updateText("^3")
            }
        } else if (isSaveStack) {
            updateText("^3")
            if (isClickEqual) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                // A whole-number result is shown without ".0", so "12.0" becomes "12^3".
                if (resultSave.toString().endsWith(".0")) {
                    val strRsave = resultSave.toString()
                    if (strRsave.isNotEmpty()) {
                        val removeEnd = strRsave.substring(0, strRsave.length - 2)
                        updateText("${removeEnd}^3")
                    }
                } else {
                    updateText("${resultSave}^3")
                }
                isClickEqual = false
            }
        } else {
            // After "=" with an empty field, the saved result becomes the base. The flag is
            // cleared so the next press edits normally.
            if (isClickEqual && edtCalculation.text.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val strRsave = resultSave.toString()
                    if (strRsave.isNotEmpty()) {
                        val removeEnd = strRsave.substring(0, strRsave.length - 2)
                        updateText("${removeEnd}^3")
                    }
                } else {
                    updateText("${resultSave}^3")
                }
                isClickEqual = false
                return
            }

            if (start != 0) {
                if (edtCalculation.text.toString().isNotEmpty()) {
                    when {
                        // After an operator or "(" there is no base to cube, so the press is
                        // ignored.
                        edtCalculation.text[start - 1].toString() == "+" -> {}
                        edtCalculation.text[start - 1].toString() == "-" -> {}
                        edtCalculation.text[start - 1].toString() == "x" -> {}
                        edtCalculation.text[start - 1].toString() == "÷" -> {}
                        edtCalculation.text[start - 1].toString() == "(" -> {}
                        // A bare "^" before the cursor is replaced by "^3", so "2^" becomes "2^3"
                        // instead of "2^^3".
                        leftStr?.substring(leftStr!!.length - 1) == "^" -> {
                            selection.replace(start - 1, start, "")
                            edtCalculation.setText(selection)
                            edtCalculation.setSelection(start - 1)
                            updateText("^3")
                        }

                        else -> {
                            updateText("^3")
                        }
                    }
                }
            }
        }
    }
}
