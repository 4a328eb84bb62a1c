package com.calculator.netviet.haba.ui.fragment.calculation

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Vibrator
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.EventDel
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.common.checkParentheses
import com.calculator.netviet.haba.common.decimalNineCommas
import com.calculator.netviet.haba.ui.fragment.calculation.history.EventHistory
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.mariuszgromada.math.mxparser.Expression
import org.mariuszgromada.math.mxparser.PrimitiveElement
import org.mariuszgromada.math.mxparser.mXparser

class CalculationFragment : Fragment() {

    private lateinit var edtCalculation: EditText
    private lateinit var mBroadCast: BroadcastReceiver
    private var isLn = false
    private var isHaveResult = false
    private var isClickEqual = false
    private var isHistory = false
    private var valueCalculation: String? = ""
    private var valueResult: String? = ""
    private var eventYesNo = ""
    private var eventDels = ""
    private var oldStrEvent = ""
    private var newStrEvent = ""
    private var isBackClick = false
    private var countParenthese = 0
    private lateinit var tvResult: TextView
    private var countNumber = 0
    private lateinit var sharedPrefsHelper: SharedPrefsHelper
    private var listSave: ArrayList<String>? = null
    private var resultSave: String? = null
    private var isSaveStack = false
    private var isRemoveCal = false
    private var eventCursor = 0

