/*
 * Runs the splash screen: when the device is online it reads an in-app setting JSON from
 * RemoteConfig and decides whether to go straight on or first show an AdMob interstitial, and then
 * it opens MainActivity and finishes itself. onCreate seeds two preferences, reads the AdMob unit
 * id stored under "go_home_pre" and calls showAds, which does the branching. The "is_open_app"
 * remote flag overrides the stored "choose_ads_share_pre" value and is written back to
 * preferences. The offline, exception, load-failure, show-failure and dismissal paths all end in
 * startMainActivity.
 */
package com.calculator.netviet.haba.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.calculator.netviet.haba.CalculatorApplication
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.remote_config.RemoteConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {
    private var sharedPrefsHelper: SharedPrefsHelper? = null
    /**
     * When true, showAds skips the interstitial and goes through adsOpenApp; otherwise it loads
     * the AdMob ad. It is overwritten from the remote flag before it is used.
     */
    private var chooseAds = true
    /**
     * AdMob interstitial unit id, read from preferences in onCreate and passed as the ad unit to
     * InterstitialAd.load; it defaults to an empty string when nothing is stored.
     */
    private var goHome = ""
    private var nativeInApp = ""
    private var nativeExits = ""
    private var valueNativeInApp = ""
    private var valueNativeExits = ""
    /**
     * Parsed from the remote "is_open_app" string; parseBoolean yields true only for "true"
     * ignoring case, so any other text, or a failed parse that leaves it at its initial false,
     * selects the AdMob branch.
     */
    private var isOpenApp = false

    /**
     * Holds the loaded ad from onAdLoaded until onAdShowedFullScreenContent clears it.
     */
    var mInterstitialAd: InterstitialAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        sharedPrefsHelper = SharedPrefsHelper(this)
        // Both values are rewritten on every launch, so showAds always reads true for
        // "choose_ads_share_pre" and the remote flag alone decides the branch.
        sharedPrefsHelper!!.put("your_app_key_share_pre", "YOUR_IRONSOURCE_APP_KEY")
        sharedPrefsHelper!!.put("choose_ads_share_pre", true)
        goHome = sharedPrefsHelper!!.get("go_home_pre", "").toString()
        checkForInternet(this)
        showAds()
    }

    override fun onResume() {
        super.onResume()
        checkForInternet(this)

    }

    /**
     * giai quyet quang cao
     */
    data class EventInterstitial(var interstitial: Int)

    /**
     * The type check only logs; startMainActivity runs whether or not the application is a
     * CalculatorApplication.
     */
    private fun adsOpenApp() {
        if (application !is CalculatorApplication) {
            Log.d("123123", "Failed to cast application to MyApplication.")
        }
        // No open-app ad is loaded here, so either way the splash goes on to MainActivity.
        startMainActivity()
    }

    /**
     * Initialises IronSource with the app key kept in preferences and installs a listener that
     * shows the interstitial as soon as it is ready. Load failure, show failure and close each
     * hand off to startMainActivity.
     */
    private fun adsInterstitialIronSource() {
        val appKey = sharedPrefsHelper?.get("your_app_key_share_pre", "YOUR_IRONSOURCE_APP_KEY")
        IronSource.init(
            this, appKey
            , IronSource.AD_UNIT.OFFERWALL
            , IronSource.AD_UNIT.INTERSTITIAL
            , IronSource.AD_UNIT.REWARDED_VIDEO
            , IronSource.AD_UNIT.BANNER
        )
        IronSource.setInterstitialListener(object :
            InterstitialListener {
            override fun onInterstitialAdReady() {
                Log.d("123123", "onInterstitialAdReady")
                // Shows at the "go_home" placement straight away, then posts the sticky event.
                IronSource.showInterstitial("go_home")
                EventBus.getDefault().postSticky(EventInterstitial(9))
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                Log.d("123123", "onInterstitialAdLoadFailed: $error")
                startMainActivity()
            }

            override fun onInterstitialAdOpened() {
                Log.d("123123", "onInterstitialAdOpened")
            }

            override fun onInterstitialAdClosed() {
                Log.d("123123", "onInterstitialAdClosed")
                startMainActivity()
            }

            override fun onInterstitialAdShowSucceeded() {
                Log.d("123123", "onInterstitialAdShowSucceeded")
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                Log.d("123123", "onInterstitialAdShowFailed: $error")
                startMainActivity()
            }

            override fun onInterstitialAdClicked() {
                Log.d("123123", "onInterstitialAdClicked")
            }

        })
    }

    /**
     * Chooses the splash route; any exception escaping the outer try, including the NPE from a
     * failed application cast on the next line, falls back to startMainActivity.
     */
    private fun showAds() {
        val myApplication = application as? CalculatorApplication
        try {
            if (myApplication!!.isOnline(this)) {
                val remoteConfig = RemoteConfig.getInAppSetting()
                // A null config or a missing key throws here and is swallowed, so the fields keep
                // whatever values they already had.
                try {
                    val obj = JSONObject(remoteConfig!!)
                    isOpenApp = java.lang.Boolean.parseBoolean(obj.getString("is_open_app"))
                    Log.d("123123", "isOpenApp: $isOpenApp")
                    Log.d("123123", "obj: $obj")
                    nativeInApp = obj.getString("native_in_app").toString()
                    nativeExits = obj.getString("native_extis").toString()
                } catch (e: Exception) {
                }
                chooseAds = sharedPrefsHelper!!.get("choose_ads_share_pre", false)!!
                Log.d("123123", "chooseAds 1: $chooseAds")
                // Example: the remote config is unreadable, so isOpenApp stays false while the
                // stored value is true; they differ, so chooseAds becomes false, false is saved,
                // and the AdMob interstitial is loaded.
                if (isOpenApp != chooseAds) {
                    chooseAds = isOpenApp
                    Log.d("123123", "chooseAds 2: $isOpenApp")
                    sharedPrefsHelper!!.put("choose_ads_share_pre", chooseAds)
                }
                if (chooseAds) {
                    Log.d("123123", "chooseAds 3: $chooseAds")
                    adsOpenApp()
                } else {
                    adsInterstitialAdMob()
                }
            } else {
                startMainActivity()
            }
        } catch (e: Exception) {
            startMainActivity()
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK plus finish() removes the splash, so Back from MainActivity does not
     * return to it.
     */
    fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Reports connectivity only when the active network uses Wi-Fi or cellular transport on API 23
     * and above; for example, an Ethernet-only or VPN-only network returns false there. Older
     * versions rely on activeNetworkInfo.isConnected instead.
     */
    private fun checkForInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check for M and above
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        } else {
            // Check for older versions of Android
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            return networkInfo.isConnected
        }
    }

    /**
     * Loads an interstitial for the goHome unit and shows it immediately on load; dismissal or a
     * show failure then moves on to MainActivity through the callback installed on the ad.
     */
    private fun adsInterstitialAdMob() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            goHome,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("123123", "onAdFailedToLoad: " + adError.message)
                    mInterstitialAd = null
                    startMainActivity()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("123123", "onAdLoaded")
                    mInterstitialAd = interstitialAd
                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this@SplashActivity)
                        mInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    Log.d("123123", "onAdDismissedFullScreenContent")
                                    startMainActivity()

                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    Log.d("123123", "onAdFailedToShowFullScreenContent")
                                    startMainActivity()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    Log.d("123123", "onAdShowedFullScreenContent")
                                    // The reference is dropped once the ad is on screen, so the
                                    // same ad object is not shown twice.
                                    mInterstitialAd = null
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    Log.d("123123", "onAdClicked")
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                    Log.d("123123", "onAdImpression")
                                }
                            }
                    } else {
                        Log.d("123123", "The interstitial ad wasn't ready yet.")
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
