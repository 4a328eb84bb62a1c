/*
 * Hosts the calculator's main screen: a pager that cannot be swiped, driven by a bottom bar and a
 * side drawer, with IronSource banner and interstitial ads wrapped around navigation. Each menu
 * pick stores a numeric target code in positionCurrentLeftMenu and calls checkInternetAndError.
 * That method either navigates at once when offline or shows or loads an interstitial. The
 * listener installed by adsInterstitialIronSource then calls changeScreen when the ad closes or
 * fails to load. changeScreen turns the code into a pager page, an activity launch or the rate
 * dialog, while EventBus events and a local broadcast receiver toggle the banner, swap the
 * background theme or close this activity.
 */
package com.calculator.netviet.haba.ui.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calculator.netviet.haba.CalculatorApplication
import com.calculator.netviet.haba.EventCalculatorApplication
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.Constants
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.customview.CustomViewPager
import com.calculator.netviet.haba.ui.fragment.calculation.CalculationFragment
import com.calculator.netviet.haba.ui.fragment.calculation.keyboard.FirstKeyboardFragment
import com.calculator.netviet.haba.ui.fragment.converter.ConvertFragment
import com.calculator.netviet.haba.ui.fragment.converter.area.EventArea
import com.calculator.netviet.haba.ui.fragment.setting.SettingFragment
import com.calculator.netviet.haba.ui.fragment.themes.EventThemes
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the drawer's item listener itself, so onNavigationItemSelected receives every left
 * menu tap once onCreate registers this activity with navigation_view.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Read only in onInterstitialAdClosed, where true opens ThankYouActivity and finishes this
     * activity instead of restoring the banner and navigating.
     */
    private var backPressedToExitOne = false
    private var isShowed:Boolean = false

    /**
     * Incremented once for each converter screen opened through changeScreen (codes 2 to 10);
     * loadAdsWithCondition reads it to space out interstitials.
     */
    private var countClick:Int = 0
    /**
     * Theme key last read from preferences by handleBackgroundCalculationSharePref; null until
     * onCreate runs that method.
     */
    private var strLock:String? = null
    private var sharePref: SharedPrefsHelper? = null
    /**
     * Working copy of the persisted destroy counter, reloaded from preferences in onDestroy before
     * being incremented.
     */
    private var countDestroy:Int = 0

    /**
     * Which FRAGMENT_ constant's fragment is in R.id.container; the open methods and onEventThemes
     * update it after each replace, and the open methods skip a replace when it already matches.
     */
    var currentFragment = FRAGMENT_MAIN

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Assigned in onCreate and again in adsBannerIronSource; the second one is placed in the
     * container and loaded, and every destroyBanner call in this class acts on whatever this holds
     * at that moment.
     */
    private lateinit var banner: IronSourceBannerLayout
    /**
     * Looked up by the same id as bannerContainerMain, so both refer to one view; this nullable
     * reference is used to show, hide and fill the banner, the other to set its background colour.
     */
    private var bannerContainer: FrameLayout? = null
    /**
     * Set by the banner listener; EventFromCalculatorApplication reshows the container only while
     * this is true, so an empty banner area is not revealed.
     */
    private var isBannerAdLoaded: Boolean = false
    private lateinit var intentFilter: IntentFilter
    private lateinit var mBroadCast: BroadcastReceiver

    /**
     * Target code that was reached when the last interstitial closed; the interstitial listener
     * compares it with positionCurrentLeftMenu before showing a ready ad or navigating after a
     * failed load.
     */
    private var positionCurrentNew: Int = 100
    private var positionCurrentBottomMenu: Int = 0
    private var isAdsInterstitialReady: Boolean = false
    private var isAdsInterstitialShowed: Boolean = false
    private var valueEventCalculatorApplication: String = ""
    private lateinit var bannerContainerMain: FrameLayout
    /**
     * Cleared by the our-apps and settings picks; the main tab reads it in bottomNavigation.
     */
    private var isCalculatorScreenFirstOpened = true

    // Target screen: 0-13 are left menu entries, 15-17 are bottom menu entries
    private var positionCurrentLeftMenu: Int = 0
    /**
     * Starts true, turns false after an interstitial fails to load or show, and true again when
     * one becomes ready; only the bottom bar's fallback branch reads it.
     */
    private var isShowAdsInterstitial = true

    /**
     * Each lazy lookup runs findViewById on first use and caches the result, so first use must
     * come after setContentView in onCreate, when the layout holding these ids exists.
     */
    private val viewpager by lazy { findViewById<CustomViewPager>(R.id.viewpager) }
    private val bottom_nav_view by lazy { findViewById<BottomNavigationView>(R.id.bottom_nav_view) }
    private val navigation_view by lazy { findViewById<NavigationView>(R.id.navigation_view) }
    private val drawer_layout by lazy { findViewById<DrawerLayout>(R.id.drawer_layout) }
    private val constraint_layout_main by lazy { findViewById<ConstraintLayout>(R.id.constraint_layout_main) }

    companion object {
        /**
         * Starts this activity from any context; the intent carries no extras, so onCreate always
         * opens on the calculator page.
         */
        fun startMainActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Values held in currentFragment; the open methods compare against them to skip replacing
         * a fragment that is already shown.
         */
        const val FRAGMENT_MAIN = 0
        const val FRAGMENT_CONVERTER = 1
        const val FRAGMENT_SETTING = 2
        const val FRAGMENT_BLOCK_ADS = 3
        const val FRAGMENT_THEMES = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bannerContainerMain =   this.findViewById(R.id.banner_container_main)

        // A first banner object; adsBannerIronSource later replaces it with the one it attaches
        // and loads.
        banner = IronSource.createBanner(this, ISBannerSize.SMART)

        sharePref = SharedPrefsHelper(this)

        this.setUpViewPager()

        // With swiping off, pages change only where code sets currentItem, mainly in changeScreen.
        // An offscreen limit of 2 keeps both neighbours of the current page alive, so pages 0 to 2
        // all stay created once built.
        viewpager.setPagingEnabled(false)
        viewpager.offscreenPageLimit = 2
        // Selecting the main tab before bottomNavigation attaches its listener keeps this initial
        // selection from starting the ad flow.
        bottom_nav_view.selectedItemId = R.id.navigation_main // Start Main Screen
        bottomNavigation() // show menu buttom
        navigation_view.menu.findItem(R.id.menu_calculator).isChecked =
            true // Menu left default checked
        this.navigation_view.setNavigationItemSelectedListener(this) // Menu left
        // Keeps the soft keyboard hidden when the window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // The receiver handles theme changes broadcast while the activity lives; the preference
        // read applies the theme saved earlier, so the background is set at start-up too.
        handleBackgroundCalculation()
        handleBackgroundCalculationSharePref()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("open_app", null)

        bannerContainer = findViewById(R.id.banner_container_main)

        // Hides the banner area up front when offline; the try also absorbs a failed cast of the
        // application, in which case the banner area stays visible.
        try {
            if (!(this.application as CalculatorApplication).isOnline(this)) {
                bannerContainer?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        // Banner setup initialises IronSource with the app key; the interstitial setup then
        // installs its listener before loadInterstitial, so the first ready or failure callback
        // reaches it.
        adsBannerIronSource()

        adsInterstitialIronSource()
        IronSource.loadInterstitial()

        // Only fetch throttling is configured here: a fetched config is reused for 3600 seconds,
        // one hour, before another fetch goes to the server.
        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * Each drawer entry only records its target code and hands off to checkInternetAndError; the
     * screen change itself happens in changeScreen, possibly after an interstitial closes.
     * Returning true lets the drawer mark the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val application = this.application
        if (application is CalculatorApplication) {
        }

        when (item.itemId) {
            R.id.menu_about_us -> {
                positionCurrentLeftMenu = 13
                checkInternetAndError()
            }
            R.id.menu_age -> {
                positionCurrentLeftMenu = 9
                checkInternetAndError()
            }
            R.id.menu_area -> {
                positionCurrentLeftMenu = 2
                checkInternetAndError()
            }
            R.id.menu_bmi -> {
                positionCurrentLeftMenu = 8
                checkInternetAndError()
            }
            R.id.menu_calculator -> {
                positionCurrentLeftMenu = 0
                checkInternetAndError()
            }
            R.id.menu_data -> {
                positionCurrentLeftMenu = 7
                checkInternetAndError()
            }
            R.id.menu_length -> {
                positionCurrentLeftMenu = 3
                checkInternetAndError()
            }
            R.id.menu_money -> {
                positionCurrentLeftMenu = 10
                checkInternetAndError()
            }
            // The our-apps entry also clears isCalculatorScreenFirstOpened, so later taps on the
            // main tab go through the ad flow.
            R.id.menu_our_apps -> {
                positionCurrentLeftMenu = 1
                isCalculatorScreenFirstOpened = false
                checkInternetAndError()
            }
            R.id.menu_rate -> {
                positionCurrentLeftMenu = 12
                checkInternetAndError()
            }
            R.id.menu_temp -> {
                positionCurrentLeftMenu = 4
                checkInternetAndError()
            }
            R.id.menu_themes -> {
                positionCurrentLeftMenu = 11
                checkInternetAndError()
            }
            R.id.menu_volume -> {
                positionCurrentLeftMenu = 5
                checkInternetAndError()
            }
            R.id.menu_weight -> {
                positionCurrentLeftMenu = 6
                checkInternetAndError()
            }
            else -> {
                positionCurrentLeftMenu = 0
                viewpager.currentItem = 0
                bottom_nav_view.menu.findItem(R.id.navigation_main).isChecked =
                    true
                firebaseAnalytics.logEvent("open_calculator", null)
                bannerContainerMain.setBackgroundResource(R.color.color_transparent)
            }
        }

        // The drawer closes right away, before any ad shows or the screen changes.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun setUpViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        this.viewpager.adapter = adapter
    }

    /**
     * Bottom bar taps use codes 15 to 17 so changeScreen can check items in both menus. The lambda
     * returns false, which tells BottomNavigationView not to mark the tapped item; changeScreen
     * checks the right item itself once navigation happens, so the bar does not move ahead of a
     * pending ad.
     */
    private fun bottomNavigation() {
        this.bottom_nav_view.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_main -> {
                    positionCurrentLeftMenu = 15
                    Log.d("123123", "positionCurrentLeftMenu: $positionCurrentLeftMenu")
                    // The main tab starts the ad flow only after the user has opened the our-apps
                    // page or the settings tab. Until then, tapping main does nothing here.
                    if (!isCalculatorScreenFirstOpened) {
                        checkInternetAndError()
                    }
                }
                // The menu tab only opens the drawer and sets no target code.
                R.id.navigation_menu -> {
                    drawer_layout.open()
                    firebaseAnalytics.logEvent("open_menu_left", null)
                }
                R.id.navigation_our_apps -> {
                    positionCurrentLeftMenu = 16
                    Log.d("123123", "positionCurrentLeftMenu: $positionCurrentLeftMenu")
                    isCalculatorScreenFirstOpened = false
                    checkInternetAndError()
                }
                R.id.navigation_setting -> {
                    positionCurrentLeftMenu = 17
                    Log.d("123123", "positionCurrentLeftMenu: $positionCurrentLeftMenu")
                    isCalculatorScreenFirstOpened = false
                    checkInternetAndError()
                }
                else -> {
                    // Reached for any other item id; it jumps to the calculator only after the
                    // last interstitial failed, otherwise the tap does nothing.
                    if (!isShowAdsInterstitial) {
                        viewpager.currentItem = 0
                        navigation_view.menu.findItem(R.id.menu_calculator).isChecked =
                            true
                        bottom_nav_view.menu.findItem(R.id.navigation_main).isChecked =
                            true
                        firebaseAnalytics.logEvent("open_calculator", null)
                        bannerContainerMain.setBackgroundResource(R.color.color_transparent)
                    }
                }
            }
            false
        }
    }

    /**
     * Each of the three open methods replaces the fragment in R.id.container and records the new
     * FRAGMENT_ value, and does nothing when that fragment is already current.
     */
    private fun openMainFragment() {
        if (currentFragment != FRAGMENT_MAIN) {
            replaceFragment(CalculationFragment())
            currentFragment = FRAGMENT_MAIN
        }
    }

    private fun openConverterFragment() {
        if (currentFragment != FRAGMENT_CONVERTER) {
            replaceFragment(ConvertFragment())
            currentFragment = FRAGMENT_CONVERTER
        }
    }

    private fun openSettingFragment() {
        if (currentFragment != FRAGMENT_SETTING) {
            replaceFragment(SettingFragment())
            currentFragment = FRAGMENT_SETTING
        }
    }

    /**
     * Builds a filter for six theme actions and registers a receiver with LocalBroadcastManager,
     * so only broadcasts sent inside this app through that manager reach it. Each action sets a
     * background drawable on constraint_layout_main. handleBackgroundCalculationSharePref picks
     * the same drawable for the theme in the same place in its list, so a live change and a
     * restart show the same image. onDestroy unregisters the receiver.
     */
    private fun handleBackgroundCalculation() {
        intentFilter = IntentFilter()

        intentFilter.addAction(resources.getString(R.string.background_calculator_simple))
        intentFilter.addAction(resources.getString(R.string.background_calculator_lock_one))
        intentFilter.addAction(resources.getString(R.string.background_calculator_lock_two))
        intentFilter.addAction(resources.getString(R.string.background_calculator_lock_three))
        intentFilter.addAction(resources.getString(R.string.background_calculator_lock_four))
        intentFilter.addAction(resources.getString(R.string.background_calculator_lock_five))

        mBroadCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or action matches none of the branches and falls to else.
                val action: String? = intent?.action

                when (action) {
                    // The branches compare against resource strings looked up on each broadcast,
                    // so a sender's action must equal one of these resources exactly.
                    this@MainActivity.resources.getString(R.string.background_calculator_simple) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_two)
                    }
                    this@MainActivity.resources.getString(R.string.background_calculator_lock_one) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_one)
                    }
                    this@MainActivity.resources.getString(R.string.background_calculator_lock_two) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_background_simple)
                    }
                    this@MainActivity.resources.getString(R.string.background_calculator_lock_three) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_three)
                    }
                    this@MainActivity.resources.getString(R.string.background_calculator_lock_four) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_four)
                    }
                    this@MainActivity.resources.getString(R.string.background_calculator_lock_five) -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_one)
                    }
                    else -> {
                        this@MainActivity.constraint_layout_main.setBackgroundResource(R.drawable.ic_background_simple)
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCast, intentFilter)

    }

    private fun handleBackgroundCalculationSharePref() {
        // Reads the saved theme key and applies the matching drawable; a key equal to none of the
        // six resources, including a missing one, falls to the else branch.
        strLock = sharePref?.get(resources.getString(R.string.share_pref_lock), "")
        when (strLock) {
            resources.getString(R.string.share_pref_simple) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_two)
            }
            resources.getString(R.string.share_pref_lock_one) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_one)
            }
            resources.getString(R.string.share_pref_lock_two) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_background_simple)
            }
            resources.getString(R.string.share_pref_lock_three) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_three)
            }
            resources.getString(R.string.share_pref_lock_four) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_four)
            }
            resources.getString(R.string.share_pref_lock_five) -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_one)
            }
            else -> {
                this.constraint_layout_main.setBackgroundResource(R.drawable.ic_theme_lock_two)
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // commit schedules the transaction to run later on the main thread rather than at once, so
        // code right after this call still sees the old fragment.
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Back never leaves directly: every press opens the exit dialog, and the activity closes only
     * through its yes button.
     */
    override fun onBackPressed() {
        showDialogExit()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again; the check avoids a second
        // registration, which EventBus rejects with an exception. The matching unregister is in
        // onDestroy, so events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Besides releasing both subscriptions, counts destroys of this activity in preferences
        // under COUNT_DESTROY_MAIN: a stored 4 becomes 5.
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCast)

        countDestroy = sharePref?.get(Constants.COUNT_DESTROY_MAIN, 0)!!
        countDestroy += 1
        sharePref?.put(Constants.COUNT_DESTROY_MAIN, countDestroy)
    }

    private var strThemes = ""

    /**
     * Handles EventThemes from other screens: themes puts a new CalculationFragment into the
     * container and checks the calculator items in both menus, finish closes this activity, and
     * any other value is ignored.
     */
    @Subscribe
    fun onEventThemes(eventThemes: EventThemes) {
        strThemes = eventThemes.themes
        if (strThemes == "themes") {
            replaceFragment(CalculationFragment())
            currentFragment = FRAGMENT_MAIN
            navigation_view.menu.findItem(R.id.menu_calculator).isChecked =
                true
            bottom_nav_view.menu.findItem(R.id.navigation_main).isChecked =
                true
        } else if (strThemes == "finish") {
            finish()
        }
    }

    /**
     * Resume and pause are forwarded to the IronSource SDK in matching pairs.
     */
    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Initialises IronSource with the app key kept in preferences, or the given fallback when none
     * is stored, then builds a SMART banner and inserts it as the first child of bannerContainer
     * at full width and wrapped height. It then attaches a listener and starts the load. A failed
     * load removes the banner and collapses the container; a successful one only sets
     * isBannerAdLoaded.
     */
    private fun adsBannerIronSource() {
        val yourAppKeyStr = sharePref?.get(
            "your_app_key_share_pre",
            "YOUR_IRONSOURCE_APP_KEY"
        )
        Log.d("123123", "YOUR_APP_KEY_STR: ${yourAppKeyStr}")
        IronSource.init(
            this,
            yourAppKeyStr,
            IronSource.AD_UNIT.OFFERWALL,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.BANNER
        )

        val ironSourceBanner = IronSource.createBanner(this, ISBannerSize.SMART)
        banner = ironSourceBanner
        val layoutBannerParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        bannerContainer?.addView(banner, 0, layoutBannerParams)

        ironSourceBanner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                Log.d("123123", "onBannerAdLoaded")
                isBannerAdLoaded = true
            }

            override fun onBannerAdLoadFailed(error: IronSourceError) {
                Log.d("123123", "onBannerAdLoadFailed: ${error}")
                // The view changes go through runOnUiThread because views may only be touched on
                // the main thread, whichever thread delivers this callback.
                Thread(Runnable {
                    this@MainActivity.runOnUiThread() {
                        bannerContainer?.removeAllViews()
                        bannerContainer?.visibility = View.GONE
                        isBannerAdLoaded = false
                    }
                }).start()
            }

            override fun onBannerAdClicked() {

            }

            override fun onBannerAdScreenPresented() {

            }

            override fun onBannerAdScreenDismissed() {

            }

            override fun onBannerAdLeftApplication() {

            }
        }

        IronSource.loadBanner(ironSourceBanner)
    }

    /**
     * Shows a cancelable rate dialog with three choices; codes 12 in changeScreen open it. Rate
     * now stores IS_RATE_IT_NOW and IS_NO_THANKS and opens the store only when online, otherwise
     * shows a toast, and the dialog closes either way. No thanks stores IS_NO_THANKS alone; ask me
     * later only closes and sets isAskMeLate.
     */
    private fun showDialogRate() {
        val dialog = Dialog(this@MainActivity)
        dialog.setContentView(R.layout.layout_dialog_rate)
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_dialog)
        )

        dialog.setCancelable(true)

        val tvAskMeLate = dialog.findViewById<TextView>(R.id.tv_ask_me_late)
        val tvRateItNow = dialog.findViewById<TextView>(R.id.tv_rate_it_now)
        val tvNoThanks = dialog.findViewById<TextView>(R.id.tv_no_thanks)

        tvAskMeLate.setOnClickListener {
            dialog.dismiss()
            isAskMeLate = true
        }
        tvRateItNow.setOnClickListener {
            // The try also covers the cast of application; if that fails, nothing is stored and
            // the dialog still closes.
            try {
                if ((this.application as CalculatorApplication).isOnline(this)) {
                    sharePref?.put(Constants.IS_RATE_IT_NOW, true)
                    sharePref?.put(Constants.IS_NO_THANKS, true)
                    openGooglePlay()
                } else {
                    Toast.makeText(this, R.string.internet_is_not_available, Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
            }
            dialog.dismiss()
        }
        tvNoThanks.setOnClickListener {
            sharePref?.put(Constants.IS_NO_THANKS, true)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds the exit dialog and requests a native ad for it with the unit id stored under
     * NATIVE_EXIT_PRE; the ad fills the template only if it loads, styled on a transparent
     * background. No simply closes the dialog. Yes sets isExit, reinstalls the interstitial
     * listener and asks IronSource to show an interstitial. That listener then opens
     * ThankYouActivity and finishes on close, failed load or failed show, and skips changeScreen
     * while isExit is set.
     */
    private fun showDialogExit() {
        val dialog = Dialog(this@MainActivity)
        dialog.setContentView(R.layout.layout_dialog_exit_app)
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_dialog)
        )

        dialog.setCancelable(true)

        val tvNoExitApp = dialog.findViewById<TextView>(R.id.tv_no_exit_app)
        val tvYesExitApp = dialog.findViewById<TextView>(R.id.tv_yes_exit_app)

        val template: TemplateView = dialog.findViewById(R.id.my_template_dialog)
        val adUnitId = sharePref?.get("NATIVE_EXIT_PRE", "").toString()

        val colorDrawable = ColorDrawable(ContextCompat.getColor(this@MainActivity, R.color.color_transparent))
        MobileAds.initialize(this)
        val adLoader = AdLoader.Builder(this, adUnitId)
            .forNativeAd { nativeAd: NativeAd ->
                // Show the ad.
                val styles =
                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build()
                template.setStyles(styles)
                template.setNativeAd(nativeAd)
            }.build()
        adLoader.loadAd(AdRequest.Builder().build())

        tvNoExitApp.setOnClickListener {
            dialog.dismiss()
        }

        tvYesExitApp.setOnClickListener {
            dialog.dismiss()
            isExit = true
            adsInterstitialIronSource()
            IronSource.showInterstitial()
        }

        dialog.show()
    }

    /**
     * Opens this app's store listing through the market scheme. NO_HISTORY keeps the store screen
     * off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task. When no
     * app handles market links, startActivity throws ActivityNotFoundException and the web listing
     * opens instead.
     */
    private fun openGooglePlay() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.calculator.netviet.haba")
        )
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.calculator.netviet.haba")
                )
            )
        }
    }

    private var isNoThanks = false
    private var isRateItNow = false
    private var isAskMeLate = false
    private var isExit = false

    /**
     * Initialises IronSource again and installs a new interstitial listener; each call replaces
     * the previous listener, and callers run it before each show or load. The listener drives
     * navigation: a closed ad, or a failed load for a pending pick, calls changeScreen for
     * positionCurrentLeftMenu. Exits go to ThankYouActivity, and show and hide events go out over
     * EventBus to toggle the banner.
     */
    private fun adsInterstitialIronSource() {
        val yourAppKeyStr = sharePref?.get(
            "your_app_key_share_pre",
            "YOUR_IRONSOURCE_APP_KEY"
        )
        IronSource.init(
            this,
            yourAppKeyStr,
            IronSource.AD_UNIT.OFFERWALL,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.BANNER
        )
        isAdsInterstitialShowed = true

        var isClose = false
        IronSource.setInterstitialListener(object : InterstitialListener {

            override fun onInterstitialAdReady() {

                isShowAdsInterstitial = true
                isAdsInterstitialReady = isShowAdsInterstitial
                Log.d("123123", "onInterstitialAdReady: ${IronSource.isInterstitialReady()}")

                // A sticky post is kept by EventBus and also delivered to subscribers that
                // register later; this activity's eventInterstitial handler receives it and
                // destroys the banner.
                EventBus.getDefault().postSticky(SplashActivity.EventInterstitial(9))

                // A ready ad is shown here only when the requested target differs from the one
                // reached after the last closed ad. positionCurrentNew starts at 100, which
                // matches no target, so the first ready ad is always shown. A pick that waits for
                // a load sets it back to 100, so only the reload after a close is skipped.
                if (positionCurrentLeftMenu != positionCurrentNew) {
                    // Example: Area (code 2) is picked with no ad ready, so checkInternetAndError
                    // sets positionCurrentNew to 100; on ready 2 differs from 100 and the ad
                    // shows. On close positionCurrentNew becomes 2, and the reload's ready
                    // callback finds 2 equal to 2 and shows nothing.
                    IronSource.showInterstitial()
                }
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                Log.d("123123", "onInterstitialAdLoadFailed: ${error}")
                // A failed load still performs the pending navigation, so the user is not left on
                // the old screen. The reload after a close has none, as its target was reached.
                if (!isExit && positionCurrentLeftMenu != positionCurrentNew) changeScreen()
                // Does something only on the exit path, where it opens ThankYouActivity and
                // finishes this activity.
                startThankYouActivity()

                // Clearing this lets the bottom bar's fallback branch go to the calculator without
                // ads.
                isShowAdsInterstitial = false

                bannerContainer?.visibility = View.VISIBLE
                // Posted on the default bus, so this activity's eventFromFirstKeyboardFragment
                // handler also receives it and shows the banner container.
                EventBus.getDefault().post(FirstKeyboardFragment.EventFromFirstKeyboardFragment("hide_ad_iron_source_interstitial"))
            }

            override fun onInterstitialAdOpened() {
                Log.d("123123", "onInterstitialAdOpened")
            }

            override fun onInterstitialAdClosed() {
                // Recording the reached target first lets the ready callback of the reload below
                // recognise it and not show a second ad.
                positionCurrentNew = positionCurrentLeftMenu
                Log.d("123123", "onInterstitialAdClosed: $positionCurrentNew")
                isClose = true

                // Starts loading the next ad right away, so a later pick can show it without
                // waiting.
                IronSource.loadInterstitial()

                // Acts only when the close followed the exit dialog's yes button.
                startThankYouActivity()

                if (backPressedToExitOne) {
                    val intent = Intent(this@MainActivity, ThankYouActivity::class.java)
                    this@MainActivity.startActivity(intent)
                    this@MainActivity.finish()
                } else {
                    bannerContainer?.visibility = View.VISIBLE
                    EventBus.getDefault().post(FirstKeyboardFragment.EventFromFirstKeyboardFragment("hide_ad_iron_source_interstitial"))
                    // Outside the exit flow, the close is the point where the user's chosen screen
                    // opens.
                    if (!isExit) changeScreen()
                }
            }

            override fun onInterstitialAdShowSucceeded() {
                Log.d("123123", "onInterstitialAdShowSucceeded")

                // This activity's own handler receives the event and hides the banner container
                // while the interstitial is on screen.
                EventBus.getDefault().post(FirstKeyboardFragment.EventFromFirstKeyboardFragment("show_ad_iron_source_interstitial"))
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                // Finishes a pending exit, clears isShowAdsInterstitial and brings the banner
                // back; this callback makes no changeScreen call.
                Log.d("123123", "onInterstitialAdShowFailed: ${error}")
                startThankYouActivity()

                isShowAdsInterstitial = false

                try {
                    bannerContainer?.visibility = View.VISIBLE
                    EventBus.getDefault().post(FirstKeyboardFragment.EventFromFirstKeyboardFragment("hide_ad_iron_source_interstitial"))
                } catch (e: Exception) {
                }
            }

            override fun onInterstitialAdClicked() {
                Log.d("123123", "onInterstitialAdClicked")
            }

        })
    }

    /**
     * With isExit set it opens ThankYouActivity and finishes this activity, so back cannot return
     * here; otherwise it does nothing, which lets the listener call it on every close or failure.
     */
    private fun startThankYouActivity() {
        if (isExit) {
            val intent = Intent(this, ThankYouActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Shows an interstitial on the first counted converter opening and on every third: countClick
     * 1, 3, 6 and 9 show one, while 2, 4 and 5 do not.
     */
    private fun loadAdsWithCondition() {
        if (countClick == 1) {
            IronSource.showInterstitial()
        } else if (countClick % 3 == 0) {
            IronSource.showInterstitial()
        }

    }

    private fun showAdsInterstitial() {
        // Hides the banner, reinstalls the listener and asks for an interstitial, starting a load
        // first when none is ready.
        bannerContainer?.visibility = View.GONE
        adsInterstitialIronSource()
        Log.d("123123", "isInterstitialReady() 0: ${IronSource.isInterstitialReady()}")
        if (!IronSource.isInterstitialReady()) {
            Log.d("123123", "isInterstitialReady() 1: ${IronSource.isInterstitialReady()}")
            IronSource.loadInterstitial()
            IronSource.showInterstitial()
        } else {
            Log.d("123123", "isInterstitialReady() 2: ${IronSource.isInterstitialReady()}")
            IronSource.showInterstitial()
        }
    }

    /**
     * Performs the navigation for positionCurrentLeftMenu. Codes 0 and 15 go to pager page 0, 1
     * and 16 to page 1, and 17 to page 2. Each checks the matching bottom item and sets the banner
     * background colour, and 15 and 16 also check the drawer item, which the drawer's true return
     * already marks for 0 and 1. Codes 2 to 10 open a converter in HistoryActivity, 11 and 13 open
     * HistoryActivity and finish this one, 12 shows the rate dialog, and any other code does
     * nothing.
     */
    private fun changeScreen() {
        when (positionCurrentLeftMenu) {
            0 -> {
                viewpager.currentItem = 0
                bottom_nav_view.menu.findItem(R.id.navigation_main).isChecked =
                    true
                firebaseAnalytics.logEvent("open_calculator", null)
                bannerContainerMain.setBackgroundResource(R.color.color_transparent)
            }
            1 -> {
                // Chuyển ViewPager sang màn hình Convert
                viewpager.currentItem = 1
                bottom_nav_view.menu.findItem(R.id.navigation_our_apps).isChecked =
                    true
                firebaseAnalytics.logEvent("open_converter", null)
                bannerContainerMain.setBackgroundResource(R.color.color_background_screens)
            }
            17 -> {
                // Chuyển ViewPager sang màn hình Setting
                viewpager.currentItem = 2
                bottom_nav_view.menu.findItem(R.id.navigation_setting).isChecked =
                    true
                firebaseAnalytics.logEvent("click_settings", null)
                bannerContainerMain.setBackgroundResource(R.color.color_background_screens)
            }
            15 -> {
                viewpager.currentItem = 0
                navigation_view.menu.findItem(R.id.menu_calculator).isChecked =
                    true
                bottom_nav_view.menu.findItem(R.id.navigation_main).isChecked =
                    true
                firebaseAnalytics.logEvent("open_calculator", null)
                bannerContainerMain.setBackgroundResource(R.color.color_transparent)
            }
            16 -> {
                viewpager.currentItem = 1
                navigation_view.menu.findItem(R.id.menu_our_apps).isChecked =
                    true
                bottom_nav_view.menu.findItem(R.id.navigation_our_apps).isChecked =
                    true
                firebaseAnalytics.logEvent("open_converter", null)
                bannerContainerMain.setBackgroundResource(R.color.color_background_screens)
            }
            2 -> {
                // Sticky posts stay available to subscribers that register after this call, such
                // as any in the activity started next; the destroy post also reaches this
                // activity's own handler at once. Every converter code passes the same area extra
                // and differs only in the EventArea text.
                EventBus.getDefault().postSticky(EventArea("area_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))
                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_area_conversion", null)
                // Counts this converter opening for loadAdsWithCondition.
                ++countClick
            }
            3 -> {
                EventBus.getDefault().postSticky(EventArea("length_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_length_conversion", null)
                ++countClick
            }
            4 -> {
                EventBus.getDefault().postSticky(EventArea("temp_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_temp_conversion", null)
                ++countClick
            }
            5 -> {
                EventBus.getDefault().postSticky(EventArea("volume_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_volume_conversion", null)
                ++countClick
            }
            6 -> {
                EventBus.getDefault().postSticky(EventArea("weight_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_weight_conversion", null)
                ++countClick
            }
            7 -> {
                EventBus.getDefault().postSticky(EventArea("data_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_data_conversion", null)
                ++countClick
            }
            8 -> {
                EventBus.getDefault().postSticky(EventArea("bmi_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_bmi_conversion", null)
                ++countClick
            }
            9 -> {
                EventBus.getDefault().postSticky(EventArea("age_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_age_conversion", null)
                ++countClick
            }
            10 -> {
                EventBus.getDefault().postSticky(EventArea("money_conversion"))
                // Destroy banner show from iron source
                EventBus.getDefault().postSticky(EventDestroyIronSource("destroy"))

                startActivityHistory("area")

                firebaseAnalytics.logEvent("open_money_conversion", null)
                ++countClick
            }
            11 -> {
                firebaseAnalytics.logEvent("open_themes", null)
                startActivityHistoryTheme("themes")

                // startActivityHistoryTheme has already finished this activity, and the banner is
                // destroyed with it.
                IronSource.destroyBanner(banner)
            }
            12 -> {
                firebaseAnalytics.logEvent("open_rate", null)
                showDialogRate()
            }
            13 -> {
                firebaseAnalytics.logEvent("open_about_us", null)
                startActivityHistoryTheme("about_us")

                IronSource.destroyBanner(banner)
            }
        }
    }

    /**
     * Entry point for every pick that may show an ad, and it requires the application to be a
     * CalculatorApplication, or the !! throws. Online with an ad ready, it shows the ad and leaves
     * navigation to the close callback. Online without one, it starts a load, and then the ready
     * callback shows the ad or the failure callback navigates. Offline, it navigates at once with
     * no ad.
     */
    private fun checkInternetAndError() {
        val app = this.application as? CalculatorApplication
        adsInterstitialIronSource()

        if (app!!.isOnline(this)) {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
            } else {
                adsInterstitialIronSource()
                // The pick is pending again, even for the target reached last.
                positionCurrentNew = 100
                IronSource.loadInterstitial()
            }
        } else {
            changeScreen()
        }
    }


    /**
     * Converter screens open with this extra while this activity stays in the back stack
     * underneath.
     */
    private fun startActivityHistory(string: String) {
        val intent = Intent(this, HistoryActivity::class.java)
        intent.putExtra("HISTORY_ACTIVITY", string)
        startActivity(intent)
    }

    /**
     * Works like startActivityHistory but finishes this activity, so back from the opened screen
     * does not return here; only the intent extra carries the value to the new screen.
     */
    private fun startActivityHistoryTheme(string: String) {
        val intent = Intent(this, HistoryActivity::class.java)
        val bundle = Bundle()
        bundle.putString("HISTORY_ACTIVITY", string)
        intent.putExtra("HISTORY_ACTIVITY", string)
        startActivity(intent)
        finish()
    }

    @Subscribe
    fun EventFromCalculatorApplication(eventCalculatorApplication: EventCalculatorApplication) {
        valueEventCalculatorApplication = eventCalculatorApplication.onMoveToForeground
        if (valueEventCalculatorApplication == "on_move_to_foreground") {
            bannerContainer?.visibility = View.GONE
        } else if (valueEventCalculatorApplication == "close_ad_open_app") {
            if (isBannerAdLoaded) {
                bannerContainer?.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe
    fun eventFromFirstKeyboardFragment(eventFromFirstKeyboardFragment: FirstKeyboardFragment.EventFromFirstKeyboardFragment) {
        val countClickEqual = eventFromFirstKeyboardFragment.countClickEqual
        if (countClickEqual == "show_ad_iron_source_interstitial") {
            bannerContainer?.visibility = View.GONE
        } else if (countClickEqual == "hide_ad_iron_source_interstitial") {
            bannerContainer?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun eventDestroyIronSource(eventDestroyIronSource: EventDestroyIronSource) {
        if (eventDestroyIronSource.destroy == "destroy") {
            IronSource.destroyBanner(banner)
        }
    }

    @Subscribe
    fun eventInterstitial(eventInterstitial: SplashActivity.EventInterstitial) {
        if (eventInterstitial.interstitial == 9) {
            IronSource.destroyBanner(banner)
            Log.d("123123", "IronSource.destroyBanner(banner)")
        }
    }

}
