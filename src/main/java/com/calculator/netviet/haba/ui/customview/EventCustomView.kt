/*
 * Data holder with one mutable string, click; being a data class, it compares by value.
 */
package com.calculator.netviet.haba.ui.customview

data class EventCustomView(var click: String)
