/*
 * Shows the calculator themes, lets the user preview any of them, and unlocks one after a rewarded
 * IronSource video. When the view is created, the fragment wires the preview and unlock clicks. It
 * then hides the cover of whichever theme is stored in shared preferences. An unlock click records
 * the picked theme in one-hot flags and a key string, then opens a confirm dialog; confirming
 * while online registers the rewarded-video listener, then loads and shows the ad. When that ad
 * closes, the same pick is used to redraw the covers, is saved to preferences and announced by
 * local broadcast, and the app returns to MainActivity.
 */
package com.calculator.netviet.haba.ui.fragment.themes

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.netviet.haba.CalculatorApplication
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentThemesBinding
import com.calculator.netviet.haba.ui.activity.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import org.greenrobot.eventbus.EventBus

/**
 * The unlock choice lives in fields on this instance and must survive from the click, through the
 * dialog, to the rewarded-video close callback, because that callback reads it to decide what to
 * persist.
 */
class ThemesFragment : Fragment() {
    /**
     * Created in onCreateView; being lateinit, any use before the view is created throws.
     */
    lateinit var sharedPrefsHelper: SharedPrefsHelper
    private lateinit var binding: FragmentThemesBinding
    /**
     * After any unlock click exactly one of these six flags is true; activateDeactivate tests them
     * in the order simple, one, two, three, four, five and acts on the first true one. Before any
     * click all are false.
     */
    private var isClickActivateSimple: Boolean = false
    private var isClickActivateLockOne: Boolean = false
    private var isClickActivateLockTwo: Boolean = false
    private var isClickActivateLockThree: Boolean = false
    private var isClickActivateLockFour: Boolean = false
    private var isClickActivateLockFive: Boolean = false

    /**
     * Holds the last value handleTheme read from preferences; it is only used inside that method
     * and its log.
     */
    private var strLock: String = ""
    /**
     * Stays empty until an unlock click sets one of six fixed keys such as "UNLOCK_TWO";
     * unLockThemes matches only those keys, so an empty value persists and broadcasts nothing.
     */
    private var clickUnlockThems: String = ""
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root.
        binding = FragmentThemesBinding.inflate(inflater, container, false)
        // The cast requires the fragment's context to be an Activity; any other context type
        // throws here.
        sharedPrefsHelper = SharedPrefsHelper(context as Activity)
        firebaseAnalytics =
            FirebaseAnalytics.getInstance(requireContext())

        // Only registers click listeners; nothing is unlocked, saved or broadcast until a user
        // acts.
        unLockCalculator()
        chooseViewCalculator()

        binding.imgBackThemes.setOnClickListener {
            // Posts the "themes" event, starts MainActivity and finishes the host activity, the
            // same three steps the system back handler below performs.
            EventBus.getDefault().post(EventThemes("themes"))
            MainActivity.startMainActivity(requireContext())
            activity?.finish()
        }

