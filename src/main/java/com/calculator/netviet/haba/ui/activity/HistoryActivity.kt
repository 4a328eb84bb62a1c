/*
 * Shows one screen, picked by the HISTORY_ACTIVITY intent extra, by placing the matching fragment
 * into container_two. It also logs an open_app analytics event on each creation and forwards
 * resume and pause to the IronSource SDK.
 */
package com.calculator.netviet.haba.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.fragment.about_us.AboutUsFragment
import com.calculator.netviet.haba.ui.fragment.block_ads.BlockAdsFragment
import com.calculator.netviet.haba.ui.fragment.calculation.history.HistoryFragment
import com.calculator.netviet.haba.ui.fragment.converter.area.ConversionFragment
import com.calculator.netviet.haba.ui.fragment.themes.ThemesFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource

class HistoryActivity : AppCompatActivity() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        val strs = intent.getStringExtra("HISTORY_ACTIVITY")
        Log.d("123123", "strs: "+strs)
        // A null extra or a value not listed below leaves the container empty.
        strs?.let {
            when (it) {
                "history"  -> replaceFragment(HistoryFragment())
                "ads" -> replaceFragment(BlockAdsFragment())
                "area" -> replaceFragment(ConversionFragment())
                "themes" -> replaceFragment(ThemesFragment())
                "about_us" -> replaceFragment(AboutUsFragment())
            }
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logged on every onCreate, including each time the activity is recreated.
        firebaseAnalytics.logEvent("open_app", null)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause below, so the SDK is told when this activity becomes visible and
        // when it stops.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager
            .beginTransaction()
        // Overwrites any arguments the fragment already had, so every fragment gets this same
        // areas entry.
        var bundle = Bundle()
        bundle.putString("areas", "areas")
        fragment.arguments = bundle
        transaction.replace(R.id.container_two, fragment)
        // commit schedules the transaction to run later on the main thread; it does not run at
        // once.
        transaction.commit()
    }
}
