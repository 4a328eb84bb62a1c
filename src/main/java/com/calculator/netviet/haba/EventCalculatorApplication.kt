/*
 * Data holder with one mutable string, onMoveToForeground; being a data class, it compares by
 * value.
 */
package com.calculator.netviet.haba

data class EventCalculatorApplication(var onMoveToForeground: String)
