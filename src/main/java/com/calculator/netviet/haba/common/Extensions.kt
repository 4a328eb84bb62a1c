/*
 * Turns Double values into display strings and hides an Activity's soft keyboard. The decimal
 * formatters build a new DecimalFormat on each call, so no state is shared between calls. Those
 * taking a number parameter fix US symbols and differ only in how many fraction digits they keep.
 * The Double extensions at the end delegate to them.
 */
package com.calculator.netviet.haba.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.decimalFormatTwoCommas(): String {
    // Uses the device's default locale symbols, so separators vary by locale; under a US locale
    // 1234567.891 becomes 1,234,567.89.
    val formatter: DecimalFormat = DecimalFormat(
        "###,###,###,###,###,###.##"
    )
    return formatter.format(this).toString()
}


fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to a fresh View when nothing has focus, so the token lookup never runs on a null
    // receiver.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    // Keeps the keyboard hidden when the window later regains focus.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    currentFocus?.clearFocus()
}

fun decimalTwoCommas(number: Double): String {
    val symbols = DecimalFormatSymbols(Locale.US)
    symbols.decimalSeparator = '.'
    symbols.groupingSeparator = ','
    val formatter = DecimalFormat("#,###.##")
    // Overrides the pattern's cap; 1234.5678 gives 1,234.57 and 2.50 gives 2.5, since trailing
    // zeros are dropped.
    formatter.maximumFractionDigits = 2
    formatter.decimalFormatSymbols = symbols
    formatter.isGroupingUsed = true
    return formatter.format(number)
}
@SuppressLint("SuspiciousIndentation")
fun decimalFiveCommas(number: Double): String {
    val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','
    val formatter = DecimalFormat("#,###.##")
    // Five digits override the pattern's two, so 1234.123456 gives 1,234.12346.
    formatter.maximumFractionDigits = 5
    formatter.decimalFormatSymbols = symbols
    formatter.isGroupingUsed = true
    return formatter.format(number)
}

fun decimalSixCommas(number: Double): String {
    val symbols = DecimalFormatSymbols(Locale.US)
    symbols.decimalSeparator = '.'
    symbols.groupingSeparator = ','
    val formatter = DecimalFormat("#,###.##")
    formatter.maximumFractionDigits = 6
    formatter.decimalFormatSymbols = symbols
    formatter.isGroupingUsed = true
    return formatter.format(number)
}

fun decimalNineCommas(number: Double): String {
    val symbols = DecimalFormatSymbols(Locale.US)
    symbols.decimalSeparator = '.'
    symbols.groupingSeparator = ','
    val formatter = DecimalFormat("#,###.##")
    formatter.maximumFractionDigits = 9
    formatter.decimalFormatSymbols = symbols
    formatter.isGroupingUsed = true
    return formatter.format(number)
}

fun bigDecimalForCurrency(number: Double): String {
    // valueOf goes through Double.toString and toPlainString removes the exponent, so 1.0E10 gives
    // 10000000000, with no grouping.
    return BigDecimal.valueOf(number).toPlainString()
}

fun getColoredSpanned(text: String, color: String): String {
    return "<font color=$color>$text</font>"
}

/**
 * Needed because this extension and the top-level function would otherwise get the same JVM
 * signature in this file's class.
 */
@JvmName("decimalTwoCommasOf")
fun Double.decimalTwoCommas(): String = decimalTwoCommas(this)

@JvmName("decimalSixCommasOf")
fun Double.decimalSixCommas(): String = decimalSixCommas(this)

@JvmName("decimalNineCommasOf")
fun Double.decimalNineCommas(): String = decimalNineCommas(this)
