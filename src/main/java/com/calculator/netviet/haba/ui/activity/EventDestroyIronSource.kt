/*
 * Plain data holder with one mutable text field, destroy, and no behavior.
 */
package com.calculator.netviet.haba.ui.activity

data class EventDestroyIronSource(
    var destroy: String
)