    private fun handleEqual() {
        val expressionCalculate: Expression
        var resultCalculation: Double
        val listPrimitive = arrayOf<PrimitiveElement>()

        // Degrees mode makes trig arguments degrees, so sin(90) evaluates to 1 instead of using
        // radians.
        mXparser.setDegreesMode()
        // Commas are stripped before parsing, so grouped display text such as "1,234" is read as
        // 1234.
        val textCalculation = edtCalculation.text.toString().replace(",", "")

        if (textCalculation.isNotEmpty()) {
            // Display symbols are mapped to parser tokens: ÷ to /, x to *, π to pi, √ to sqrt.
            var regex = Regex("\u00f7")
            var resultCheckDivide = regex.replace(textCalculation, "/")

            regex = Regex("x")
            resultCheckDivide = regex.replace(resultCheckDivide, "*")

            regex = Regex("\u03c0")
            resultCheckDivide = regex.replace(resultCheckDivide, "pi")

            regex = Regex("\u221a")
            resultCheckDivide = regex.replace(resultCheckDivide, "sqrt")

            regex = Regex("Ans")
            // Ans is replaced by the text form of resultSave before parsing.
            resultCheckDivide = regex.replace(resultCheckDivide, resultSave.toString())

            resultCheckDivide = resultCheckDivide.checkParentheses()

            try {
                /* Expression */
                expressionCalculate =
                    Expression(resultCheckDivide, *listPrimitive)
                resultCalculation = expressionCalculate.calculate()

                /* Number */
                if (resultCalculation.isNaN()) {
                    Toast.makeText(context, R.string.can_not_show_undefined_result, Toast.LENGTH_SHORT).show()
                } else if (resultCalculation.toString().endsWith(".0")) {
                    try {
                        val strNumber: String = resultCalculation.toString()
                        if (strNumber.isNotEmpty()) {
                            val strCutX = strNumber.substring(0, strNumber.length - 2)
                            if (strCutX.contains("E")) {
                                tvResult.text = strCutX
                            } else {
                                tvResult.text = strCutX.toDouble().decimalNineCommas()
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    if (!resultCheckDivide.contains("sin") && !resultCheckDivide.contains("cos") && !resultCheckDivide.contains("tan")) {
                        if (resultCalculation.toString().contains("E")) {
                            tvResult.text = resultCalculation.toString()
                        } else {
                            tvResult.text = resultCalculation.decimalNineCommas()
                        }
                    } else {
                        when {
                            resultCalculation.toString().contains("E") -> {
                                tvResult.text = resultCalculation.toString()
                            }
                            else -> {
                                tvResult.text = resultCalculation.decimalNineCommas()
                            }
                        }
                    }
                }
                if (!resultCalculation.isNaN()) {
                    sharedPrefsHelper.put("resultSave", resultCalculation.toString())
                }

                // Arc functions are evaluated again with one extra ")" appended, and that second
                // value replaces both the displayed and the stored result.
                if (resultCheckDivide.contains("arcsin") || resultCheckDivide.contains("arccos") || resultCheckDivide.contains(
                        "arctan"
                    )
                ) {
                    // isLn skips the history insert and the editor replacement below; it is reset
                    // after the try block.
                    isLn = true
                    resultCheckDivide += ")"
                    val listPrimitives = arrayOf<PrimitiveElement>()
                    val expressionCalculates = Expression(
                        resultCheckDivide,
                        *listPrimitives
                    )
                    val resultCalculations = expressionCalculates.calculate()
                    if (resultCalculations.isNaN()) {
                        Toast.makeText(context, R.string.can_not_show_undefined_result, Toast.LENGTH_SHORT).show()
                        vibrate()
                    } else {
                        if (resultCalculations.toString().contains("E")) {
                            tvResult.text = resultCalculations.toString()
                        } else {
                            tvResult.text = resultCalculations.decimalNineCommas()
                        }
                    }
                    sharedPrefsHelper.put("resultSave", resultCalculations.toString())
                }
                isClickEqual = true

                // listSave receives the typed expression before the editor text is replaced by the
                // result.
                listSave?.add(edtCalculation.text.toString())
                if (!isLn)
                    // Only defined results are written to history. The stored calculation is the
                    // typed text, and the stored result is the raw Double text.
                    if (edtCalculation.text.toString() != null && !resultCalculation.isNaN()) {
                        viewModel.insertHistory(
                            History(
                                0,
                                edtCalculation.text.toString(),
                                resultCalculation.toString()
                            )
                        )
                        // The editor takes the formatted result so the next input continues from
                        // it.
                        edtCalculation.setText(tvResult.text)
                        isHaveResult = true
                    }
                // This pattern always shows ∞, whatever value was computed.
                if (resultCheckDivide.contains("^3^3^3")) {
                    tvResult.text = "\u221E"
                }
            } catch (e: Exception) {

            }
            isLn = false
            countParenthese = 0
            countNumber = 0
        }
        // The cursor is moved to the end even when the input was empty.
        edtCalculation.setSelection(edtCalculation.text.length)
    }

    private fun handleIsNan() {
        if (isRemoveCal) {
            oldStrEvent = eventDels
            newStrEvent = eventDels
            try {
                // Removes only the first ")" at or after eventCursor, then stops. A start past the
                // end runs no iterations, and a negative start throws and is caught.
                for (i in eventCursor until eventDels.length) {
                    if (newStrEvent[i].toString() == ")") {
                        newStrEvent = newStrEvent.substring(0, i) + newStrEvent.substring(i + 1)
                        tvResult.text = ""
                        break
                    }
                }
            }catch (e: Exception){

            }
        }
        // The pending event state is cleared whether or not a removal ran.
        eventYesNo = ""
        isRemoveCal = false
    }

    private fun vibrate() {
        // Vibration runs only when the stored value equals "vibrate_on"; the default "" leaves it
        // off.
        if (sharedPrefsHelper.get("vibrate", "") == "vibrate_on") {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)!!.apply {
                if (hasVibrator()) {
                    // Duration is 600 ms.
                    vibrate(600)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isClickEqual = false
        edtCalculation.setSelection(edtCalculation.text.length)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mBroadCast must be initialized by now, or the lateinit access throws.
        EventBus.getDefault().unregister(this)
        context?.let {
            LocalBroadcastManager.getInstance(
                it
            ).unregisterReceiver(mBroadCast)
        }
        listSave?.clear()
        isBackClick = false
        isSaveStack = false
        isHistory = false
    }

    @Subscribe
    fun eventFromHistory(eventHistory: EventHistory) {
        valueCalculation = eventHistory.calculation
        valueResult = eventHistory.result

        // The editor is filled only when both calculation and result are non-empty. The cursor
        // then goes to the end.
        if (valueCalculation.toString().isNotEmpty() && valueResult.toString().isNotEmpty()) {
            edtCalculation.setText(valueCalculation)
            edtCalculation.setSelection(edtCalculation.length())
            isHistory = true
        }
    }


    @Subscribe
    fun eventFromCalculatorCase(eventDel: EventDel) {
        val indexCursor = edtCalculation.selectionStart

        // The event is stored here and consumed later by handleIsNan.
        eventYesNo = eventDel.yesNo
        eventDels = eventDel.del
        eventCursor = eventDel.cursor
        isRemoveCal = eventDel.isRemoveCal
    }

}
