package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.Context
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.customview.EventCustomView
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FirstKeyboardFragment : Fragment(), ViewPager.PageTransformer {
    companion object {
    }

    private var countClickEqual = 0
    private var isAcceptClickEqual = false

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here keeps the bus from holding and posting to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun eventCustomView(eventCustomView: EventCustomView) {
        // eventStr is set only here, so reading it before the first EventCustomView arrives throws
        // UninitializedPropertyAccessException.
        eventStr = eventCustomView.click
    }

    private fun vibrate() {
        // Vibration stays off unless the stored value is exactly "vibrate_on", including when
        // nothing is stored.
        if (sharedPref.get("vibrate", "") == "vibrate_on") {
            val v =
                context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (v!!.hasVibrator()) {
                // Vibrates for 160 milliseconds.
                v.vibrate(160)
            }
        }
    }

    private fun adsInterstitialIronSource() {
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
            }

            override fun onInterstitialAdOpened() {
            }

            override fun onInterstitialAdClosed() {
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
            }

            override fun onInterstitialAdClicked() {
            }
        })
    }

    // Shows an interstitial on every fifth accepted click on "="
    private fun loadAdsWithCondition() {
        // The check passes whenever the count is a multiple of 5, such as 0, 5 or 10.
        if (isAcceptClickEqual && countClickEqual % 5 == 0) {
            // Subscribers are notified before the interstitial is requested.
            EventBus.getDefault().post(EventFromFirstKeyboardFragment("show_ad_iron_source_interstitial"))
            IronSource.showInterstitial()
        }
    }

    data class EventFromFirstKeyboardFragment(val countClickEqual: String)

    private lateinit var sharedPref: SharedPrefsHelper
    private lateinit var eventStr: String
}