        // Registered with viewLifecycleOwner, so it is removed when this view is destroyed;
        // created enabled, it consumes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                EventBus.getDefault().post(EventThemes("themes"))
                MainActivity.startMainActivity(requireContext())
                activity?.finish()
            }
        })

        // Must run after binding is inflated because it changes the cover and unlock image
        // visibility.
        handleTheme()
        val gson = Gson()
        // The stored value is only logged; nothing else in this method reads it.
        val json = sharedPrefsHelper.get("data_our_apps", "")
        Log.d("123123", "json: $json")

        return binding.root
    }

    /**
     * Every unlock listener follows one pattern: set the key unLockThemes will match, log an
     * analytics event, raise the flag for the chosen theme while clearing the other five, and open
     * the confirm dialog. No state is saved until the rewarded ad closes.
     */
    private fun unLockCalculator() {
        binding.imgUnlockSimple.setOnClickListener {
            clickUnlockThems = "UNLOCK_SIMPLE"
            // The simple theme logs its own event name, while the five locked themes all share
            // "click_unlock_themes".
            firebaseAnalytics.logEvent("click_themes_simple", null)
            isClickActivateSimple = true
            isClickActivateLockOne = false
            isClickActivateLockTwo = false
            isClickActivateLockThree = false
            isClickActivateLockFour = false
            isClickActivateLockFive = false
            showDialog()
        }
        binding.imgUnlockOne.setOnClickListener {
            clickUnlockThems = "UNLOCK_ONE"
            firebaseAnalytics.logEvent("click_unlock_themes", null)
            isClickActivateSimple = false
            isClickActivateLockOne = true
            isClickActivateLockTwo = false
            isClickActivateLockThree = false
            isClickActivateLockFour = false
            isClickActivateLockFive = false
            showDialog()
        }
        // For the second theme the listener is attached to its cover image, while the other themes
        // use their unlock image.
        binding.imgCoverLockTwo.setOnClickListener {
            clickUnlockThems = "UNLOCK_TWO"
            firebaseAnalytics.logEvent("click_unlock_themes", null)
            isClickActivateSimple = false
            isClickActivateLockOne = false
            isClickActivateLockTwo = true
            isClickActivateLockThree = false
            isClickActivateLockFour = false
            isClickActivateLockFive = false
            showDialog()
        }
        binding.imgUnlockThree.setOnClickListener {
            clickUnlockThems = "UNLOCK_THREE"
            firebaseAnalytics.logEvent("click_unlock_themes", null)
            isClickActivateSimple = false
            isClickActivateLockOne = false
            isClickActivateLockTwo = false
            isClickActivateLockThree = true
            isClickActivateLockFour = false
            isClickActivateLockFive = false
            showDialog()
        }
        binding.imgUnlockFour.setOnClickListener {
            clickUnlockThems = "UNLOCK_FOUR"
            firebaseAnalytics.logEvent("click_unlock_themes", null)
            isClickActivateSimple = false
            isClickActivateLockOne = false
            isClickActivateLockTwo = false
            isClickActivateLockThree = false
            isClickActivateLockFour = true
            isClickActivateLockFive = false
            showDialog()
        }
        binding.imgUnlockFive.setOnClickListener {
            clickUnlockThems = "UNLOCK_FIVE"
            firebaseAnalytics.logEvent("click_unlock_themes", null)
            isClickActivateSimple = false
            isClickActivateLockOne = false
            isClickActivateLockTwo = false
            isClickActivateLockThree = false
            isClickActivateLockFour = false
            isClickActivateLockFive = true
            showDialog()
        }
    }

    /**
     * Preview clicks send a local broadcast and log an event but never touch preferences or the
     * unlock flags, so any theme can be previewed whether or not it is unlocked.
     */
    private fun chooseViewCalculator() {
        binding.imgViewCalculatorLockOne.setOnClickListener {
            val intent = Intent()
            // The action and the extra key are the same string resource; the extra's integer, 1 to
            // 5, identifies which theme to preview.
            intent.action = resources.getString(R.string.view_lock_one)
            intent.putExtra(
                resources.getString(R.string.view_lock_one),
                1
            )
            // Only receivers registered with LocalBroadcastManager in this process get the intent;
            // if the fragment has no context the broadcast is skipped, but the analytics event
            // below still fires.
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            firebaseAnalytics.logEvent("click_themes_one", null)
        }

        binding.imgViewCalculatorLockTwo.setOnClickListener {
            val intent = Intent()
            intent.action = resources.getString(R.string.view_lock_two)
            intent.putExtra(
                resources.getString(R.string.view_lock_two),
                2
            )
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            firebaseAnalytics.logEvent("click_themes_two", null)
        }

        binding.imgViewCalculatorLockThree.setOnClickListener {
            val intent = Intent()
            intent.action = resources.getString(R.string.view_lock_three)
            intent.putExtra(
                resources.getString(R.string.view_lock_three),
                3
            )
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            firebaseAnalytics.logEvent("click_themes_three", null)
        }

        binding.imgViewCalculatorLockFour.setOnClickListener {
            val intent = Intent()
            intent.action = resources.getString(R.string.view_lock_four)
            intent.putExtra(
                resources.getString(R.string.view_lock_four),
                4
            )
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            firebaseAnalytics.logEvent("click_themes_four", null)
        }

        binding.imgViewCalculatorLockFive.setOnClickListener {
            val intent = Intent()
            intent.action = resources.getString(R.string.view_lock_five)
            intent.putExtra(
                resources.getString(R.string.view_lock_five),
                5
            )
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            firebaseAnalytics.logEvent("click_themes_five", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun replaceFragment(fragment: Fragment) {
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(R.id.container, fragment)
        transaction?.commit()
    }

    /**
     * Reads the stored theme and hides the cover and unlock images of that theme only; every other
     * theme keeps the visibility set in the layout.
     */
    private fun handleTheme() {
        // Defaults to the simple-theme value when the key is absent, so a fresh install shows the
        // simple theme as active.
        strLock = sharedPrefsHelper.get(
            resources.getString(R.string.share_pref_lock),
            resources.getString(R.string.share_pref_simple)
        ).toString()
        Log.d("123123", "strLock: $strLock")
        // Example: a stored value equal to share_pref_lock_three matches the fourth branch and
        // hides imgCoverLockThree and imgUnlockThree.
        when (strLock) {
            resources.getString(R.string.share_pref_simple) -> {
                binding.imgCoverSimple.visibility = View.GONE
                binding.imgUnlockSimple.visibility = View.GONE
            }
            resources.getString(R.string.share_pref_lock_one) -> {
                binding.imgCoverLockOne.visibility = View.GONE
                binding.imgUnlockOne.visibility = View.GONE
            }
            resources.getString(R.string.share_pref_lock_two) -> {
                binding.imgCoverLockTwo.visibility = View.GONE
                binding.imgUnlockTwo.visibility = View.GONE
            }
            resources.getString(R.string.share_pref_lock_three) -> {
                binding.imgCoverLockThree.visibility = View.GONE
                binding.imgUnlockThree.visibility = View.GONE
            }
            resources.getString(R.string.share_pref_lock_four) -> {
                binding.imgCoverLockFour.visibility = View.GONE
                binding.imgUnlockFour.visibility = View.GONE
            }
            resources.getString(R.string.share_pref_lock_five) -> {
                binding.imgCoverLockFive.visibility = View.GONE
                binding.imgUnlockFive.visibility = View.GONE
            }

            else -> {
                // Any stored value that matches none of the six strings falls back to showing the
                // simple theme as active.
                binding.imgCoverSimple.visibility = View.GONE
                binding.imgUnlockSimple.visibility = View.GONE
            }
        }
    }

    private fun adsInterstitialIronSource() {
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                binding.pbThemes.visibility = View.GONE
                IronSource.showInterstitial()
            }

            override fun onInterstitialAdLoadFailed(p0: IronSourceError?) {
                binding.pbThemes.visibility = View.GONE
            }

            override fun onInterstitialAdOpened() {

            }

            override fun onInterstitialAdClosed() {
                activateDeactivate()
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(p0: IronSourceError?) {
                binding.pbThemes.visibility = View.GONE
            }

            override fun onInterstitialAdClicked() {

            }
        })
    }

    /**
     * Installs the rewarded-video callbacks that complete an unlock; showDialog calls it just
     * before loading and showing the ad, so the callbacks refer to the theme picked by the most
     * recent click.
     */
    private fun adsRewardedVideoIronSource() {
        try {
            IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                override fun onRewardedVideoAdOpened() {
                    Log.d("123123", "onRewardedVideoAdOpened")
                    binding.pbThemes.visibility = View.GONE
                }

                // Closing the ad drives the whole unlock: hide the progress bar, redraw the covers
                // from the flags, persist and broadcast the key, then restart MainActivity and
                // finish this activity. The fragment's resources and context are used before the
                // finish call.
                override fun onRewardedVideoAdClosed() {
                    Log.d("123123", "onRewardedVideoAdClosed")
                    binding.pbThemes.visibility = View.GONE
                    activateDeactivate()
                    unLockThemes()
                    // requireContext throws if the fragment is already detached when this callback
                    // arrives.
                    MainActivity.startMainActivity(requireContext())
                    activity?.finish()
                }

                override fun onRewardedVideoAvailabilityChanged(p0: Boolean) {
                    Log.d("123123", "onRewardedVideoAvailabilityChanged: $p0")
                }

                override fun onRewardedVideoAdStarted() {
                    Log.d("123123", "onRewardedVideoAdStarted")
                }

                override fun onRewardedVideoAdEnded() {
                    Log.d("123123", "onRewardedVideoAdEnded")
                }

                // Only logs; the unlock is triggered from the close callback above.
                override fun onRewardedVideoAdRewarded(p0: Placement?) {
                    Log.d("123123", "onRewardedVideoAdRewarded: $p0")
                }

                override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
                    Log.d("123123", "onRewardedVideoAdShowFailed: $p0")
                    // The progress bar and toast are updated inside runOnUiThread, because view
                    // changes must happen on the main thread.
                    Thread {
                        requireActivity().runOnUiThread {
                            binding.pbThemes.visibility = View.GONE
                            Toast.makeText(context, "No ads are displayed", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }.start()
                }

                override fun onRewardedVideoAdClicked(p0: Placement?) {
                    Log.d("123123", "onRewardedVideoAdClicked: $p0")
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a fresh confirm dialog on each call; OK starts the ad flow and Maybe later simply
     * closes it.
     */
    private fun showDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_dialog_unlock_theme)

        // Uses the non-null assertion on the window; a dialog built from an Activity context has
        // one once the content view is set.
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_dialog
            )
        )
        // Back presses and outside taps cannot close it, so only the two buttons dismiss it.
        dialog.setCancelable(false)

        val btnOk = dialog.findViewById(R.id.btn_ok) as TextView

        val btnMaybeLater = dialog.findViewById(R.id.btn_maybe_later) as TextView

        btnOk.setOnClickListener {
            dialog.dismiss()
            val calculatorApplication: CalculatorApplication? =
                activity?.application as? CalculatorApplication
            try {
                // Without a CalculatorApplication the click is silently ignored
                if (calculatorApplication!!.isOnline(requireContext())) {
                    // The progress bar stays visible until the ad opens, closes or fails to show,
                    // since each of those callbacks hides it.
                    binding.pbThemes.visibility = View.VISIBLE
                    // The listener must be set before loading and showing, otherwise the close
                    // callback that persists the unlock would not reach this fragment.
                    adsRewardedVideoIronSource()
                    IronSource.loadRewardedVideo()
                    // Show is called right after load, without waiting for availability; the
                    // availability callback only logs.
                    IronSource.showRewardedVideo()
                } else {
                    // Offline, nothing changes except a toast; the flags and the key from the
                    // click stay set.
                    binding.pbThemes.visibility = View.GONE
                    Toast.makeText(
                        context,
                        R.string.internet_is_not_available,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: Exception) {
            }
        }

        // Dismissing leaves the flags and the key as the click set them, and a later unlock click
        // overwrites them.
        btnMaybeLater.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Redraws the covers so that only the picked theme appears active: its cover and unlock images
     * are hidden and those of the other five are shown. Example: with isClickActivateLockFour
     * true, imgCoverLockFour and imgUnlockFour become GONE and the other ten images become
     * VISIBLE. With no flag set, nothing changes.
     */
    private fun activateDeactivate() {
        if (isClickActivateSimple) {
            binding.imgCoverSimple.visibility = View.GONE
            binding.imgUnlockSimple.visibility = View.GONE
            binding.imgCoverLockOne.visibility = View.VISIBLE
            binding.imgUnlockOne.visibility = View.VISIBLE
            binding.imgCoverLockTwo.visibility = View.VISIBLE
            binding.imgUnlockTwo.visibility = View.VISIBLE
            binding.imgCoverLockThree.visibility = View.VISIBLE
            binding.imgUnlockThree.visibility = View.VISIBLE
            binding.imgCoverLockFour.visibility = View.VISIBLE
            binding.imgUnlockFour.visibility = View.VISIBLE
            binding.imgCoverLockFive.visibility = View.VISIBLE
            binding.imgUnlockFive.visibility = View.VISIBLE
        } else if (isClickActivateLockOne) {
            binding.imgCoverSimple.visibility = View.VISIBLE
            binding.imgUnlockSimple.visibility = View.VISIBLE
            binding.imgCoverLockOne.visibility = View.GONE
            binding.imgUnlockOne.visibility = View.GONE
            binding.imgCoverLockTwo.visibility = View.VISIBLE
            binding.imgUnlockTwo.visibility = View.VISIBLE
            binding.imgCoverLockThree.visibility = View.VISIBLE
            binding.imgUnlockThree.visibility = View.VISIBLE
            binding.imgCoverLockFour.visibility = View.VISIBLE
            binding.imgUnlockFour.visibility = View.VISIBLE
            binding.imgCoverLockFive.visibility = View.VISIBLE
            binding.imgUnlockFive.visibility = View.VISIBLE
        } else if (isClickActivateLockTwo) {
            binding.imgCoverSimple.visibility = View.VISIBLE
            binding.imgUnlockSimple.visibility = View.VISIBLE
            binding.imgCoverLockOne.visibility = View.VISIBLE
            binding.imgUnlockOne.visibility = View.VISIBLE
            binding.imgCoverLockTwo.visibility = View.GONE
            binding.imgUnlockTwo.visibility = View.GONE
            binding.imgCoverLockThree.visibility = View.VISIBLE
            binding.imgUnlockThree.visibility = View.VISIBLE
            binding.imgCoverLockFour.visibility = View.VISIBLE
            binding.imgUnlockFour.visibility = View.VISIBLE
            binding.imgCoverLockFive.visibility = View.VISIBLE
            binding.imgUnlockFive.visibility = View.VISIBLE
        } else if (isClickActivateLockThree) {
            binding.imgCoverSimple.visibility = View.VISIBLE
            binding.imgUnlockSimple.visibility = View.VISIBLE
            binding.imgCoverLockOne.visibility = View.VISIBLE
            binding.imgUnlockOne.visibility = View.VISIBLE
            binding.imgCoverLockTwo.visibility = View.VISIBLE
            binding.imgUnlockTwo.visibility = View.VISIBLE
            binding.imgCoverLockThree.visibility = View.GONE
            binding.imgUnlockThree.visibility = View.GONE
            binding.imgCoverLockFour.visibility = View.VISIBLE
            binding.imgUnlockFour.visibility = View.VISIBLE
            binding.imgCoverLockFive.visibility = View.VISIBLE
            binding.imgUnlockFive.visibility = View.VISIBLE
        } else if (isClickActivateLockFour) {
            binding.imgCoverSimple.visibility = View.VISIBLE
            binding.imgUnlockSimple.visibility = View.VISIBLE
            binding.imgCoverLockOne.visibility = View.VISIBLE
            binding.imgUnlockOne.visibility = View.VISIBLE
            binding.imgCoverLockTwo.visibility = View.VISIBLE
            binding.imgUnlockTwo.visibility = View.VISIBLE
            binding.imgCoverLockThree.visibility = View.VISIBLE
            binding.imgUnlockThree.visibility = View.VISIBLE
            binding.imgCoverLockFour.visibility = View.GONE
            binding.imgUnlockFour.visibility = View.GONE
            binding.imgCoverLockFive.visibility = View.VISIBLE
            binding.imgUnlockFive.visibility = View.VISIBLE
        } else if (isClickActivateLockFive) {
            binding.imgCoverSimple.visibility = View.VISIBLE
            binding.imgUnlockSimple.visibility = View.VISIBLE
            binding.imgCoverLockOne.visibility = View.VISIBLE
            binding.imgUnlockOne.visibility = View.VISIBLE
            binding.imgCoverLockTwo.visibility = View.VISIBLE
            binding.imgUnlockTwo.visibility = View.VISIBLE
            binding.imgCoverLockThree.visibility = View.VISIBLE
            binding.imgUnlockThree.visibility = View.VISIBLE
            binding.imgCoverLockFour.visibility = View.VISIBLE
            binding.imgUnlockFour.visibility = View.VISIBLE
            binding.imgCoverLockFive.visibility = View.GONE
            binding.imgUnlockFive.visibility = View.GONE
        }
    }

    /**
     * Persists the picked theme and tells in-process receivers about it. Example: the key
     * "UNLOCK_TWO" stores share_pref_lock_two under share_pref_lock, then broadcasts the action
     * background_calculator_lock_two, whose extra uses that same string as both key and value.
     * handleTheme reads the stored value back the next time the view is created.
     */
    private fun unLockThemes() {
        // The keys are distinct, so the order of the branches does not matter; an unknown or empty
        // key matches none, and nothing is stored or sent.
        when (clickUnlockThems) {
            "UNLOCK_THREE" -> {
                // The stored value must be one of the share_pref strings that handleTheme compares
                // against, or that method falls back to the simple theme.
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_lock_three)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_lock_three)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_lock_three),
                    resources.getString(R.string.background_calculator_lock_three)
                )
                // If the fragment has no context the broadcast is dropped, although the preference
                // write above has already happened.
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }
            "UNLOCK_SIMPLE" -> {
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_simple)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_simple)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_simple),
                    resources.getString(R.string.background_calculator_simple)
                )
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }
            "UNLOCK_ONE" -> {
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_lock_one)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_lock_one)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_lock_one),
                    resources.getString(R.string.background_calculator_lock_one)
                )
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }
            "UNLOCK_TWO" -> {
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_lock_two)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_lock_two)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_lock_two),
                    resources.getString(R.string.background_calculator_lock_two)
                )
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }

            "UNLOCK_FIVE" -> {
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_lock_five)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_lock_five)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_lock_five),
                    resources.getString(R.string.background_calculator_lock_five)
                )
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }

            "UNLOCK_FOUR" -> {
                sharedPrefsHelper.put(
                    resources.getString(R.string.share_pref_lock),
                    resources.getString(R.string.share_pref_lock_four)
                )

                val intent = Intent()
                intent.action = resources.getString(R.string.background_calculator_lock_four)
                intent.putExtra(
                    resources.getString(R.string.background_calculator_lock_four),
                    resources.getString(R.string.background_calculator_lock_four)
                )
                context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            }
        }
    }
}
