package com.calculator.netviet.haba.ui.fragment.calculation

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.Constants
import com.calculator.netviet.haba.common.checkPosPointer
import com.calculator.netviet.haba.common.formatTextView

class CalculationFragment : Fragment() {

    private var isUpdateText = true
    private var isAddDotDecimalOne: Boolean = false

    private var countDotDecimal = 0
    private var countDotDecimalIncreate = 0
    private var countNumber = 0


    private lateinit var edtCalculation: EditText
    private var leftStr: String? = null

    // Inserts a typed key at the cursor of the input field and moves the cursor after it.
    private fun updateText(strToAdd: String?) {
        var stringPosPointer: String = edtCalculation.text.toString()
        var positionPointer = edtCalculation.selectionStart

        leftStr = stringPosPointer.substring(0, positionPointer)

        val rightStr: String = stringPosPointer.substring(positionPointer)

        val arrayStrPosP: Array<String> =
            stringPosPointer.split("(?<=\\()".toRegex()).toTypedArray()

        var posArrPosP = 0
        var count = 0

        // Find the segment (split after each "(") that holds the cursor
        for (i in arrayStrPosP.indices) {
            // Strict "<" puts a cursor at a piece's end into that piece. For "2+(3", pieces are
            // "2+(" and "3": cursor 3 is in piece 0, cursor 4 in piece 1.
            if (count + arrayStrPosP[i].length < positionPointer) {
                count += arrayStrPosP[i].length
            } else {
                posArrPosP = i
                break
            }
        }

        // Nothing is inserted unless checkPosPointer returns false for this cursor and text.
        if (!checkPosPointer(positionPointer, stringPosPointer)) {
            try {
                for (i in Constants.LIST_CAL) {
                    if (arrayStrPosP[posArrPosP].contains(i)) {
                        // At cursor 0 the index -1 throws, and the empty catch leaves isUpdateText
                        // true, so the key is still inserted.
                        if (stringPosPointer[positionPointer - 1].toString() != "(")
                            isUpdateText =
                                !(i.contains(stringPosPointer[positionPointer - 1].toString()))
                        break
                    }
                }


            } catch (_: Exception) {
            }

            if (isUpdateText) {
                if (strToAdd in listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
                    // A run of digits is capped at 15. Any non-digit key resets the count.
                    if (countNumber < 15) {
                        countNumber++
                        if (stringPosPointer.isNotEmpty()) {
                            if (positionPointer >= stringPosPointer.length) {
                                stringPosPointer = stringPosPointer.toString() + strToAdd.toString()

                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                                // The cursor goes to the end of the formatted text, because
                                // formatTextView may change the length.
                                edtCalculation.setSelection(formatTextView(stringPosPointer.toString()).length)
                            } else if (stringPosPointer[stringPosPointer.length - 1].toString() == ".") {
                                stringPosPointer = stringPosPointer.toString() + strToAdd.toString()
                                edtCalculation.setSelection(edtCalculation.length())
                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                                edtCalculation.setSelection(formatTextView(stringPosPointer.toString()).length)

                            } else {

                                edtCalculation.setSelection(positionPointer)
                                stringPosPointer = StringBuffer(stringPosPointer)
                                    .insert(positionPointer, strToAdd).toString()
                                edtCalculation.setText(formatTextView(stringPosPointer.toString()))

                                // If the formatted text is shorter than the old cursor + 1,
                                // setSelection throws, so fall back to the old cursor.
                                try {
                                    edtCalculation.setSelection(positionPointer + 1)
                                } catch (e: Exception) {
                                    edtCalculation.setSelection(positionPointer)
                                }

                            }

                        } else {
                            if (!edtCalculation.text.toString().contains("(-")) {
                                edtCalculation.setText(formatTextView(strToAdd.toString()))
                                edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)
                            } else {
                                edtCalculation.setText(strToAdd)
                                edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)

                            }

                        }

                        // When countDotDecimal is one ahead of countDotDecimalIncreate, sync the
                        // two and move the cursor two places past the old one.
                        if ((countDotDecimal - countDotDecimalIncreate) == 1) {
                            countDotDecimalIncreate = countDotDecimal
                            try {
                                edtCalculation.setSelection(positionPointer + 2)

                            } catch (_: Exception) {
                            }
                        } else if ((countDotDecimalIncreate - countDotDecimal) == 1) {
                            countDotDecimalIncreate = countDotDecimal
                        }

                    }

                } else {
                    // A non-digit key starts a new number, so both the digit and dot counters are
                    // cleared.
                    countNumber = 0
                    countDotDecimal = 0
                    if (stringPosPointer.isNotEmpty()) {

                        if (positionPointer >= stringPosPointer.length) {
                            stringPosPointer = stringPosPointer.toString() + strToAdd.toString()

                            edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                            edtCalculation.setSelection(formatTextView(edtCalculation.text.toString()).length)
                        } else {

                            stringPosPointer = StringBuffer(stringPosPointer)
                                .insert(positionPointer, strToAdd).toString()

                            edtCalculation.setText(formatTextView(stringPosPointer.toString()))
                            edtCalculation.setSelection(positionPointer + 1)
                        }

                    } else {
                        edtCalculation.setText(formatTextView(strToAdd.toString()))
                        edtCalculation.setSelection(formatTextView(strToAdd.toString()).length)
                    }
                }
            }
        }

        // Reset so a rejected key only blocks this keystroke, and the next call starts out
        // allowing input again.
        isUpdateText = true
        isAddDotDecimalOne = false
    }

}
