package com.calculator.netviet.haba.ui.fragment.calculation

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.common.checkPosNumber
import com.calculator.netviet.haba.common.insertText

/**
 * Fragment that edits the calculator expression in edtCalculation and steps back and forth through
 * the saved expressions in listSave.
 */
class CalculationFragment : Fragment() {
    private lateinit var edtCalculation:EditText
    private var isClickEqual = false
    private var isSaveStack = false
    private var listSave: ArrayList<String>? = null
    private var oldStr: String? = null
    private var minus = 1
    private var isUpdateText = true        // QUAN TRỌNG! luôn xem có nên update Text hay k

    /*
   Các hàm insert
    */
    private fun handleParentheses() {
        // Each bracket press resets isUpdateText and stores the text in oldStr before editing it.
        isUpdateText = true
        oldStr = edtCalculation.text.toString()
        val curPos = edtCalculation.selectionStart
        val textLength = edtCalculation.text.length
        var countOpenBI = 0
        var countCloseBI = 0
        try {
            // Counts brackets from the start up to the character just before the cursor, so
            // "2x(3+4" with the cursor at the end gives one open and no close.
            if (curPos > 0) {
                for (i in edtCalculation.text.toString().indices) {
                    val s1 = edtCalculation.text.toString().substring(i, i + 1)
                    if (s1 == "(") {
                        countOpenBI++
                    } else {
                        val s3 = edtCalculation.text.toString().substring(i, i + 1)
                        if (s3 == "x(") {
                            countOpenBI++
                        }
                    }
                    val s4 = edtCalculation.text.toString().substring(i, i + 1)
                    if (s4 == ")") {
                        countCloseBI++
                    }
                    if ((i + 1) >= curPos) {
                        break
                    }
                }
            }

            // If the brackets are unbalanced and the text does not end in "(", a bracket is closed
            // when one is still open, and nothing else happens; the return skips the opening logic
            // below.
            if (countOpenBI != countCloseBI) {
                val s2 = edtCalculation.text.toString().substring(textLength - 1, textLength)
                if (s2 != "(") {
                    if (countCloseBI < countOpenBI) {
                        val s3 =
                            edtCalculation.text.toString().substring(textLength - 1, textLength)
                        if (s3 != "(") {
                            updateText(")")
                        }
                    }
                    return
                }
            }

            val lengthT: Int = edtCalculation.text.length
            if (lengthT == 0 || curPos == 0) {
                updateText("(")
            } else {
                val numberBefore: String = edtCalculation.text[curPos - 1].toString()
                // A digit before the cursor gets an implied multiplication, so "5" becomes "5x(".
                if (numberBefore == "0" || numberBefore == "1"
                    || numberBefore == "2" || numberBefore == "3"
                    || numberBefore == "4" || numberBefore == "5"
                    || numberBefore == "6" || numberBefore == "7"
                    || numberBefore == "8" || numberBefore == "9"
                ) {
                    updateText("x(")
                } else {
                    if (curPos == 0) {
                        updateText("(")
                    } else {
                        // After an operator or "(" the bracket opens directly; after anything
                        // else, such as ")", "x(" is inserted.
                        if (oldStr!![curPos-1].toString() == "+" || oldStr!![curPos-1].toString() == "-"
                            || oldStr!![curPos-1].toString() == "x" || oldStr!![curPos-1].toString() == "÷"
                            || oldStr!![curPos-1].toString() == "("
                        ) {
                            updateText("(")
                        } else {
                            updateText("x(")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Toggles "(-" in front of the number at the cursor, then moves the cursor to the end.
     */
    private fun handleNegative() {
        val selectPos = edtCalculation.selectionStart
        val str = edtCalculation.text.toString()
        if (selectPos > 0) {
            val curPosX = checkPosNumber(str, selectPos)
            val strTx = str
            if (strTx.isNotEmpty()) {
                if (!strTx.contains("(-")) {
                    insertText(edtCalculation, str, curPosX, "(-")
                    edtCalculation.setSelection(edtCalculation.length())
                } else {
                    // Check xem dấu trừ cần thêm có = dấu trừ nằm ngay trước nó hay k
                    // Nhưng vì dấu trừ có thể nằm ở đầu str nên cần phải check
                    val s = edtCalculation.text.toString()
                    // If the two characters before the number are "(-", the number is already
                    // negated and they are removed, so "3+(-5" becomes "3+5".
                    if (curPosX - 2 >= 0) {
                        val s1 = s.substring(curPosX - 2, curPosX)
                        if (s1 == "(-") { // dấu trừ trước đó
                            edtCalculation.setText(s.removeRange(curPosX - 2, curPosX).toString())
                            edtCalculation.setSelection(edtCalculation.length())
                        } else { // đây ko phải dấu trừ
                            insertText(edtCalculation, str, curPosX, "(-")
                            edtCalculation.setSelection(edtCalculation.length())
                        }
                    } else {
                        val s1 = s.substring(curPosX - 1, curPosX +1)
                        if (s1 == "(-") { // dấu trừ trước đó
                            edtCalculation.setText(s.removeRange(curPosX - 1, curPosX + 1).toString())
                            edtCalculation.setSelection(edtCalculation.length())
                        } else { // đây ko phải dấu trừ
                            insertText(edtCalculation, str, curPosX, "(-")
                            edtCalculation.setSelection(edtCalculation.length())
                        }
                    }
                }
            }
        } else {
            // At cursor 0 the prefix is inserted without moving the cursor.
            insertText(edtCalculation, str, selectPos, "(-")
        }
    }

    private fun handleBack() {
        isClickEqual = true
        isSaveStack = true
        // minus counts steps back from the newest entry: minus 1 shows the last one, and each
        // press shows one older.
        if (listSave!!.size - minus >= 0) {
            val s = listSave?.let { it[it.size - minus] }
            edtCalculation.setText(s.toString())
            minus++
        }
        edtCalculation.setSelection(edtCalculation.length())
    }
    private fun handleUndo() {
        isClickEqual = true
        isSaveStack = true

        try {
            // Runs only while minus is above 1, so size - minus + 1 stays a valid index; with size
            // 5 and minus 3 it shows index 3.
            if (listSave!!.size - minus < listSave!!.size - 1) {
                val s = listSave?.let { it[it.size - minus+1] }
                edtCalculation.setText(s.toString())
                minus--
            }
            edtCalculation.setSelection(edtCalculation.length())
        } catch (e:Exception){}
    }
}
