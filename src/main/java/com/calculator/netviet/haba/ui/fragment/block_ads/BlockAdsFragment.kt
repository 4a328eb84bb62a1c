/*
 * Shows the block-ads layout and, for as long as its view exists, replaces the back action with
 * one that opens MainActivity.
 */
package com.calculator.netviet.haba.ui.fragment.block_ads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.activity.MainActivity

class BlockAdsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_block_ads, container, false)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Because it is created enabled, it takes the back press in place of the default pop or
        // finish.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val intent = Intent(context, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        )

        return view
    }

}
