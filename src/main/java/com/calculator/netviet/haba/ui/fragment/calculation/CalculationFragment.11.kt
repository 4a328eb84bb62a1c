package com.calculator.netviet.haba.ui.fragment.calculation

import android.widget.EditText
import androidx.fragment.app.Fragment

// Handlers for the trigonometric function keys, which insert a function name into the calculation field.
// After an operand, the function is written with a leading "x" so that it is multiplied.
class CalculationFragment : Fragment() {
    private lateinit var edtCalculation: EditText

    /**
     * All the handlers below follow the same rules; only the function name and the cursor offset
     * differ.
     */
    private fun handleSin() {
        val caret = edtCalculation.selectionStart
        // An empty field has no operand before the cursor, so the name is written without "x".
        if (edtCalculation.text.isEmpty()) {
            updateText("sin(")
            return
        }
        // This check must come before the character test below, which reads text[caret - 1] and
        // would use index -1 at the start of the field.
        if (caret == 0) {
            updateText("sin(")
            // 4 is the length of "sin(", so the cursor sits just after the opening bracket.
            edtCalculation.setSelection(4)
            return
        }
        // An operator or "(" just before the cursor already separates the operand, so no "x" is
        // added. With "12+" before the cursor, "sin(" is written; with "12", "xsin(" is written.
        // The "x" in this list is the multiplication sign itself, so "12x" also gets "sin("
        // without a second "x".
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("sin(")
        } else {
            updateText("xsin(")
        }
    }

    private fun handleSinh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("sinh(")
            return
        }
        if (caret == 0) {
            updateText("sinh(")
            // 5 is the length of "sinh(".
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("sinh(")
        } else {
            updateText("xsinh(")
        }
    }

    private fun handleAsin() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("asin(")
            return
        }
        if (caret == 0) {
            updateText("asin(")
            // 5 is the length of "asin(".
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("asin(")
        } else {
            updateText("xasin(")
        }
    }

    private fun handleAsinh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("asinh(")
            return
        }
        if (caret == 0) {
            updateText("asinh(")
            // 6 is the length of "asinh(".
            edtCalculation.setSelection(6)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("asinh(")
        } else {
            updateText("xasinh(")
        }
    }


    private fun handleCos() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("cos(")
            return
        }
        if (caret == 0) {
            updateText("cos(")
            // 4 is the length of "cos(".
            edtCalculation.setSelection(4)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("cos(")
        } else  {
            updateText("xcos(")
        }
    }

    private fun handleCosh() {
        val caret = edtCalculation.selectionStart
        if (edtCalculation.text.isEmpty()) {
            updateText("cosh(")
            return
        }
        if (caret == 0) {
            updateText("cosh(")
            // 5 is the length of "cosh(".
            edtCalculation.setSelection(5)
            return
        }
        if (isPlusMinusMultiplyDivision() ||
            edtCalculation.text.toString().length==0 ||
            edtCalculation.text[caret - 1].toString() == "+" ||
            edtCalculation.text[caret - 1].toString() == "-" ||
            edtCalculation.text[caret - 1].toString() == "x" ||
            edtCalculation.text[caret - 1].toString() == "÷" ||
            edtCalculation.text[caret - 1].toString() == "("
        ) {
            updateText("cosh(")
        } else  {
            updateText("xcosh(")
        }
    }


}
