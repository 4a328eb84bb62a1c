/*
 * Holds one compile-time string constant, COUNT_CLICK_EQUAL, whose value is count_click_equal.
 */
package com.calculator.netviet.haba.common

object Constaint {
    const val COUNT_CLICK_EQUAL = "count_click_equal"
}
