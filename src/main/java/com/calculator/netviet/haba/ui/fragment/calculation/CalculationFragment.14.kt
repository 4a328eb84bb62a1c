package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.formatTextView

class CalculationFragment : Fragment() {
    private lateinit var edtCalculation: EditText
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    var oldStr: String? = null
    private var leftStr: String? = null
    private var isSaveStack: Boolean = false
    private var resultSave: String? = null
    lateinit var selection: SpannableStringBuilder
    private var count = 0

    /**
     * Puts "+" at the cursor. With isSaveStack set, it goes at the end of the text, or after the
     * stored result when the field is empty. Otherwise nothing happens with the cursor at the
     * start, and an operator just before the cursor is replaced, so two operators never sit side
     * by side.
     */
    private fun handlePlus() {
        count = 0
        // The cast throws if the field's text is not a SpannableStringBuilder; the replace below
        // edits this same object.
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.length())
            updateText("+")
        } else if (isSaveStack && leftStr!!.isEmpty()) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            edtCalculation.setText("")
            // A whole-number result is continued without its trailing ".0"
            if (resultSave.toString().endsWith(".0")) {
                val str = resultSave.toString()
                if (str.isNotEmpty()) {
                    // "12.0" becomes "12+".
                    updateText(str.substring(0, str.length - 2) + "+")
                }
            } else {
                updateText("$resultSave+")
            }
        } else if (leftStr.toString().length > 0) {
            // Only the one character left of the cursor is checked, against the division sign, -,
            // + and x.
            if (leftStr?.substring(leftStr?.length!! - 1) != "\u00f7"
                && leftStr?.substring(leftStr?.length!! - 1) != "-"
                && leftStr?.substring(leftStr?.length!! - 1) != "+"
                && leftStr?.substring(leftStr?.length!! - 1) != "x"
            ) {
                if (cursorPos == edtCalculation.length()) {
                    updateText("+")
                } else {
                    val tmpString = edtCalculation.text.toString()
                    updateText("+")
                    edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                    // If reformatting leaves the length it had before the insert, the cursor
                    // returns to cursorPos; otherwise it moves one further.
                    if (tmpString.length == edtCalculation.length()) {
                        edtCalculation.setSelection(cursorPos)
                    } else {
                        // If the position is past the end, the exception is dropped and the cursor
                        // stays wherever setText left it.
                        try {
                            edtCalculation.setSelection(cursorPos + 1)
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            } else {
                // An operator already precedes the cursor: replace it
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                // cursorPos - 1 is at least 0 here because leftStr is non-empty.
                edtCalculation.setSelection(cursorPos - 1)
                updateText("+")
            }
        }
    }

    /**
     * Same rules as handlePlus, inserting "-".
     */
    private fun handleMinus() {
        count = 0
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        if (isSaveStack && edtCalculation.text.isNotEmpty()) {
            edtCalculation.setSelection(edtCalculation.length())
            updateText("-")
        } else if (isSaveStack && leftStr!!.isEmpty()) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            edtCalculation.setText("")
            // A whole-number result is continued without its trailing ".0"
            if (resultSave.toString().endsWith(".0")) {
                val str = resultSave.toString()
                if (str.isNotEmpty()) {
                    updateText(str.substring(0, str.length - 2) + "-")
                }
            } else {
                updateText("$resultSave-")
            }
        } else if (leftStr.toString().length > 0) {
            if (leftStr?.substring(leftStr?.length!! - 1) != "\u00f7"
                && leftStr?.substring(leftStr?.length!! - 1) != "-"
                && leftStr?.substring(leftStr?.length!! - 1) != "+"
                && leftStr?.substring(leftStr?.length!! - 1) != "x"
            ) {
                if (cursorPos == edtCalculation.length()) {
                    updateText("-")
                } else {
                    val tmpString = edtCalculation.text.toString()
                    updateText("-")
                    edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
                    if (tmpString.length == edtCalculation.length()) {
                        edtCalculation.setSelection(cursorPos)
                    } else {
                        edtCalculation.setSelection(cursorPos + 1)
                    }
                }
            } else {
                // An operator already precedes the cursor: replace it
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(cursorPos - 1)
                updateText("-")
            }
        }
    }

}
