/*
 * Edits a calculator expression held in an EditText around the cursor, and treats a function name
 * from Constants.LIST_CAL, such as "sin(", as one unit. Both checkPosPointer and checkRemove split
 * the text after every "(" and find the part that holds the cursor. checkPosPointer stores in the
 * shared flag insertable whether the cursor sits inside a name. insertText inserts only while that
 * flag is true, so checkPosPointer must run first for the current cursor. checkRemove deletes one
 * character and regroups digits with formatTextView, or deletes a whole name; either way it posts
 * an EventDel through EventBus and sets insertable back to true.
 */
package com.calculator.netviet.haba.common

import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Shared state: false blocks insertText until checkRemove ends or checkPosPointer runs again with
 * the cursor outside a name.
 */
var insertable = true
/**
 * The answer goes to insertable, and the returned value is false on every path. Example: "2+sin("
 * with pos 4 (after "2+si") lies in the part "2+sin(", where count is 6. "sin(" holds 'i' and 4 >
 * 6 - 4, so insertable becomes false. With pos 2 (after "+"), '+' is not in the name and
 * insertable stays true.
 */
fun checkPosPointer(pos: Int, value: String): Boolean {
    // The lookbehind keeps each "(" at the end of its part, e.g. "2+sin(3)" gives "2+sin(" and
    // "3)". A "(" at the very end also leaves a trailing empty part.
    val st: Array<String> = value.split(Regex("(?<=\\()")).toTypedArray()

    // At pos 0 there is no character before the cursor, so insertable keeps whatever value it had.
    if (pos != 0) {
        // index of the "("-terminated part that holds the cursor
        var count = 0
        var index = 0
        for (i in st.indices) {
            count += st[i].length
            // count is the running length, so the first part that ends at or after the cursor is
            // picked. A cursor on a boundary belongs to the part before it.
            if (count >= pos) {
                index = i
                break
            }
        }
        insertable = true
        // The first listed name found in the part wins, so the order of LIST_CAL decides between
        // names such as "asin(" and "sin(".
        for (s in Constants.LIST_CAL) {
            if (st[index].contains(s)) {
                // Needs 1 <= pos <= value.length. A cursor directly after "(" still counts as
                // insertable. The name ends its part, so the character before the cursor is in
                // it only when pos > count - s.length.
                if (value[pos - 1].toString() != "(") {
                    if (s.contains(value[pos - 1].toString()) && pos > count - s.length) {
                        insertable = false
                    }
                }
                break
            }
        }
    } else {
        return false
    }

    return false
}
/**
 * Handles backspace at the cursor of textView. selectionStart must be at least 1, because
 * value[pos - 1] is read before any other check.
 */
