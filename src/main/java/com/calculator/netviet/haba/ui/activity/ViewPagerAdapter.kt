/*
 * Supplies the three main pages to a ViewPager and builds a new fragment each time
 * FragmentPagerAdapter asks for a position. The caller passes behavior straight through to the
 * base class.
 */
package com.calculator.netviet.haba.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calculator.netviet.haba.ui.fragment.calculation.CalculationFragment
import com.calculator.netviet.haba.ui.fragment.converter.ConvertFragment
import com.calculator.netviet.haba.ui.fragment.setting.SettingFragment

class ViewPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int = 3

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
     * Position 0, and any position other than 1 or 2, gives CalculationFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> ConvertFragment()
            2 -> SettingFragment()
            else -> CalculationFragment()
        }
    }
}
