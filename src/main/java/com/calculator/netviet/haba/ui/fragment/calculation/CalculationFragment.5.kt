package com.calculator.netviet.haba.ui.fragment.calculation

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.SharedPrefsHelper

class CalculationFragment : Fragment() {

    private var resultSave: String? = null

    private var oldStr: String? = null
    private var leftStr: String? = null

    private var isClickEqual : Boolean = false

    private var count = 0

    private var isHistory = false
    private var isSaveStack= false
    private lateinit var edtCalculation: EditText
    private lateinit var sharedPrefsHelper: SharedPrefsHelper

    private fun handlePercent() {
        setSelection(edtCalculation.text as SpannableStringBuilder)
        val selectionDau = edtCalculation.selectionStart
        oldStr = edtCalculation.text.toString()
        leftStr = oldStr?.substring(0, selectionDau)
        if (selectionDau!=0){
            // A percent sign goes in only after an operand, never right after +, -, x or ÷. The
            // selectionDau != 0 check keeps index selectionDau - 1 in range.
            if (oldStr!![selectionDau - 1] != '+' && oldStr!![selectionDau - 1] != '-' && oldStr!![selectionDau - 1] != 'x' && oldStr!![selectionDau - 1] != '÷'){
                if (!oldStr.isNullOrEmpty() && !isSaveStack){
                    if (isHistory){
                        if (leftStr!!.isEmpty()){
                            edtCalculation.setText("")
                            updateText("$oldStr%")
                        }else{
                            if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                                val string21 = getSelection()
                                string21.replace(selectionDau-1, selectionDau, "")
                                edtCalculation.setText(getSelection())
                                edtCalculation.setSelection(selectionDau-1)
                                updateText("%")
                            }else{
                                updateText("%")
                            }
                        }
                    }else{
                        // If the character before the cursor is already '%', it is removed and the
                        // cursor moves back one before '%' is inserted, so the sign never doubles.
                        // For example, "50%" with the cursor at 3 becomes "50" with the cursor at
                        // 2, then "50%" again.
                        if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                            val string21 = getSelection()
                            string21.replace(selectionDau-1, selectionDau, "")
                            edtCalculation.setText(getSelection())
                            edtCalculation.setSelection(selectionDau-1)
                            updateText("%")
                        }else{
                            updateText("%")
                        }
                    }
                }
            }
        }
        count=0
        if (isClickEqual&&isSaveStack){
            if (leftStr!!.isEmpty()){
                edtCalculation.setText("")
                updateText("$oldStr%")
            }else{
                if (leftStr!!.substring(leftStr!!.length-1)=="%"){
                    val string21 = getSelection()
                    string21.replace(selectionDau-1, selectionDau, "")
                    edtCalculation.setText(getSelection())
                    edtCalculation.setSelection(selectionDau-1)
                    updateText("%")
                }else{
                    updateText("%")
                }
            }
        }else{
            if (isSaveStack){
                updateText("%")
                if (isClickEqual){
                    if (edtCalculation.text.isEmpty()){
                        // Right after equals with an empty field, the stored result becomes the
                        // operand the percent applies to.
                        resultSave = sharedPrefsHelper.get("resultSave", "")
                        edtCalculation.setText("")
                        // Whole-number results are saved with a trailing ".0", which is cut off
                        // before showing. For example, "12.0" becomes "12%". The endsWith check
                        // guarantees length ≥ 2, so length - 2 cannot go negative.
                        if (resultSave.toString().endsWith(".0")){
                            val str1 = resultSave.toString()
                            if (str1.isNotEmpty()) {
                                val str2 = str1.substring(0, str1.length - 2)
                                updateText("$str2%")
                            }
                        }else{
                            updateText("$resultSave%")
                        }
                        // Cleared so the next percent press does not reload the stored result.
                        isClickEqual =false
                    }

                }
            }else{
                if (isClickEqual){
                    if (edtCalculation.text.isEmpty()){
                        resultSave = sharedPrefsHelper.get("resultSave", "")
                        edtCalculation.setText("")
                        // Same ".0" trimming as in the stack branch. For example, "7.0" becomes
                        // "7%".
                        if (resultSave.toString().endsWith(".0")){
                            val str1 = resultSave.toString()
                            if (str1.isNotEmpty()) {
                                val str2 = str1.substring(0, str1.length - 2)
                                updateText("$str2%")
                            }
                        }else{
                            updateText("$resultSave%")
                        }

                        isClickEqual =false
                    }

                }
            }
        }
    }
    /**
     * An opening parenthesis and "/" also count, so the text is treated as waiting for an operand.
     */
    private fun isPlusMinusMultiplyDivision(): Boolean {
        if (edtCalculation.text.endsWith("÷")) {
            return true
        }
        if (edtCalculation.text.endsWith("x")) {
            return true
        }
        if (edtCalculation.text.endsWith("+")) {
            return true
        }
        if (edtCalculation.text.endsWith("-")) {
            return true
        }
        if (edtCalculation.text.endsWith("(")) {
            return true
        }
        if (edtCalculation.text.endsWith("/")) {
            return true
        }

        return false
    }
    private fun isFunction() : Boolean {
       //kiểm tra phàn tử có dạng  π,e,sin,cos,tan,log,ln
       var selectionStart = edtCalculation.selectionStart
        // Reads the character just right of the cursor. Function names are matched by this single
        // first letter.
        val string = edtCalculation.text[selectionStart].toString()
        if (string=="π"){
            return true
        }
        if (string=="e"){
            return true
        }
        if (string=="s"){
            return true
        }
        if (string=="a"){
            return true
        }
        if (string=="l"){
            return true
        }
        if (string=="c"){
            return true
        }
        if (string=="t"){
            return true
        }
        return false;
    }
}
