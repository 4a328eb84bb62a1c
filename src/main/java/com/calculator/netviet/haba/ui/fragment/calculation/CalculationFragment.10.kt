package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper

class CalculationFragment : Fragment() {

    private lateinit var edtCalculation: EditText

    lateinit var selection: SpannableStringBuilder

    private var isHistory = false
    private var isClickEqual: Boolean = false
    private var isSaveStack: Boolean = false

    var oldStr: String? = null
    private var leftStr: String? = null
    private var count: Int = 0
    private var resultSave: String? = null

    private lateinit var sharedPrefsHelper: SharedPrefsHelper

    private fun handleFactorial() {
        // The cast throws ClassCastException if the field's Editable is not a
        // SpannableStringBuilder.
        selection = edtCalculation.text as SpannableStringBuilder
        val cursorPos = edtCalculation.selectionStart
        oldStr =
            edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, cursorPos)
        // A cursor past position 0 keeps the index cursorPos - 1 in range.
        if (oldStr!!.isNotEmpty() && cursorPos != 0) {
            // Directly after an operator no "!" is added, since there is no operand for it to
            // apply to.
            if (oldStr!![cursorPos - 1].toString() == "+"
                || oldStr!![cursorPos - 1].toString() == "-"
                || oldStr!![cursorPos - 1].toString() == "x"
                || oldStr!![cursorPos - 1].toString() == "÷"
            ) {
            }
            else if (isSaveStack) {
            } else if (isHistory) {
                if (leftStr!!.isEmpty()) {
                    edtCalculation.setText("")
                    updateText(
                        oldStr + "!"
                    )
                } else {
                    val currentChar = leftStr?.substring(leftStr?.length!! - 1)
                    if (currentChar == "!") {
                        selection.replace(cursorPos - 1, cursorPos, "")
                        edtCalculation.setText(selection)
                        edtCalculation.setSelection(cursorPos - 1)
                        updateText("!")
                    } else {
                        updateText("!")
                    }
                }
            } else if (leftStr?.substring(leftStr?.length!! - 1) == "!") {
                selection.replace(cursorPos - 1, cursorPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(cursorPos - 1)
                updateText("!")
            } else updateText("!")
        }
        // count is reset on every factorial press, whichever branch ran above.
        count = 0
        if (isClickEqual && isSaveStack) {
            // With the cursor at the start, the whole text is rewritten with "!" appended at its
            // end.
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText(
                    oldStr + "!"
                )
            } else {
                val currentChar = leftStr?.substring(leftStr?.length!! - 1)
                if (currentChar == "!") {
                    selection.replace(cursorPos - 1, cursorPos, "")
                    edtCalculation.setText(selection)
                    edtCalculation.setSelection(cursorPos - 1)
                    updateText("!")
                } else {
                    updateText("!")
                }
            }
        } else if (isSaveStack) {
            updateText("!")
            if (isClickEqual) {
                // Only an empty field after "=" reuses the stored result, read with "" as the
                // default when nothing was saved.
                if (edtCalculation.text.isEmpty()) {
                    resultSave =
                        sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    // a whole-number result is shown without its trailing ".0"
                    if (resultSave.toString().endsWith(".0")) {
                        val str = resultSave.toString()
                        if (str.isNotEmpty()) {
                            // For example, "12.0" becomes "12", which is shown as "12!".
                            val s1 = str.substring(0, str.length - 2)
                            updateText(
                                s1 + "!"
                            )
                        }
                    } else {
                        updateText(
                            resultSave + "!"
                        )
                    }
                    // The flag is cleared so the stored result is reused at most once per "=".
                    isClickEqual = false
                }
            }

        } else if (isClickEqual) {
            if (edtCalculation.text.isEmpty()) {
                resultSave =
                    sharedPrefsHelper.get("resultSave", "")
                edtCalculation.setText("")
                if (resultSave.toString().endsWith(".0")) {
                    val str = resultSave.toString()
                    if (str.isNotEmpty()) {
                        val s1 = str.substring(0, str.length - 2)
                        updateText(
                            s1 + "!"
                        )
                    }
                } else {
                    updateText(
                        resultSave + "!"
                    )
                }
                isClickEqual = false
            }
        }
    }

    private fun handleLn() {
        val cursorPos = edtCalculation.selectionStart
        val length = edtCalculation.text.length
        when {
            length == 0 -> {
                updateText("ln(")
            }
            cursorPos == 0 -> {
                updateText("ln(")
                // "ln(" is 3 characters long, so this places the cursor just inside the
                // parenthesis.
                edtCalculation.setSelection(3)
            }
            else -> {
                // after an operand the function is inserted with an implicit multiplication
                if (isPlusMinusMultiplyDivision() || (edtCalculation.text.toString()
                        .isEmpty() || edtCalculation.text[cursorPos - 1].toString() == "+"
                            || edtCalculation.text[cursorPos - 1].toString() == "-"
                            || edtCalculation.text[cursorPos - 1].toString() == "x"
                            || edtCalculation.text[cursorPos - 1].toString() == "÷"
                            || edtCalculation.text[cursorPos - 1].toString() == "(")
                ) {
                    updateText("ln(")
                } else {
                    // For example, "5" followed by ln gives "5xln(".
                    updateText("xln(")
                }
            }
        }
    }

    private fun handleLog10() {
        val cursorPos = edtCalculation.selectionStart
        val length = edtCalculation.text.length
        when {
            length == 0 -> {
                updateText("log10(")
            }
            cursorPos == 0 -> {
                updateText("log10(")
                // "log10(" is 6 characters long, so the cursor lands just inside the parenthesis.
                edtCalculation.setSelection(6)
            }
            else -> {
                if (isPlusMinusMultiplyDivision() || (edtCalculation.text.toString()
                        .isEmpty() || edtCalculation.text[cursorPos - 1].toString() == "+"
                            || edtCalculation.text[cursorPos - 1].toString() == "-"
                            || edtCalculation.text[cursorPos - 1].toString() == "x"
                            || edtCalculation.text[cursorPos - 1].toString() == "÷"
                            || edtCalculation.text[cursorPos - 1].toString() == "(")
                ) {
                    updateText("log10(")
                } else {
                    updateText("xlog10(")
                }
            }
        }
    }
}
