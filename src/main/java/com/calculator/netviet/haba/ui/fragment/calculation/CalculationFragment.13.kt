package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.formatTextView

class CalculationFragment : Fragment() {

    private lateinit var edtCalculation: EditText
    private var leftStr: String? = null
    var oldStr: String? = null
        private set
    private var resultSave: String? = ""
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    private var isSaveStack = false
    private var count = 0
    lateinit var selection: SpannableStringBuilder

    // Inserts the operator at the cursor, or replaces an operator directly left of the cursor.
    private fun handleMultiply() {
        count = 0
        // This is the field's own text, so replace() below edits it in place.
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPosition = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPosition)
        oldStr.toString().length
        // A pending stored result with text present sends the operator to the end, whatever the
        // cursor position.
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.text.length)
            updateText("x")
        } else {
            // Only reached when the field is empty. The saved result is recalled from prefs with a
            // trailing ".0" dropped, so "12.0" becomes "12x".
            if (isSaveStack && leftStr!!.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (!resultSave.toString().endsWith(".0")) {
                    updateText("${resultSave}x")
                } else {
                    if (resultSave.toString().isNotEmpty()) {
                        resultSave.toString().toCharArray()
                        updateText("${resultSave.toString().substring(0, resultSave.toString().length - 2)}x")
                    }
                }
            } else {
                // With nothing left of the cursor, no operator is inserted.
                if (leftStr.toString().isNotEmpty()) {
                    if (leftStr?.takeLast(1) != "÷" && leftStr?.takeLast(1) != "-" && leftStr?.takeLast(
                            1
                        ) != "+" && leftStr?.takeLast(1) != "x"
                    ) {
                        // For a mid-text insert the text is reformatted. The cursor moves past the
                        // new operator only if the final length differs from the length before
                        // insertion.
                        if (cursorPosition != edtCalculation.text.length) {
                            val strOld = edtCalculation.text.toString()
                            updateText("x")
                            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                            if (strOld.length != edtCalculation.text.length) {
                                edtCalculation.setSelection(cursorPosition + 1)
                            } else {
                                edtCalculation.setSelection(cursorPosition)
                            }
                        } else {
                            updateText("x")
                        }
                    } else {
                        // An operator already sits left of the cursor. Delete it, move the cursor
                        // back one, then insert, so "5+|" becomes "5x|" and operators never stack.
                        selection.replace(cursorPosition - 1, cursorPosition, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPosition - 1)
                        updateText("x")
                    }
                }
            }
        }
    }

    /**
     * Same rules as handleMultiply, inserting "÷".
     */
    private fun handleDivision() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPosition = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPosition)
        oldStr.toString().length
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.text.length)
            updateText("÷")
        } else {
            // Only reached when the field is empty. The saved result is recalled from prefs with a
            // trailing ".0" dropped, so "12.0" becomes "12÷".
            if (isSaveStack && leftStr!!.isEmpty()) {
                resultSave = sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (!resultSave.toString().endsWith(".0")) {
                    updateText("${resultSave}÷")
                } else {
                    if (resultSave.toString().isNotEmpty()) {
                        resultSave.toString().toCharArray()
                        updateText("${resultSave.toString().substring(0, resultSave.toString().length - 2)}÷")
                    }
                }
            } else {
                if (leftStr.toString().isNotEmpty()) {
                    if (leftStr?.takeLast(1) != "÷" && leftStr?.takeLast(1) != "-" && leftStr?.takeLast(
                            1
                        ) != "+" && leftStr?.takeLast(1) != "x"
                    ) {
                        if (cursorPosition != edtCalculation.text.length) {
                            val strOld = edtCalculation.text.toString()
                            updateText("÷")
                            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                            if (strOld.length != edtCalculation.text.length) {
                                edtCalculation.setSelection(cursorPosition + 1)
                            } else {
                                edtCalculation.setSelection(cursorPosition)
                            }
                        } else {
                            updateText("÷")
                        }
                    } else {
                        // An operator already sits left of the cursor. Delete it and step the
                        // cursor back one before inserting "÷".
                        selection.replace(cursorPosition - 1, cursorPosition, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPosition - 1)
                        updateText("÷")
                    }
                }
            }
        }
    }
}
