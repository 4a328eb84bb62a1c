/*
 * Turns taps on the first keypad page into feedback and messages for the rest of the calculator.
 * onCreateView reads settings, attaches click listeners to all 23 keys, prepares a SoundPool click
 * sound, paints resting key backgrounds and starts loading an IronSource interstitial. Most
 * listeners then run one sequence: optional vibration, a per-key flag raised so
 * setBackgroundNumberDown paints that key pressed, optional sound, a LocalBroadcastManager intent
 * whose action names the key, the flag lowered, and setBackgroundUp posted 150 ms later. Both
 * painters pick drawables by the theme string stored under "SharePrefLock". The "=" key also
 * counts presses and shows the interstitial on every sixth.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.Constaint
import com.calculator.netviet.haba.common.LogUtils
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentFirstBinding
import com.calculator.netviet.haba.ui.customview.EventCustomView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * First page of the calculator keyboard, also registered as a ViewPager.PageTransformer. Pressed
 * keys are painted with a background chosen from the theme name saved under "SharePrefLock".
 */
class FirstKeyboardFragment : Fragment(), ViewPager.PageTransformer {
    /**
     * Assigned at the start of onCreateView. Every click listener and every 150 ms restore
     * runnable reaches the key views through it, so it must be set before onClickNumber and
     * setBackgroundUp run.
     */
    private lateinit var binding: FragmentFirstBinding
    private var intentFilter: IntentFilter? = null
    /**
     * Set to true by the SoundPool load-complete callback registered in initAudio. playSoundGun
     * stays silent until then, so taps made before the click sample finishes loading produce no
     * sound.
     */
    private var loaded: Boolean = false

    /**
     * Passed to SoundPool as its stream limit, so at most five click sounds can play at the same
     * time; further plays compete with the running ones under SoundPool's own priority handling.
     */
    private val MAX_STREAMS: Int = 5
    private var soundPool: SoundPool? = null
    private var audioManager: AudioManager? = null
    /**
     * Ratio of the music stream's current volume to its maximum. It is computed once in initAudio
     * and used for both channels in playSoundGun, so later changes to the device volume are not
     * seen until initAudio runs again with the next onCreateView.
     */
    private var volume: Float = 0f

    /**
     * Sample id returned by SoundPool.load for the button sound. play() needs this id, not the raw
     * resource id.
     */
    private var soundIdGun: Int = 0

    private var strBackGround: String = ""

    private var isNegative = false
    private var stateNegative = 0

    private var isParentheses = false
    private var stateParentheses = 0

    private var mBroadCast: BroadcastReceiver? = null

    /**
     * One flag per key. A listener raises its key's flag just before calling
     * setBackgroundNumberDown and lowers it after sending its broadcast, so that key reads as
     * pressed while the painter runs. The painter has no other input telling it which key was hit.
     */
    private var isOne = false
    private var isTwo = false
    private var isThree = false
    private var isFour = false
    private var isFive = false
    private var isSix = false
    private var isSeven = false
    private var isEight = false
    private var isDel = false
    private var isNine = false
    private var isZero = false
    private var isPercent = false
    private var isDivision = false
    private var isMutilply = false
    private var isAc = false
    private var isBack = false
    private var isUndo = false
    private var isDot = false
    private var isEqual = false
    private var isPlus = false
    private var isMinus = false

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Built in onCreateView before any listener or painter can run. vibrate, playSoundGun, both
     * painters and the "=" counter all read or write settings through it.
     */
    private lateinit var sharedPref: SharedPrefsHelper
    /**
     * Read once in onCreateView from "choose_click_equal_share_pre", with true as the second
     * argument. When false, "=" presses are neither counted nor able to trigger the interstitial.
     */
    private var isAcceptClickEqual = false
    /**
     * Counted "=" presses for this fragment instance. It starts at 0 with every new instance and
     * is written to preferences under Constaint.COUNT_CLICK_EQUAL after each increment;
     * onCreateView does not load it back from there.
     */
    private var countClickEqual = 0

