package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.checkRemove

class CalculationFragment : Fragment() {

    private var countNumber = 0
    private var countDot = 0
    private var isClickEqual = false
    private var isInfinite = false
    private var isDelDot = false
    private var countDotDecimal = 0
    private var eventYesNo = ""
    private lateinit var edtCalculation: EditText
    private lateinit var tvResult: TextView
    private var count = 0
    private var resultSave: String? = null
    private var edtValueInfinity = ""
    private lateinit var sharedPrefsHelper: SharedPrefsHelper

    private fun handleDelNumber() {
        // Takes a snapshot before the removal; the cursor checks below compare against it.
        countDot = countDotDecimal
        val posFaceStart = edtCalculation.selectionStart
        // posFaceStart > 0 makes sure there is a character before the cursor to remove. Nothing is
        // removed while eventYesNo is "yes".
        if (edtCalculation.text.toString().isNotEmpty() && posFaceStart > 0 && eventYesNo != "yes") {
            checkRemove(edtCalculation.text.toString(), edtCalculation)
        }
        if (edtCalculation.text.toString().isEmpty()) {
            tvResult.text = ""
            countNumber = 0
        }
        this.countNumber--
        val digits = edtCalculation.text.toString().replace(",", "")
        if (digits.length >= 15) {
            // The last 15 characters must all be digits
            var isAllDigits = true
            // Checks only the last 15 characters once commas are removed, and the length check
            // above keeps the index from going below 0. For example, "1,234,567,890,123,456"
            // becomes 16 digits, so countNumber is set to 15.
            for (i in digits.length - 1 downTo digits.length - 15) {
                if (!Character.isDigit(digits[i])) {
                    isAllDigits = false
                    break
                }
            }
            if (isAllDigits) {
                this.countNumber = 15
            }
        }
        // count restarts once no "." remains in the text.
        if (!edtCalculation.text.contains(".")) {
            this.count = 0
            this.isDelDot = true
        } else {
            this.count++
        }
        // setSelection throws if posFaceStart - 2 falls outside the text. The exception is
        // swallowed and the cursor stays where the removal left it.
        if (countDotDecimal == countDot - 1) {
            try {
                edtCalculation.setSelection(posFaceStart - 2)
            } catch (e: Exception) {
            }
        } else if (countDotDecimal == countDot - 1) {
            if (edtCalculation.text.contains("(-")) {
                try {
                    edtCalculation.setSelection(posFaceStart - 1)
                } catch (e: Exception) {
                }
            }
        }
        edtCalculation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // A non-empty edtValueInfinity is a saved text length. If the text shrinks back to
                // that length or less, handleWhenHaveResulted runs and the snapshot is cleared, so
                // it fires once. Longer text only sets isInfinite.
                if (edtValueInfinity.isNotEmpty()) {
                    if (s.toString().length <= edtValueInfinity.length) {
                        isInfinite = false
                        handleWhenHaveResulted()
                        edtValueInfinity = ""
                    } else if (s.toString().length > edtValueInfinity.length) {

                        isInfinite = true
                    }
                } else isInfinite = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        if (countDotDecimal - countDot == 1) {
            edtCalculation.setSelection(posFaceStart)
        } else if (countDot > countDotDecimal) {
            // If the shifted position is out of range, the cursor goes to the end of the text
            // instead.
            try {
                edtCalculation.setSelection(posFaceStart - 2)
            } catch (e: Exception) {
                edtCalculation.setSelection(edtCalculation.text.length)
            }
        }
    }

    private fun handleSqrt() {
        val posFaceStart = edtCalculation.selectionStart
        // At position 0 there is no previous character, so text[posFaceStart - 1] is never read.
        if (posFaceStart == 0) {
            updateText("√(")
        } else {
            // A character before the cursor that is not an operator or "(" ends an operand, so an
            // explicit "x" is added. For example, "5" becomes "5x√(".
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("x√(")
            } else {
                updateText("√(")
            }
        }
    }

    private fun handlePi() {
        val posFaceStart = edtCalculation.selectionStart
        if (posFaceStart == 0) {
            updateText("π")
        } else {
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("xπ")
            } else {
                updateText("π")
            }
        }
    }

    private fun handleDecimal() {
        val posFaceStart = edtCalculation.selectionStart

        // Empty text, the start of the text, or a preceding operator all insert "1/(" with no
        // multiplier.
        if (edtCalculation.text.length == 0) {
            updateText("1/(")
        } else if (posFaceStart == 0) {
            updateText("1/(")
        } else if (isPlusMinusMultiplyDivision()) {
            updateText("1/(")
        } else {
            if (edtCalculation.text.toString().isNotEmpty()
                && edtCalculation.text[posFaceStart - 1].toString() != "+"
                && edtCalculation.text[posFaceStart - 1].toString() != "-"
                && edtCalculation.text[posFaceStart - 1].toString() != "x"
                && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                && edtCalculation.text[posFaceStart - 1].toString() != "("
            ) {
                updateText("x1/(")
            } else {
                updateText("1/(")
            }
        }
    }

    private fun handleAbsolute() {
        val posFaceStart = edtCalculation.selectionStart
        if (isClickEqual) {
            resultSave = sharedPrefsHelper.get("resultSave", "")
            // Clears the field so the saved result replaces the current expression instead of
            // joining it.
            edtCalculation.setText("")
            // A saved whole-number result drops its last two characters, so "12.0" becomes
            // "12xabs(".
            if (resultSave.toString().endsWith(".0")) {
                val result = resultSave.toString()
                if (result.isNotEmpty()) {
                    updateText("${result.substring(0, result.length - 2)}xabs(")
                }
            } else {
                updateText("${resultSave}xabs(")
                isClickEqual = false
            }
        } else {
            if (posFaceStart == 0) {
                updateText("abs(")
                // "abs(" is 4 characters long, so this puts the cursor inside the parenthesis.
                edtCalculation.setSelection(4)
            } else {
                if (edtCalculation.text.toString().isNotEmpty()
                    && edtCalculation.text[posFaceStart - 1].toString() != "+"
                    && edtCalculation.text[posFaceStart - 1].toString() != "-"
                    && edtCalculation.text[posFaceStart - 1].toString() != "x"
                    && edtCalculation.text[posFaceStart - 1].toString() != "÷"
                    && edtCalculation.text[posFaceStart - 1].toString() != "("
                ) {
                    updateText("xabs(")
                } else {
                    updateText("abs(")
                }
            }
        }
    }
}
