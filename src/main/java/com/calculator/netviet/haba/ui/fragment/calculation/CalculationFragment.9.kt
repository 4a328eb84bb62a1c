package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper

/**
 * Holds the calculator input field and the flags that decide how each key edits it.
 */
class CalculationFragment : Fragment() {
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    private lateinit var edtCalculation: EditText
    private var leftStr: String? = null
    var oldStr: String? = null
        private set
    private var isHistory = false
    private var isSaveStack = false
    private var isClickEqual = false
    private var resultSave: String? = null
    lateinit var selection: SpannableStringBuilder
    private var count: Int = 0

    /**
     * Inserts "^" at the cursor, or after the saved result when the field is empty right after
     * "=", depending on the history, stack and equals flags.
     */
    private fun handleXy() {
        // This cast throws ClassCastException if the field's Editable is not a
        // SpannableStringBuilder; replace() below edits that same text before it is set again.
        selection = edtCalculation.text as SpannableStringBuilder
        val startPos: Int = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, startPos)
        if (oldStr!!.isNotEmpty() && !isSaveStack && isHistory) {
            // With the cursor at the start, the field is cleared and refilled with the whole old
            // expression plus "^", so "5+2" becomes "5+2^".
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText("${oldStr}^")
            } else if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                selection.replace(startPos - 1, startPos, "")
                edtCalculation.setText(selection)
                // setText resets the cursor, so it is put back where the removed "^" was before
                // the new one is inserted.
                edtCalculation.setSelection(startPos - 1)
                updateText("^")
            } else {
                updateText("^")
            }

        }
        count = 0
        // Same rules as the history case above, but driven by the equals flag together with the
        // stack flag.
        if (isClickEqual && isSaveStack) {
            if (leftStr!!.isEmpty()) {
                edtCalculation.setText("")
                updateText("${oldStr}^")
            } else if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                selection.replace(startPos - 1, startPos, "")
                edtCalculation.setText(selection)
                edtCalculation.setSelection(startPos - 1)
                updateText("^")
            } else {
                updateText("^")
            }
        } else if (isSaveStack) {
            updateText("^")
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    // Continue from the saved result, dropping its last character when it ends with ".0"
                    resultSave = sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    if (resultSave.toString().endsWith(".0")) {
                        if (resultSave.toString().isNotEmpty()) {
                            val tmpStr =
                                resultSave.toString().substring(0, resultSave.toString().length - 1)
                            updateText("${tmpStr}^")
                        }
                    } else {
                        updateText("${resultSave}^")
                    }
                    // Cleared so that only the first key after "=" recalls the saved result.
                    isClickEqual = false
                }
            }
        } else {
            if (isClickEqual) {
                if (edtCalculation.text.isEmpty()) {
                    resultSave = sharedPrefsHelper.get("resultSave", "")
                    edtCalculation.setText("")
                    if (resultSave.toString().endsWith(".0")) {
                        if (resultSave.toString().isNotEmpty()) {
                            val tmpStr =
                                resultSave.toString().substring(0, resultSave.toString().length - 1)
                            updateText("${tmpStr}^")
                        }
                    } else {
                        updateText("${resultSave}^")
                    }
                    isClickEqual = false
                    // Returning early keeps the operand check below from adding a second "^".
                    return
                }
            }
            // "^" is only inserted after an operand, never right after an operator or "("
            if (startPos == 0) {
            } else {
                if (edtCalculation.text.toString().isNotEmpty()) {
                    if (edtCalculation.text[startPos - 1].toString() == "+") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "-") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "x") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "÷") {
                    } else if (edtCalculation.text[startPos - 1].toString() == "(") {
                    } else {
                        if (leftStr?.substring(leftStr!!.length - 1) == "^") {
                            selection.replace(startPos - 1, startPos, "")
                            edtCalculation.setText(selection)
                            edtCalculation.setSelection(startPos - 1)
                            updateText("^")
                        } else {
                            updateText("^")
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts "e^2", prefixing "x" when the cursor directly follows an operand.
     */
    private fun handleE2() {
        val startPos: Int = edtCalculation.selectionStart
        val endPos = edtCalculation.text.length
        if (endPos == 0) {
            updateText("e^2")
        } else {
            if (startPos == 0) {
                updateText("e^2")
                // Text is inserted at the front; 3 is the length of "e^2", which leaves the cursor
                // just after it.
                edtCalculation.setSelection(3)
            } else {
                if (isPlusMinusMultiplyDivision()) {
                    updateText("e^2")
                } else {
                    if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "+"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "-"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "x"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "÷"
                    ) {
                        updateText("e^2")
                    } else if (edtCalculation.text.toString().isNotEmpty() &&
                        edtCalculation.text[startPos - 1].toString() == "("
                    ) {
                        updateText("e^2")
                    } else {
                        // The cursor follows an operand, so "x" is added for implicit
                        // multiplication: "3" becomes "3xe^2".
                        updateText("xe^2")
                    }
                }
            }
        }
    }

    /**
     * Inserts "e", prefixing "x" when the cursor directly follows an operand and the text does not
     * end with "^".
     */
    private fun handleE() {
        val startPos: Int = edtCalculation.selectionStart
        val endPos = edtCalculation.text.length
        if (endPos == 0) {
            updateText("e")
        } else {
            // This checks the end of the whole text, not the character before the cursor, so "2^"
            // becomes "2^e" as an exponent with no "x".
            if (edtCalculation.text.toString().endsWith("^")) {
                updateText("e")
            } else {
                if (startPos == 0) {
                    updateText("e")
                } else {
                    if (isPlusMinusMultiplyDivision()) {
                        updateText("e")
                    } else {
                        if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "+"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "-"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "x"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "÷"
                        ) {
                            updateText("e")
                        } else if (edtCalculation.text.toString().isNotEmpty() &&
                            edtCalculation.text[startPos - 1].toString() == "("
                        ) {
                            updateText("e")
                        } else {
                            // The cursor follows an operand, so "x" is added for implicit
                            // multiplication: "3" becomes "3xe".
                            updateText("xe")
                        }
                    }
                }
            }
        }
    }

}
