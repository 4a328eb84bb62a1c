/*
 * Pager adapter that builds a new keypad fragment per position. Only the current page reaches
 * resumed, and the other page stays at most started.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// The two keypad pages: basic keys first, scientific keys second.
class KeyboardAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Any position other than 0 yields SecondKeyboardFragment.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) FirstKeyboardFragment() else SecondKeyboardFragment()
}
