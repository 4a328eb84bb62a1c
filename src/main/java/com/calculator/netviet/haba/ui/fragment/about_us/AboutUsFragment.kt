/*
 * Screen that fills the installed app's versionName into the about_version string and takes over
 * Back so that it returns to MainActivity.
 */
package com.calculator.netviet.haba.ui.fragment.about_us

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.activity.MainActivity

class AboutUsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_about_us, container, false)
        // Reads the package info of the app's own package, using requireContext, which throws if
        // the fragment is not attached.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        view.findViewById<TextView>(R.id.tv_about_version).text = getString(R.string.about_version, packageInfo.versionName)
        // MainActivity finished before this screen opened, so Back starts it again.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so the callback is removed together with the
                // view and a recreated view adds only one. While enabled, it handles Back before
                // the activity's default handling.
                override fun handleOnBackPressed() {
                    MainActivity.startMainActivity(requireContext())
                    // Finishing after starting MainActivity keeps this screen from staying below
                    // it; activity is null-checked because the fragment may already be detached.
                    activity?.finish()
                }
            }
        )
        return view
    }
}