fun checkRemove(value: String, textView: EditText) {
    val st: Array<String> = value.split(Regex("(?<=\\()")).toTypedArray()

    var pos = textView.selectionStart

    // index of the "("-terminated part that holds the cursor
    var count = 0
    var index = 0
    for (i in st.indices) {
        count += st[i].length
        if (count >= pos) {
            index = i
            break
        }
    }

    // remove a function name such as "sin(" as a whole
    var valueDel = ""
    var isRemoveCal = false

    var valueDelMain = ""

    for (s in Constants.LIST_CAL) {
        if (st[index].contains(s)) {
            // The name ends its part, so the character before the cursor is in it only when
            // pos > count - s.length; a digit before it, as in "1+log10(", is deleted alone.
            if (s.contains(value[pos - 1].toString()) && pos > count - s.length) {
                valueDel = s

                // The part ends with the name and holds only one "(", so replace drops just that
                // name; text before it, such as "2+" in "2+sin(", stays.
                st[index] = st[index].replace(s, "")
                isRemoveCal = true
            }
            break
        }
    }
    // Rebuilt from the parts, so it equals value when no name was removed.
    st.forEach {
        valueDelMain += it
    }
    // cursor position reported with the event
    var posEvent = pos - valueDel.length
    // Each branch adds back a count chosen from the characters around the cursor. Example:
    // removing "sin(" from "sin(" with pos 2 reads value[2] = 'n', so posEvent = 2 - 4 + 2 = 0.
    // The value[pos] reads need pos < value.length, which holds because the cursor lies before the
    // name's "(".
    when {
        valueDel.length == 6 -> {
            when {
                value[pos - 1].toString() == "(" -> posEvent += 0
                value[pos].toString() == "(" -> posEvent += 1
                value[pos].toString() == "h" || value[pos].toString() == "0" -> {
                    if (value[pos - 1].toString() == "l") {
                        posEvent += 5
                    } else {
                        posEvent += 2
                    }
                }
                value[pos].toString() == "n" || value[pos].toString() == "s" || value[pos].toString() == "1" -> {
                    if (value[pos - 1].toString() == "a") {
                        posEvent += 5
                    } else {
                        posEvent += 3
                    }
                }
                value[pos].toString() == "a" || value[pos].toString() == "o" || value[pos].toString() == "i" || value[pos].toString() == "g" -> {
                    if (value[pos - 1].toString() == "l") {
                        posEvent += 5
                    } else {
                        posEvent += 4
                    }
                }
                value[pos].toString() == "t" || value[pos].toString() == "c" || value[pos].toString() == "s" || value[pos].toString() == "o" -> {
                    posEvent += 5
                }
            }
        }
        valueDel.length == 5 -> {
            when {
                value[pos - 1].toString() == "(" -> posEvent += 0
                value[pos].toString() == "(" -> posEvent += 1
                value[pos].toString() == "n" || value[pos].toString() == "s" || value[pos].toString() == "h" -> {
                    if (value[pos - 1].toString() == "i" || value[pos - 1].toString() == "o") {
                        posEvent += 3
                    } else if (value[pos - 1].toString() == "a") {
                        posEvent += 4
                    } else {
                        posEvent += 2
                    }
                }
                value[pos].toString() == "a" || value[pos].toString() == "o" || value[pos].toString() == "i" || value[pos].toString() == "n" || value[pos].toString() == "s" -> {
                    if (value[pos - 1].toString() == "s" || value[pos - 1].toString() == "t" || value[pos - 1].toString() == "c") {
                        posEvent += 4
                    } else {
                        posEvent += 3
                    }
                }
                value[pos].toString() == "t" || value[pos].toString() == "c" || value[pos].toString() == "s" || value[pos].toString() == "i" || value[pos].toString() == "o" || value[pos].toString() == "a" -> {
                    posEvent += 4
                }
            }
        }
        valueDel.length == 4 -> {
            when {
                value[pos - 1].toString() == "(" -> posEvent += 0
                value[pos].toString() == "(" -> posEvent += 1
                value[pos].toString() == "n" || value[pos].toString() == "s" -> posEvent += 2
                value[pos].toString() == "i" || value[pos].toString() == "o" || value[pos].toString() == "a" || value[pos].toString() == "b" -> posEvent += 3
            }
        }
        valueDel.length == 3 -> {
            when {
                value[pos - 1].toString() == "(" -> posEvent += 0
                value[pos].toString() == "(" -> posEvent += 1
                value[pos].toString() == "n" -> posEvent += 2
            }
        }
    }
    // Posted before textView changes, in both branches, with the text minus any removed name.
    EventBus.getDefault().post(EventDel("isRemoveCal", valueDelMain, posEvent, isRemoveCal))
    if (!isRemoveCal) {
        // formatTextView may add or drop grouping commas after the deletion, so the old cursor
        // index can fall past the new end of the text.
        val sb = StringBuffer(value)
        sb.deleteCharAt(textView.selectionStart - 1)
        textView.setText(formatTextView(sb.toString()))
        try {
            // After a "." is deleted, the first try starts 6 positions further right. Each
            // setSelection past the end throws, and the next try moves one position left, down to
            // pos - 10.
            if (value[pos - 1].toString() == ".") {
                pos += 6
            }
            textView.setSelection(pos - 1)
        } catch (e: Exception) {
            try {
                textView.setSelection(pos - 2)
            } catch (e: Exception) {
                try {
                    textView.setSelection(pos - 3)
                } catch (e: Exception) {
                    try {
                        textView.setSelection(pos - 4)
                    } catch (e: Exception) {
                        try {
                            textView.setSelection(pos - 5)
                        } catch (e: Exception) {
                            try {
                                textView.setSelection(pos - 6)
                            } catch (e: Exception) {
                                try {
                                    textView.setSelection(pos - 7)
                                } catch (e: Exception) {
                                    try {
                                        textView.setSelection(pos - 8)
                                    } catch (e: Exception) {
                                        try {
                                            textView.setSelection(pos - 9)
                                        } catch (e: Exception) {
                                            textView.setSelection(pos - 10)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Same text as valueDelMain. It is set without formatTextView, so existing commas stay as
        // they were.
        var valueRemove = ""
        st.forEach {
            valueRemove = valueRemove + it
        }
        textView.setText(valueRemove)
        // Example: "2+sin(" with pos 6 gives 6 - 4 = 2, right after "2+". With pos 4 (after
        // "2+si"), value[3] is 'i', so the cursor goes to 4 - 4 + 3 = 3.
        var posCursor = pos - valueDel.length
        // A cursor right after the name's "(" stays at pos - valueDel.length, where the name began.
        if (valueDel.length == 6) {
            when {
                value[pos - 1].toString() == "(" -> {}
                value[pos].toString() == "h" || value[pos].toString() == "0" -> posCursor += 2
                else -> posCursor += 5
            }
        } else if (valueDel.length == 5) {
            if (value[pos - 1].toString() != "(") posCursor += 4
        } else if (valueDel.length == 4) {
            if (value[pos - 1].toString() != "(") posCursor += 3
        } else if (valueDel.length == 3) {
            if (value[pos - 1].toString() != "(") posCursor += 2
        } else if (valueDel.length == 2) {
            if (value[pos - 1].toString() != "(") posCursor += 1
        }

        // posCursor is clamped at 0, and a position past the end of the text also falls back to 0;
        // the end itself is kept.
        if (isRemoveCal && posCursor < 0) posCursor = 0
        if (posCursor > 0 && valueRemove.isNotEmpty()) {
            if (posCursor > valueRemove.length) {
                textView.setSelection(0)
            } else {
                textView.setSelection(posCursor)
            }
        } else {
            textView.setSelection(0)
        }
    }
    // Reset on every path, so a delete always lets the next insertText through.
    insertable = true
}
/**
 * Regroups each plain number run with "," every three digits and puts "0" before a leading ".".
 * For example, "1234+5" becomes "1,234+5" and ".5" becomes "0.5". Runs that contain both "." and
 * "0" are skipped, so typed zeros such as "1.50" stay.
 */
fun formatTextView(valueMutable: String?): String {
    val symbols = DecimalFormatSymbols(Locale.US)
    symbols.decimalSeparator = '.'
    symbols.groupingSeparator = ','
    val format = DecimalFormat("##,##0.###")
    format.maximumFractionDigits = 12
    format.decimalFormatSymbols = symbols
    format.isGroupingUsed = true
    // Old commas are stripped first, so the grouping is worked out from the bare digits.
    var valueMutable = valueMutable?.replace(",", "").orEmpty()
    val stringBuffer = StringBuffer()
    // Splitting on "" gives one string per character plus an empty string at each end, e.g. ".5"
    // gives "", ".", "5", "". The leading "" means split[i - 1] always exists for a ".".
    var split: Array<String> = valueMutable.split("").toTypedArray()

    // put a "0" before a "." that does not follow a digit
    for (i in split.indices) {
        // indices is fixed before the loop runs. After an insert the "." moves to i + 1, where it
        // follows the new "0" and does not match again.
        if (split[i] == "." && !isNum(split[i - 1])) split = split.append("0", i)
    }
    for (j in split.indices) stringBuffer.append(split[j])
    var s = stringBuffer.toString()
    // Splits on every character that is not a digit or ".", so "1234+5" gives the runs "1234" and
    // "5".
    var str: Array<String> = stringBuffer.toString().split(Regex("[^0-9.]")).toTypedArray()
    // Where the next run is looked for, so each run is found at its own place in s.
    var from = 0
    for (txt in str) {
        var next = s.indexOf(txt, from) + txt.length
        // The last test keeps a run ending in "." while the whole text also ends in ".", so "12."
        // stays as typed. split[split.size - 2] is the last character, because of the trailing "".
        if (txt.isNotEmpty() && !txt.contains(".0") && !(txt.contains(".") && txt.contains("0")) && !(txt.last()
                .toString() == "." && split[split.size - 2] == ".")
        ) {
            try {
                // A run that does not parse, such as "1.2.3", gives null. format throws for it and
                // the text is left as it is. BigDecimal keeps every digit of a long number.
                val formatted: String = format.format(txt.toBigDecimalOrNull())
                // Replaces this run where it stands, not an earlier match inside a skipped run.
                s = s.replaceRange(next - txt.length, next, formatted)
                next += formatted.length - txt.length
            } catch (_: Exception) {
            }
        }
        from = next
    }
    return s
}
/**
 * Closes open brackets at the end, e.g. "sin(2" becomes "sin(2)". Text without "(" comes back
 * unchanged, and surplus ")" are left in place.
 */
fun checkParentheses(value: String): String {
    var s = value
    var x = 0
    var y = 0
    if (s.contains("(")) {
        for (i in 0 until s.length) {
            if (s[i].toString() == "(") {
                x++
            }
            if (s[i].toString() == ")") {
                y++
            }
        }
    }
    if (x > y) {
        val z = x - y
        if (z > 0) {
            var j = 0
            do {
                s += ")"
                j++
            } while (j < z)
        }
    }
    return s
}

/**
 * As a top-level extension it would get the same JVM signature as checkParentheses(String) in this
 * file's class, so JvmName gives it another.
 */
@JvmName("checkParenthesesOf")
fun String.checkParentheses(): String = checkParentheses(this)
/**
 * Steps left over digits, "," and "." and returns the index where the number ending at position
 * starts. For example, "12+3,456" with position 8 returns 3. Reaching the start, or empty text,
 * returns 0. position must be at least 1 when the text is not empty.
 */
fun checkPosNumber(value: String, position: Int): Int {
    var pos = position
    if (value.isNotEmpty()) {
        while (true) {
            val number: String = value[pos-1].toString()
            if (isNumber(number) || number == "," || number == ".") {
                pos -= 1
                if (pos <= 0) return 0
            } else {
                return pos
            }
        }

    }
    return 0
}
/**
 * Callers pass single characters, so this matches exactly one digit.
 */
private fun isNumber(number: String): Boolean {
    val regex = "\\d+(?:\\.\\d+)?"
    return number.matches(regex.toRegex())
}

/**
 * Does nothing while insertable is false. At or past the end, valueInsert is appended and the
 * cursor goes to the new end. Otherwise valueInsert goes in at posCur and the cursor moves to
 * posCur + 1. Empty text is replaced by valueInsert.
 */
fun insertText(textView: EditText, value: String, posCur: Int, valueInsert: String) {
    if (insertable) {
        if (value.isNotEmpty()) {
            if (posCur >= value.length) {
                val string = value + valueInsert
                textView.setText(string)
                textView.setSelection(string.length)
            } else {
                val string = StringBuffer(value).insert(posCur, valueInsert).toString()
                textView.setText(string)
                textView.setSelection(posCur + 1)
            }
        } else {
            textView.setText(valueInsert)
            textView.setSelection(valueInsert.length)
        }
    }
}
/**
 * The empty strings from split("") fail the Int parse, which is what puts "0" before a "." at the
 * start.
 */
private fun isNum(string: String): Boolean {
    return string.trim().toIntOrNull() != null
}

/**
 * Returns a new array with e at index and later elements shifted right. The receiver is left
 * unchanged.
 */
private fun Array<String>.append(e: String, index: Int): Array<String> {
    return toMutableList().also { it.add(index, e) }.toTypedArray()
}
