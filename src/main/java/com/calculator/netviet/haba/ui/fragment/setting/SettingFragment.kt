/*
 * Builds the settings screen, where two switches save sound and vibrate choices as string flags
 * through SharedPrefsHelper and log a Firebase Analytics event on each toggle. A native ad is also
 * loaded into a template view on the same screen. onCreateView must assign sharedPref and
 * firebaseAnalytics before it calls initSound, initVibrate and handleNativeAds, because each of
 * them reads those fields. Each switch gets its listener before its stored state is restored.
 */
package com.calculator.netviet.haba.ui.fragment.setting

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

class SettingFragment : Fragment() {

    private lateinit var swSound: Switch

    private lateinit var swVibrate: Switch

    private lateinit var sharedPref: SharedPrefsHelper

    //firebase analytics
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_setting, container, false)


        sharedPref = SharedPrefsHelper(context!!)

        // firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        swSound = view.findViewById(R.id.sw_sound)
        swVibrate = view.findViewById(R.id.sw_vibrate)

        initSound()
        initVibrate()
        handleNativeAds()
        return view
    }

    private fun initSound() {
        // Because the listener is attached first, restoring a stored value that differs from the
        // switch's current state invokes it. It then writes the same flag back and logs
        // click_sound.
        swSound.setOnCheckedChangeListener { _, _ ->
            if (swSound.isChecked) {
                sharedPref.put("sound", "sound_on")
            } else {
                sharedPref.put("sound", "sound_off")
            }
            firebaseAnalytics.logEvent("click_sound", null)
        }
        // An empty default means no choice was stored, so neither branch runs and the switch keeps
        // its layout state.
        val sound = sharedPref.get("sound", "")
        if (sound == "sound_on") {
            swSound.isChecked = true
        } else if (sound == "sound_off") {
            swSound.isChecked = false
        }
    }

    private fun initVibrate() {
        swVibrate.setOnCheckedChangeListener { _, _ ->
            if (swVibrate.isChecked) {
                sharedPref.put("vibrate", "vibrate_on")
            } else {
                sharedPref.put("vibrate", "vibrate_off")
            }
            firebaseAnalytics.logEvent("click_vibrate", null)
        }
        // Same restore rule as initSound: empty leaves the switch untouched.
        val vibrate = sharedPref.get("vibrate", "")
        if (vibrate == "vibrate_on") {
            swVibrate.isChecked = true
        } else if (vibrate == "vibrate_off") {
            swVibrate.isChecked = false
        }
    }

    private fun handleNativeAds() {
        // The ad unit id is read from preferences under NATIVE_IN_APP_PRE.
        val idName = sharedPref.get("NATIVE_IN_APP_PRE", "").toString()
        // The transparent colour becomes the template's main background.
        val colorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_transparent))

        MobileAds.initialize(context)

        // The builder's callback receives the loaded native ad, styles the template and then
        // passes the ad to it.
        val adLoaderNative = AdLoader.Builder(
            context,
            idName
        )
            .forNativeAd { nativeAd ->
                val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build()
                // the view may already be gone when the ad arrives
                view?.findViewById<TemplateView>(R.id.myTemplate)?.setStyles(styles)
                view?.findViewById<TemplateView>(R.id.myTemplate)?.setNativeAd(nativeAd)
            }.build()

        // Loading is asynchronous, so the template shows nothing until forNativeAd runs.
        adLoaderNative.loadAd(AdRequest.Builder().build())
    }
}
