/*
 * Holds one nullable event string, with data-class equality and copy.
 */
package com.calculator.netviet.haba.ui.fragment.converter.area

data class EventArea
    (
    var event: String?
)
