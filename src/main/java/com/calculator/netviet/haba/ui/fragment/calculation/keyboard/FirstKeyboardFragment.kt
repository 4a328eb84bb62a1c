package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import org.greenrobot.eventbus.EventBus

class FirstKeyboardFragment : Fragment(), ViewPager.PageTransformer {
    private lateinit var binding: FragmentFirstBinding
    private var intentFilter: IntentFilter? = null
    private var loaded: Boolean = false

    private val MAX_STREAMS: Int = 5
    private var soundPool: SoundPool? = null
    private var audioManager: AudioManager? = null
    private var volume: Float = 0f

    private var soundIdGun: Int = 0

    private var strBackGround: String = ""

    private var isNegative = false
    private var stateNegative = 0

    private var isParentheses = false
    private var stateParentheses = 0

    private var mBroadCast: BroadcastReceiver? = null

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

    private lateinit var sharedPref: SharedPrefsHelper
    private var isAcceptClickEqual = false
    private var countClickEqual = 0

    private var eventStr = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here (false), because the fragment attaches the view it
        // returns.
        binding = FragmentFirstBinding.inflate(inflater, container, false)
        // This fragment's view setup registers it with the default EventBus. The One key posts
        // EventClick to that bus.
        EventBus.getDefault().register(this)
        // The !! throws if the fragment has no context. During onCreateView it is attached, so a
        // context is present.
        sharedPref = context?.let { SharedPrefsHelper(it) }!!
        // Defaults to true, so counting Equal taps is on until the preference is stored as false.
        isAcceptClickEqual = sharedPref.get("choose_click_equal_share_pre", true)
        Log.d("123123","isAcceptClickEqual: $isAcceptClickEqual")
        onClickNumber()

        initAudio()

        setBackgroundUp()

        // Assigned after the click listeners are installed. The listeners read it only when a key
        // is tapped, which is after onCreateView returns, so it is always set by then.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // The listener is registered before the load request below, so the result of that load
        // reaches it. Every callback is empty, so ad events have no effect here.
        adsInterstitialIronSource()
        // Loading starts each time the view is created. The ad listener set just above is replaced
        // on every call.
        IronSource.loadInterstitial()
        return binding.root
    }

    ///////////////////////////////////////       BLOCK OF FUN ON_CLICK      //////////////////////////////////////

    //bắt người dùng  click vào các sò từ 1-> 9 và. %, /, *, (), +,-,-n la chu nhat ke^
    private fun onClickNumber() {
        binding.cusZero.setOnClickListener {
            vibrate()
            // Each key flag is raised just before setBackgroundNumberDown and lowered before the
            // delayed restore. It is therefore true only while this handler runs, never when the
            // restore fires.
            isZero = true
                setBackgroundNumberDown()

            //chia se local
            playSoundGun()
            val intent = Intent()
            intent.action = "Zero"
            intent.putExtra("zero", 0)
            // The action name and extra key form the contract with the receiver of the local
            // broadcast. Renaming either one on this side alone breaks that key. The broadcast is
            // skipped if the fragment has no context.
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }


            isZero = false
            // The pressed background stays for 150 ms, then is reset on the main thread. Quick
            // taps each queue their own reset.
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            },150)

            // Every key, operators included, logs the same "click_number" event with no
            // parameters, so analytics cannot tell the keys apart.
            firebaseAnalytics.logEvent("click_number",null)
        }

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

            // This intent carries no extra, so the receiver can only go by the action
            // "Parentheses".
            val intent = Intent()
            intent.action = "Parentheses"
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
            isParentheses = false

            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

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

        // Unlike the other keys, Dot never sets the down background. It only schedules the reset
        // to the up background.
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

        // This key plays no sound and does not set isNegative to true. It sends the extra
        // "negative" with the value 1.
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

        binding.cusAc.setOnClickListener {
            vibrate()
            isAc = true
            setBackgroundNumberDown()

            playSoundGun()

            val intent = Intent()
            // The action is "Ac1" with the extra key "ac1", not "Ac". A receiver must match this
            // exact name.
            intent.action = "Ac1"
            intent.putExtra("ac1", "Ac1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }

            isAc = false
            Handler(Looper.getMainLooper()).postDelayed({
                setBackgroundUp()
            }, 150)
            firebaseAnalytics.logEvent("click_number", null)

        }

        // Order inside this handler: first the background, then counting and maybe the dialog,
        // then the sound, then the broadcast. The dialog therefore opens before the "Equal"
        // broadcast is sent.
        binding.cusEqual.setOnClickListener {
            vibrate()
            isEqual = true
            // The pressed look depends on the current text colour of imgEqualCall. Gray text gives
            // the down background and any other colour gives the up one. The delayed restore below
            // then sets the up background either way.
            if (!(binding.imgEqualCall.currentTextColor == resources.getColor(R.color.color_gray))){
                setBackgroundUp()
            }else setBackgroundNumberDown()
            // When the preference is off, taps are neither counted nor stored, and the dialog
            // never opens from this key.
            if(isAcceptClickEqual){
                // The tap is counted and stored under COUNT_CLICK_EQUAL before the check, so the
                // stored value includes the tap that may open the dialog. The in-memory count
                // starts at 0 for each fragment instance.
                countClickEqual++
                sharedPref.put(Constaint.COUNT_CLICK_EQUAL,countClickEqual)
                Log.d("123013","countClickEqual: $countClickEqual")
                // Every sixth accepted tap opens the dialog: counts 6, 12 and 18 do, counts 1 to 5
                // and 7 to 11 don't. The counter is incremented just above, so it is at least 1
                // here and the second check always holds.
                if((countClickEqual % 6 == 0) && countClickEqual > 0){
                    LogUtils.showLogDebug("adsFake","countClickEqual: $countClickEqual")
                    showDialog()
                }
            }else{
                LogUtils.showLogDebug("adsFake","countClickEqual: $countClickEqual")
            }

            playSoundGun()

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

    companion object {
        /**
         * Stream type used for audio, the media or music stream, so key sounds follow the media
         * volume.
         */
        private const val streamType = AudioManager.STREAM_MUSIC
    }
}
