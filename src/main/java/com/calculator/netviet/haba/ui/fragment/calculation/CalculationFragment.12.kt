package com.calculator.netviet.haba.ui.fragment.calculation

import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Handlers that insert trigonometric functions (acos, acosh, tan, tanh, atan,
 * atanh) into the calculation field. When inserted at the start the cursor is
 * placed inside the parentheses; otherwise an "x" is put before the function
 * name unless the preceding character is an operator or an opening bracket.
 */
class CalculationFragment : Fragment() {
    private lateinit var edtCalculation: EditText
    /**
     * Inserts "acos(" at the cursor. The other handlers follow the same three cases with their own
     * function name and cursor offset.
     */
    private fun handleAcos() {
        val selectionStart = edtCalculation.selectionStart
        // On empty text the function is inserted and the cursor is not repositioned, unlike the
        // start-of-text case below.
        if (edtCalculation.text.length == 0) {
            updateText("acos(")
            return
        }
        if (selectionStart == 0) {
            updateText("acos(")
            // 5 is the length of "acos(", so the cursor lands just after the opening parenthesis,
            // ready for the argument.
            edtCalculation.setSelection(5)
            return
        }
        // This is reached only when selectionStart is at least 1, so selectionStart - 1 is the
        // character just before the cursor. Here "x" is the multiplication sign, the same symbol
        // that is prepended below.
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            // The "x" prefix turns a preceding operand into an explicit product. For example, "2"
            // followed by acos gives "2xacos(".
            updateText("xacos(")
        } else {
            updateText("acos(")
        }
    }

    private fun handleAcosh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("acosh(")
            return
        }
        if (selectionStart == 0) {
            updateText("acosh(")
            // 6 is the length of "acosh(", so the cursor sits just inside the parenthesis.
            edtCalculation.setSelection(6)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xacosh(")
        } else {
            updateText("acosh(")
        }
    }

    private fun handleTan() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("tan(")
            return
        }
        if (selectionStart == 0) {
            updateText("tan(")
            // 4 is the length of "tan(", so the cursor sits just inside the parenthesis.
            edtCalculation.setSelection(4)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xtan(")
        } else {
            updateText("tan(")
        }
    }

    private fun handleTanh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("tanh(")
            return
        }
        if (selectionStart == 0) {
            updateText("tanh(")
            // 5 is the length of "tanh(", so the cursor sits just inside the parenthesis.
            edtCalculation.setSelection(5)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xtanh(")
        } else {
            updateText("tanh(")
        }
    }

    private fun handleAtan() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("atan(")
            return
        }
        if (selectionStart == 0) {
            updateText("atan(")
            // 5 is the length of "atan(", so the cursor sits just inside the parenthesis.
            edtCalculation.setSelection(5)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xatan(")
        } else {
            updateText("atan(")
        }
    }

    private fun handleAtanh() {
        val selectionStart = edtCalculation.selectionStart
        if (edtCalculation.text.length == 0) {
            updateText("atanh(")
            return
        }
        if (selectionStart == 0) {
            updateText("atanh(")
            // 6 is the length of "atanh(", so the cursor sits just inside the parenthesis.
            edtCalculation.setSelection(6)
            return
        }
        if (!isPlusMinusMultiplyDivision() && edtCalculation.text.toString().isNotEmpty() && edtCalculation.text.get(selectionStart - 1).toString() != "+" && edtCalculation.text.get(selectionStart - 1).toString() != "-" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "x" && edtCalculation.text.get(selectionStart - 1).toString() != "÷" && edtCalculation.text.get(
                selectionStart - 1
            ).toString() != "(") {
            updateText("xatanh(")
        } else {
            updateText("atanh(")
        }
    }

}
