/*
 * Data holder with one mutable string, click; being a data class, it compares by value.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

data class EventClick(var click: String)
