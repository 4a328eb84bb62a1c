package com.calculator.netviet.haba.ui.fragment.calculation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.fragment.calculation.keyboard.KeyboardAdapter
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class CalculationFragment : Fragment() {
    /**
     * Must be assigned before handleColorCalculator runs, or the lateinit read throws.
     */
    private lateinit var sharedPrefsHelper: SharedPrefsHelper

    /**
     * Root layout used for view lookups; must be set before initViewPager.
     */
    private lateinit var views: View

    private lateinit var tvCalculator: TextView
    private lateinit var imgHistory: ImageView
    private lateinit var dotsIndicator: DotsIndicator

    private var lockPref: String? = null


    // Applies the title, history icon and dot colours that match the saved theme;
    // an unknown or missing theme gets the white style.
    private fun handleColorCalculator() {

        // A missing theme key yields the "" default passed here, which then goes through the same
        // comparisons.
        lockPref = sharedPrefsHelper.get(resources.getString(R.string.share_pref_lock), "")

        // Plain let, not ?.let, so the block also runs on null; null equals no key and falls
        // through to the white style.
        lockPref.let {
            // Themes two and three use the dark title and black history icon; every other theme
            // uses white.
            if (it == resources.getString(R.string.share_pref_lock_two)) {
                tvCalculator.setTextColor(resources.getColor(R.color.color_title))
                imgHistory.setImageResource(R.drawable.ic_history_black)
                dotsIndicator.setDotsColor(resources.getColor(R.color.color_dot_indicator_white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_gray))
            } else if (it == resources.getString(R.string.share_pref_lock_one)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.setDotsColor(resources.getColor(R.color.white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_whites))
            } else if (it == resources.getString(R.string.share_pref_simple)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.setDotsColor(resources.getColor(R.color.white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_whites))
            } else if (it == resources.getString(R.string.share_pref_lock_three)) {
                tvCalculator.setTextColor(resources.getColor(R.color.color_title))
                imgHistory.setImageResource(R.drawable.ic_history_black)
                dotsIndicator.setDotsColor(resources.getColor(R.color.color_dot_indicator_white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_gray))
            } else if (it == resources.getString(R.string.share_pref_lock_four)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.setDotsColor(resources.getColor(R.color.white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_whites))
            } else if (it == resources.getString(R.string.share_pref_lock_five)) {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.setDotsColor(resources.getColor(R.color.white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_whites))
            } else {
                tvCalculator.setTextColor(resources.getColor(R.color.white))
                imgHistory.setImageResource(R.drawable.ic_history_white)
                dotsIndicator.setDotsColor(resources.getColor(R.color.white))
                dotsIndicator.setSelectedDotColor(resources.getColor(R.color.color_dot_indicator_whites))
            }
        }

    }

    private fun initViewPager() {
        val viewPager = views.findViewById<ViewPager>(R.id.vpKeyBoard)
        // This local shadows the dotsIndicator field and is found again from the layout.
        val dotsIndicator = views.findViewById<DotsIndicator>(R.id.dots_indicator)
        // Binding only happens when vpKeyBoard exists in the inflated layout.
        viewPager?.let {
            // childFragmentManager, since the keyboard pages are fragments nested inside this one.
            val adapter = KeyboardAdapter(childFragmentManager)
            viewPager.adapter = adapter
            // The indicator draws one dot per adapter page, so the adapter has to be set before
            // this call.
            dotsIndicator.setViewPager(viewPager)
        }
    }

}
