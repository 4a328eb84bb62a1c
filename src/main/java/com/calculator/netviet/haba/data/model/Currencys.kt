package com.calculator.netviet.haba.data.model

/**
 * The currency server's answer: rates[code] is how many of that currency one base unit buys.
 */
data class Currencys(
    val base: String,
    val rates: Map<String, Double>
)