    /**
     * Holds the click value of the latest EventCustomView delivered through EventBus; each new
     * event overwrites it.
     */
    private var eventStr = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // to the container itself; attaching here as well would give the view a second parent and
        // throw.
        binding = FragmentFirstBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView. EventBus requires a registered object to
        // declare at least one @Subscribe method, which eventCustomView supplies; without it this
        // call would throw.
        EventBus.getDefault().register(this)
        // The !! throws if the fragment has no context at this point. sharedPref must be set here
        // because the line below, setBackgroundUp a few steps later and every listener's helpers
        // read it.
        sharedPref = context?.let { SharedPrefsHelper(it) }!!
        isAcceptClickEqual = sharedPref.get("choose_click_equal_share_pre", true)
        Log.d("123123","isAcceptClickEqual: $isAcceptClickEqual")
        // Listeners are attached before firebaseAnalytics is assigned, which works because they
        // only read it when a key is tapped, after onCreateView has returned.
        onClickNumber()

        // Creates soundPool before any tap can reach playSoundGun, which dereferences it with !!
        // once loaded is true.
        initAudio()

        // Gives every key its resting drawable for the saved theme before the page is first shown.
        setBackgroundUp()

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // The interstitial listener is installed before loading starts, so it is in place for the
        // load result.
        adsInterstitialIronSource()
        // A new load starts with each onCreateView, so an ad can be ready by the time showDialog
        // calls IronSource.showInterstitial.
        IronSource.loadInterstitial()
        return binding.root
    }

    ///////////////////////////////////////       BLOCK OF FUN ON_CLICK      //////////////////////////////////////

    //bắt người dùng  click vào các sò từ 1-> 9 và. %, /, *, (), +,-,-n la chu nhat ke^
    private fun onClickNumber() {
        // The flag must be true while setBackgroundNumberDown runs, since the painter finds the
        // key only through these flags. Lowering it before the delayed restore causes no gap
        // because setBackgroundUp repaints every key whatever the flags say.
        binding.cusZero.setOnClickListener {
            vibrate()
            isZero = true
                setBackgroundNumberDown()

            //chia se local
            playSoundGun()
            // Delivered only to receivers registered with LocalBroadcastManager for the action
            // "Zero"; the value travels as an Int under the extra key "zero".
            val intent = Intent()
            intent.action = "Zero"
            intent.putExtra("zero", 0)
            // context?.let skips the broadcast when the fragment has no context, so such a tap
            // changes only the visuals.
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }


            isZero = false
            // Each tap posts its own runnable and none are cancelled, so restores can overlap:
            // tapping 5 at 0 ms and 6 at 100 ms makes the first runnable, at 150 ms, repaint 6 to
            // its resting drawable only 50 ms after it was pressed.
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)

            // Every key logs the same event name "click_number" with no parameters, so analytics
            // sees how many taps happen but not which key was pressed.
            firebaseAnalytics.logEvent("click_number",null)
        }

        // Same sequence as the zero key. The broadcast action is "One" with an Int extra "one" set
        // to 0, and after the broadcast an EventClick("click") is posted on the default EventBus,
        // a step no other key's listener takes.
        binding.cusOne.setOnClickListener {
            vibrate()
            isOne = true
                setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "One"
            intent.putExtra("one", 0)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            //chia se
            EventBus.getDefault().post(EventClick("click"))
            isOne = false
            Handler(Looper.getMainLooper()).postDelayed({
               setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        // From this key through nine, the Int extra carries the digit itself under the lowercase
        // key name, for example "two" holding 2 and "nine" holding 9.
        binding.cusTwo.setOnClickListener {
            vibrate()
            isTwo = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Two"
            intent.putExtra("two", 2)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isTwo = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        binding.cusThree.setOnClickListener {
            vibrate()
            isThree = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Three"
            intent.putExtra("three", 3)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isThree = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        binding.cusFour.setOnClickListener {
            vibrate()
            isFour = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Four"
            intent.putExtra("four", 4)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isFour = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        binding.cusFive.setOnClickListener {
            vibrate()
            isFive = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Five"
            intent.putExtra("five", 5)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isFive = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }
        binding.cusSix.setOnClickListener {
            vibrate()
            isSix = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Six"
            intent.putExtra("six", 6)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isSix = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        binding.cusSeven.setOnClickListener {
            vibrate()
            isSeven = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Seven"
            intent.putExtra("seven", 7)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isSeven = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        binding.cusEight.setOnClickListener {
            vibrate()
            isEight = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Eight"
            intent.putExtra("eight", 8)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isEight = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        binding.cusNine.setOnClickListener {
            vibrate()
            isNine = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Nine"
            intent.putExtra("nine", 9)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isNine = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        // Operator and command keys switch to String extras: percent sends "%" under "percent", so
        // a receiver reading it with getIntExtra would get its default value instead of the
        // symbol.
        binding.cusPercent.setOnClickListener {
            vibrate()
            isPercent = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Percent"
            intent.putExtra("percent", "%")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isPercent = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        // Sends the word "Back" under the extra "back"; the action name alone already identifies
        // the command to receivers.
        binding.cusBack.setOnClickListener {
            vibrate()
            isBack = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Back"
            intent.putExtra("back", "Back")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isBack = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Same shape as Back, with action "Undo" and the extra "undo" holding the text "Undo".
        binding.cusUndo.setOnClickListener {
            vibrate()
            isUndo = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Undo"
            intent.putExtra("undo", "Undo")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isUndo = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Unlike most keys, this listener plays no click sound and its broadcast carries no extra,
        // so receivers of "Parentheses" act on the action alone.
        binding.cusParentheses.setOnClickListener {
            vibrate()
            isParentheses = true
            if (!isParentheses) {
                setBackgroundNumberDown()
            } else {
                setBackgroundUp()

            }
            var isStrLeft = 0
            var isStrRight = 0
            var isStrLeftContinueRight = 0

            if (isStrLeft == 0 && isStrRight > isStrLeftContinueRight) {
                binding.cusParentheses.setOnTouchListener { _, motionEvent ->
                    // Log thông tin của sự kiện chạm vào
                    Log.d("123456MotionEventTouch", "change")
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Xử lý khi ấn xuống (chạm xuống)
                            binding.cusParentheses.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.bg_background
                                )
                            )
                        }

                        MotionEvent.ACTION_UP -> {
                            // Xử lý khi nhả ra (ngừng chạm)
                            binding.cusParentheses.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_gray
                                )
                            )
                            true

                        }
                    }
                    // Trả về false để hệ thống tiếp tục xử lý sự kiện
                    false
                }
            }

            val intent = Intent()
            intent.action = "Parentheses"
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
            // Lowered before the 150 ms restore is posted, as in the other listeners, so the next
            // painter call does not treat the parentheses key as still pressed.
            isParentheses = false

            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        // The four arithmetic operators send their symbols as Strings: "*" here, then "/", "-" and
        // "+", each under the lowercase form of its action name.
        binding.cusMultiply.setOnClickListener {
            vibrate()
            isMutilply = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Multiply"
            intent.putExtra("multiply", "*")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isMutilply = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        binding.cusDivision.setOnClickListener {
            vibrate()
            isDivision = true
            setBackgroundNumberDown()

            playSoundGun()
            val intent = Intent()
            intent.action = "Division"
            intent.putExtra("division", "/")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isDivision = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        binding.cusMinus.setOnClickListener {
            vibrate()
            isMinus = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Minus"
            intent.putExtra("minus", "-")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isMinus = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        binding.cusPlus.setOnClickListener {
            vibrate()
            isPlus = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Plus"
            intent.putExtra("plus", "+")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isPlus = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Dot skips the pressed repaint: it vibrates, plays the click, sends "." under "dot" and
        // relies on the delayed resting repaint alone.
        binding.cusDot.setOnClickListener {
            vibrate()
            isDot = true

            playSoundGun()

            val intent = Intent()
            intent.action = "Dot"
            intent.putExtra("dot", ".")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isDot = false

            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)

        }

        // Negative broadcasts the Int 1 under the extra "negative" and, like parentheses, plays no
        // click sound.
        binding.cusNegative.setOnClickListener {
            vibrate()
            var isStrLeft = 0
            var isStrRightSpam = 0

            if(isStrLeft == 0 && isStrRightSpam > 0){
                binding.tvNegativeCall.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Xử lý khi ấn xuống (chạm xuống)
                            binding.tvNegativeCall.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_background))
                        }
                        MotionEvent.ACTION_UP -> {
                            // Xử lý khi nhả ra (ngừng chạm)
                            binding.tvNegativeCall.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_gray))
                            true
                        }

                    }
                    // Trả về false để hệ thống tiếp tục xử lý sự kiện
                    false
                }
            }


            setBackgroundNumberDown()

            var n = 1
            // n is fixed at 1 for each tap, so the logged value and the extra value are always the
            // same.
            Log.d("1234567", "nBeginAcs: $n")
            val intent = Intent()
            intent.action = "Negative"
            intent.putExtra("negative", n)
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }


            isNegative = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Del uses the delete/clear drawable family in both painters rather than the number
        // family, and its broadcast carries "Del" under "del".
        binding.cusDel.setOnClickListener(){
            vibrate()
            isDel = true
                setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action ="Del"
            intent.putExtra("del", "Del")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent)}



            if (!isDel){
                setBackgroundUp()
            }else{
                setBackgroundNumberDown()

            }
            isDel = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)
            firebaseAnalytics.logEvent("click_number",null)
        }

        // AC shares Del's drawable family in every theme and sends "Ac" under the extra "ac".
        binding.cusAc.setOnClickListener {
            vibrate()
            isAc = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            intent.action = "Ac"
            intent.putExtra("ac", "Ac")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isAc = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)

        }

        // The "=" listener chooses its paint from the text color of imgEqualCall, then runs the
        // press counter before the usual sound and broadcast, so an interstitial can be requested
        // before the "Equal" intent goes out.
        binding.cusEqual.setOnClickListener {
            vibrate()
            isEqual = true
            // resources.getColor resolves R.color.color_gray to an ARGB int. When the label's
            // current text color equals it, the key is painted pressed; otherwise every key is
            // repainted to its resting drawable.
            if (!(binding.imgEqualCall.currentTextColor == resources.getColor(R.color.color_gray))){
                setBackgroundUp()
            }else setBackgroundNumberDown()
            // Counting happens only when the setting read in onCreateView was true; changing that
            // setting does not affect an existing view until onCreateView runs again.
            if(isAcceptClickEqual){
                // The count is incremented first and stored right away, so the stored value
                // already includes this press when the ad check below runs.
                countClickEqual++
                sharedPref.put(Constaint.COUNT_CLICK_EQUAL,countClickEqual)
                Log.d("123013","countClickEqual: $countClickEqual")
                // Trigger presses are 6, 12, 18 and so on: at count 6, 6 % 6 is 0 and showDialog
                // runs; at 7 the remainder is 1 and nothing happens.
                if((countClickEqual % 6 == 0) && countClickEqual > 0){
                    LogUtils.showLogDebug("adsFake","countClickEqual: $countClickEqual")
                    showDialog()
                }
            }else{
                // With counting off, the count is only logged, unchanged, under the same tag.
                LogUtils.showLogDebug("adsFake","countClickEqual: $countClickEqual")
            }

            // The click sound and the "Equal" broadcast still go out on trigger presses; asking
            // for the ad does not end this listener early.
            playSoundGun()

            // Receivers for "Equal" get the word "Equal" under the extra "equal".
            val intent = Intent()
            intent.action = "Equal"
            intent.putExtra("equal", "Equal")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isEqual = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }
    }


    /**
     * Installs an interstitial listener whose callbacks have empty bodies, so no ad outcome
     * changes any state in this fragment. onCreateView calls it just before starting the load.
     */
    private fun adsInterstitialIronSource() {
        IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
            override fun onAdReady(adInfo: AdInfo?) {
            }

            override fun onAdLoadFailed(error: IronSourceError?) {
            }

            override fun onAdOpened(adInfo: AdInfo?) {
            }

            override fun onAdShowSucceeded(adInfo: AdInfo?) {

            }

            override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
            }

            override fun onAdClicked(adInfo: AdInfo?) {
            }

            override fun onAdClosed(adInfo: AdInfo?) {

            }

        })

    }

    //transformPage
    override fun transformPage(page: View, position: Float) {
        // As a ViewPager.PageTransformer this is called while pages scroll. It does not change the
        // page view; each call only lowers the one and two key flags.
        isOne = false
        isTwo = false
    }

    /**
     * Reads the music stream volume, builds the SoundPool and starts loading the button sample.
     * The non-null cast to AudioManager throws if context is null, so this must run while the
     * fragment is attached.
     */
    private fun initAudio() {
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both reads use streamType from the companion, the same music stream the pre-API-21
        // SoundPool plays on.
        val curVolume = audioManager!!.getStreamVolume(streamType)
        val maxVolume = audioManager!!.getStreamMaxVolume(streamType)
        // Volume is a 0 to 1 fraction: with the music stream at 6 of 15 steps, 6 / 15.0 gives 0.4,
        // and the click plays at 40% on both channels.
        volume = curVolume / maxVolume.toFloat()
        // API 21 and later use SoundPool.Builder with attributes marking the sound as game
        // sonification; older versions use the deprecated constructor tied to STREAM_MUSIC.
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttrib = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS)
                .build()
        } else {
            // Arguments are the stream limit, the stream type and a sample-rate quality of 0.
            SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
        }
        // The listener is attached before load() so the completion callback has a receiver; it
        // sets loaded without examining sampleId or status.
        soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status -> loaded = true }
        // load() returns at once and decodes in the background. The returned id is only playable
        // after the callback above fires, which is why playSoundGun checks loaded.
        soundIdGun = soundPool!!.load(context, R.raw.button_pressed, 1)
    }

    /**
     * Called by most key listeners right after the pressed paint. It plays nothing until the
     * sample has loaded and the "sound" setting equals "sound_on".
     */
    private fun playSoundGun() {
        if (loaded) {
            // The setting is re-read on every tap, so switching sound off elsewhere takes effect
            // on the next key press. The play call uses priority 1, loop 0 for a single play and
            // rate 1f for normal speed.
            if (sharedPref.get("sound", "") == "sound_on")
            // Play the sound with the correct volume
                soundPool!!.play(soundIdGun, volume, volume, 1, 0, 1f)
        }
    }

    /**
     * Sets the background of each keyboard button from the lock option saved
     * in the shared preferences.
     */
    private fun setBackgroundUp() {
        // Any exception thrown while reading the setting or assigning drawables is caught and
        // dropped, so a failing repaint, including one from a delayed runnable, leaves the
        // remaining keys unchanged instead of crashing.
        try {
            // Read on every call, so a theme saved elsewhere shows on the next restore without
            // recreating the view.
            val sharPrefLock = sharedPref.get(SHAREPREF_LOCK, "")

            // Names and drawables cross over: SHAREPREF_LOCK_TWO selects the _simple drawables,
            // while SHAREPREF_SIMPLE further down selects the _lock_two ones.
            if (sharPrefLock == SHAREPREF_LOCK_TWO) {
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_simple)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_simple)

            } else if (sharPrefLock == SHAREPREF_LOCK_ONE) {
                // Lock one uses numbers_lock_one for every key except Del and AC, which take
                // del_ac_lock_one, and "=", which takes equal_lock_one; lock two follows the same
                // shape with _simple drawables.
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_one)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_one)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_one)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)

            } else if (sharPrefLock == SHAREPREF_SIMPLE) {
                // This branch assigns the same drawables as the final else, so SHAREPREF_SIMPLE
                // looks identical to any unrecognised theme value.
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_two)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)

            } else if (sharPrefLock == SHAREPREF_LOCK_THREE) {
                // Lock three splits the keys into groups: percent, back, undo and parentheses use
                // the percent drawable; multiply, division, minus, plus, negative and dot use the
                // multiply drawable; Del and AC reuse the _simple del/ac drawable.
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_three)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_simple)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_three)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_three)
            } else if (sharPrefLock == SHAREPREF_LOCK_FOUR) {
                // Lock four follows lock three's grouping with _lock_four drawables, except that
                // Del and AC take del_ac_lock_two.
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_four)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_four)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_four)
            } else if (sharPrefLock == SHAREPREF_LOCK_FIVE) {
                // Lock five uses the same grouping with _lock_five drawables for every group,
                // including Del, AC and "=".
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_keyboard_percent_lock_five)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_five)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_five)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_five)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_keyboard_mutiply_lock_five)
            } else {
                // Any value matching none of the six theme constants gets the same resting
                // drawables as SHAREPREF_SIMPLE.
                binding.cusZero.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusOne.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusTwo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusThree.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFour.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusFive.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSix.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusSeven.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEight.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusNine.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPercent.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusBack.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusUndo.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDivision.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDel.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusAc.setBackgroundResource(R.drawable.ic_background_del_ac_lock_two)
                binding.cusMinus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusPlus.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusEqual.setBackgroundResource(R.drawable.ic_background_equal_lock_two)
                binding.cusNegative.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                binding.cusDot.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)

            }
        } catch (e: Exception) {

        }

    }

    // Sets the pressed background of the first pressed key according to the saved lock theme;
    // with no known theme, every pressed key gets the default pressed background.
    private fun setBackgroundNumberDown() {
        //check lock
        val checkBgLock: String? = sharedPref.get("SharePrefLock", "")
        // Kotlin's when runs only the first branch whose condition holds, tested top to bottom.
        // Branches are grouped by key, so with one raised flag the theme alone decides among that
        // key's branches. Example: theme "SharePrefLockThree" with isMutilply raised passes every
        // earlier branch and sets ic_click_multiply_lock_three on the multiply key.
        when {
            // Theme names are written as literals here while setBackgroundUp uses the companion
            // constants holding the same text; a theme renamed in one place must be renamed in the
            // other or its pressed and resting looks diverge.
            checkBgLock == "SharePrefLockTwo" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            // Under lock four every digit's pressed drawable is ic_click_percent_lock_four, the
            // same one the percent-group keys use in that theme.
            checkBgLock == "SharePrefLockFour" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isZero -> {
                binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isOne -> {
                binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isTwo -> {
                binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isThree -> {
                binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isFour -> {
                binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isFive -> {
                binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefLockTwo" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isSix -> {
                binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isSeven -> {
                binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isEight -> {
                binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isNine -> {
                binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_five)
            }
            // From percent onward, themes three to five use the percent-family pressed drawable
            // for percent, back, undo and parentheses, matching their resting group, while lock
            // one, lock two and simple keep the number drawables.
            checkBgLock == "SharePrefLockTwo" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isPercent -> {
                binding.cusPercent.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isBack -> {
                binding.cusBack.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }
            checkBgLock == "SharePrefLockTwo" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isUndo -> {
                binding.cusUndo.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isParentheses -> {
                binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_percent_lock_five)
            }

            // Multiply, division, minus, plus, negative and dot take the multiply-family pressed
            // drawable in themes three to five, matching their resting group in setBackgroundUp.
            checkBgLock == "SharePrefLockTwo" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isMutilply -> {
                binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDivision -> {
                binding.cusDivision.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            // Del and AC use their own del/ac pressed family in all six themes.
            checkBgLock == "SharePrefLockTwo" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDel -> {
                binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_simple)
            }
            checkBgLock == "SharePrefLockOne" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isAc -> {
                binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isMinus -> {
                binding.cusMinus.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isPlus -> {
                binding.cusPlus.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            // The "=" key has its own pressed family per theme; its listener calls this painter
            // only when the equal label's text color is gray.
            checkBgLock == "SharePrefLockTwo" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_simple)
            }
            checkBgLock == "SharePrefLockOne" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isEqual -> {
                binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_five)
            }

            // Negative's pressed branches match only while isNegative is true; they use number
            // drawables for lock one, lock two and simple, and multiply-family ones for themes
            // three to five.
            checkBgLock == "SharePrefLockTwo" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isNegative -> {
                binding.cusNegative.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }

            checkBgLock == "SharePrefLockTwo" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_simple)
            }
            checkBgLock == "SharePrefLockOne" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_one)
            }
            checkBgLock == "SharePrefSimple" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            checkBgLock == "SharePrefLockThree" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_three)
            }
            checkBgLock == "SharePrefLockFour" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_four)
            }
            checkBgLock == "SharePrefLockFive" && isDot -> {
                binding.cusDot.setBackgroundResource(R.drawable.ic_click_multiply_lock_five)
            }
            else -> {
                // Reached when no theme-and-flag pair matched, such as an unrecognised theme
                // value. Each flag is tested on its own here, so every raised flag's key gets the
                // lock_two pressed look; "=" takes equal_lock_two and Del and AC take
                // del_ac_lock_two.
                if (isZero) {
                    binding.cusZero.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isOne) {
                    binding.cusOne.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isTwo) {
                    binding.cusTwo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isThree) {
                    binding.cusThree.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isFour) {
                    binding.cusFour.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isFive) {
                    binding.cusFive.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isSix) {
                    binding.cusSix.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isSeven) {
                    binding.cusSeven.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isEight) {
                    binding.cusEight.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isNine) {
                    binding.cusNine.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isPercent) {
                    binding.cusPercent.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isBack) {
                    binding.cusBack.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isUndo) {
                    binding.cusUndo.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isParentheses) {
                    binding.cusParentheses.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isMutilply) {
                    binding.cusMultiply.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDivision) {
                    binding.cusDivision.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDel) {
                    binding.cusDel.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
                }
                if (isAc) {
                    binding.cusAc.setBackgroundResource(R.drawable.ic_click_del_ac_lock_two)
                }
                if (isMinus) {
                    binding.cusMinus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isPlus) {
                    binding.cusPlus.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isEqual) {
                    binding.cusEqual.setBackgroundResource(R.drawable.ic_click_equal_lock_two)
                }
                if (isNegative) {
                    binding.cusNegative.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
                if (isDot) {
                    binding.cusDot.setBackgroundResource(R.drawable.ic_click_number_lock_two)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, which runs again when the view is made
        // anew; the bus holds and posts to no fragment whose view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun eventCustomView(eventCustomView: EventCustomView) {
        eventStr = eventCustomView.click
    }

    /**
     * Runs first in every key listener. A 160 ms pulse fires only when the "vibrate" setting,
     * re-read per tap, equals "vibrate_on" and the device reports a vibrator.
     */
    private fun vibrate() {
        if (sharedPref.get("vibrate", "") == "vibrate_on") {
            val v =
                context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (v!!.hasVibrator()) {
                // vibrate(long) takes a duration in milliseconds and requires the VIBRATE
                // permission; it is the pre-API-26 form of the call.
                v.vibrate(160)
            }
        }
    }

    // Shows an interstitial on every fifth accepted click on "="
    private fun loadAdsWithCondition() {
        // A count of 0 also passes the % 5 test, as do 10 and 15; with isAcceptClickEqual false
        // nothing is shown whatever the count.
        if (isAcceptClickEqual && countClickEqual % 5 == 0) {
            EventBus.getDefault().post(EventFromFirstKeyboardFragment("show_ad_iron_source_interstitial"))
            IronSource.showInterstitial()
        }
    }

    /**
     * Posts the tag through EventBus before asking IronSource to show, so subscribers hear of the
     * attempt whether or not an interstitial is ready.
     */
    private fun showDialog() {
        EventBus.getDefault().post(EventFromFirstKeyboardFragment("show_ad_iron_source_interstitial"))
        IronSource.showInterstitial()
    }

    /**
     * Despite the property name, both showing paths post the fixed tag
     * "show_ad_iron_source_interstitial" in it, not a count.
     */
    data class EventFromFirstKeyboardFragment(val countClickEqual: String)

    companion object {
        /**
         * Stream whose current and maximum volume initAudio reads to derive the click volume.
         */
        private const val streamType = AudioManager.STREAM_MUSIC
        /**
         * Stored theme values; setBackgroundUp compares the setting against these constants, while
         * setBackgroundNumberDown compares against the same text written as literals.
         */
        const val SHAREPREF_LOCK_ONE = "SharePrefLockOne"
        const val SHAREPREF_LOCK_TWO = "SharePrefLockTwo"
        const val SHAREPREF_LOCK_THREE = "SharePrefLockThree"
        const val SHAREPREF_LOCK_FOUR = "SharePrefLockFour"
        const val SHAREPREF_SIMPLE = "SharePrefSimple"
        const val SHAREPREF_LOCK_FIVE: String = "SharePrefLockFive"
        /**
         * Preference key under which the theme value is stored; setBackgroundNumberDown reads the
         * same key spelled out as "SharePrefLock".
         */
        const val SHAREPREF_LOCK: String = "SharePrefLock"
    }
}
