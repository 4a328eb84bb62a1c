package com.calculator.netviet.haba.ui.fragment.calculation

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.checkParentheses
import com.calculator.netviet.haba.common.decimalNineCommas
import com.calculator.netviet.haba.common.formatTextView
import org.mariuszgromada.math.mxparser.Expression
import org.mariuszgromada.math.mxparser.mXparser

class CalculationFragment : Fragment() {
    private var isDot = false
    private var count = 0
    private var valueCursor: Int = 0
    private var countParenthese: Int = 0
    private var countNegative: Int = 0
    private var isClickEqual: Boolean = false
    private var isSaveStack: Boolean = false
    private var countNumber: Int = 0
    private var eventYesNo: String = ""
    private var isDelDot: Boolean = false
    private var countDotDecimal = 0
    private var countDotDecimalIncreate = 0
    private var oldStrEvent: String = ""
    private var newStrEvent: String = ""
    private var isInfinite: Boolean = false
    private var edtValueInfinity = ""
    private lateinit var edtCalculation: EditText
    private lateinit var tvResult: TextView
    private fun handleDot() {
        isDot = if (count == 0) {
            // The cursor is saved before reformatting, because setText moves the selection.
            var location = edtCalculation.selectionStart
            countDotDecimalIncreate = countDotDecimal
            edtCalculation.setText(formatTextView(edtCalculation.text.toString()))
            when (eventYesNo) {
                "pos1" -> {
                    // For the pos1 to pos6 events, the cursor is shifted by valueCursor to account
                    // for characters added or removed by reformatting.
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos2" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos3" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos4" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos5" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                "pos6" -> {
                    edtCalculation.setSelection(location+valueCursor)
                }
                else -> {
                    // setSelection throws if the saved position is past the new text, so the
                    // cursor falls back to the end.
                    try {
                        edtCalculation.setSelection(location)
                    } catch (e: Exception) {
                        edtCalculation.setSelection(edtCalculation.length)
                    }
                }
            }
            updateText(".")
            if(countDotDecimalIncreate - countDotDecimal == 1){
                countDotDecimalIncreate = countDotDecimal
                try {
                    edtCalculation.setSelection(location)
                } catch (e: Exception) {
                }
            }
            // count gates insertion: only the first call with count at zero adds a dot.
            count++
            true
        } else {
            true
        }
    }
    /**
     * Clears both fields and returns the counters and flags to their start values.
     */
    private fun handleAc() {
        edtCalculation.setText("")
        tvResult.text = ""
        countNumber = 0
        count = countNumber
        countNegative = 0
        isClickEqual = false
        isSaveStack = false
        countParenthese = 0
        countNumber = 0
        eventYesNo = ""
        isDelDot = false
        newStrEvent = ""
        oldStrEvent = ""
        countDotDecimal = 0
        countDotDecimalIncreate = 0
        isInfinite = false
    }
    private fun handleWhenHaveResulted() {
        // Degrees mode is a global mXparser setting, so sin, cos and tan read their arguments as
        // degrees for every Expression.
        mXparser.setDegreesMode()
        var strResult = edtCalculation.text.toString()
        // Grouping commas are removed first so the parser sees plain numbers, for example "1,500"
        // becomes "1500".
        strResult = strResult.replace(",","")
        if(strResult.isNotEmpty()) {
            strResult = strResult.replace("÷", "/")
            // Every "x" is replaced, not only a multiplication sign.
            strResult = strResult.replace(Regex("x"), "*")
            strResult = strResult.replace("π", "pi")
            strResult = strResult.replace("√","sqrt")
            strResult = checkParentheses(strResult)
            val expression = Expression(strResult)
            // Any exception from evaluation or formatting is swallowed, leaving tvResult as it
            // was.
            try {
                val result = expression.calculate()
                // isInfinite latches on the first infinite result and stays set until handleAc
                // clears it.
                if(!isInfinite){
                    if(result.isInfinite()){
                        isInfinite = true
                        edtValueInfinity = edtCalculation.text.toString()
                    }
                }
                if (result.isNaN()) {
                    handleIsNan()
                    edtValueInfinity = ""
                }
                else {
                    edtValueInfinity = ""
                    if (result.toString().endsWith(".0")) {
                        val value = result.toString()
                        if (value.isNotEmpty()) {
                            val newValue = value.toCharArray()
                            // Drops the trailing ".0" of a whole Double, so "1500.0" becomes
                            // "1500" before formatting.
                            val tempLetter = value.length - 2
                            val newText = value.substring(0, tempLetter)
                            if (newText.contains("E")) {
                                tvResult.text = newText
                            } else {
                                val doubleText = newText.toDouble()
                                tvResult.text = decimalNineCommas(doubleText)
                            }
                        }
                    } else {
                        if(strResult.contains("sin") || strResult.contains("cos") || strResult.contains("tan")){
                            if(result.toString().contains("E")){
                                tvResult.text = result.toString()
                            } else {
                                tvResult.text = decimalNineCommas(result)
                            }
                        } else {
                            if (result.toString().contains("E")) {
                                tvResult.text = result.toString()
                            } else {
                                tvResult.text = decimalNineCommas(result)
                            }
                        }
                    }
                }
                // This check runs last and replaces whatever text was set above. A result of 19 or
                // more characters is shown as the raw Double string, and a shorter one goes
                // through decimalNineCommas.
                if (tvResult.length() >= 19) {
                    if (result.isNaN()) {
                        handleIsNan()
                        edtValueInfinity = ""
                    } else {
                        tvResult.text = result.toString()
                    }
                } else {
                    if (result.isNaN()) {
                        handleIsNan()
                        edtValueInfinity = ""
                    } else {
                        tvResult.text = decimalNineCommas(result)
                    }
                }
            } catch (e: Exception) {
            }
            // Any input containing "^3^3^3" always shows "∞", whatever was computed.
            if (strResult.contains("^3^3^3")) {
                tvResult.text = "∞"
            }
        }
    }
}
