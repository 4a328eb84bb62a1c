/*
 * Holds one read-only Int, position; as a plain class, it compares by identity.
 */
package com.calculator.netviet.haba.ui.fragment.calculation

class Position(val position: Int)
