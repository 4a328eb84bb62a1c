/*
 * Data holder with one mutable string, themes; being a data class, it compares by value.
 */
package com.calculator.netviet.haba.ui.fragment.themes

data class EventThemes(
    var themes: String
)
