package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.Const
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.activity.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.fragment_second_keyboard.*

class SecondKeyboardFragment : Fragment() {

    // Audio state, filled once by initAudio when the view is created. So volume is a snapshot of
    // the music stream level at that moment, and later volume changes are not picked up.
    private var audioManager: AudioManager? = null
    // Set by the SoundPool load callback. Until then playSoundGun plays nothing, so taps made
    // right after the view appears are silent.
    private var loaded: Boolean = false
    private var volume: Float = 0.toFloat()
    private var soundPool: SoundPool? = null
    private var soundIdGun: Int = 0
    // With a single stream, at most one click sound plays at a time.
    private val MAX_STREAMS = 1
    private lateinit var sharedPref: SharedPrefsHelper
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    // Per-key pressed flags that setBackgroundUp reads to choose between the reverse and normal
    // drawable. Each is set and cleared within the same click handler, so outside a handler they
    // are always false.
    private var isLn: Boolean = false
    private var isLog: Boolean = false
    private var isSin: Boolean = false
    private var isSinh: Boolean = false
    private var isAsin: Boolean = false
    private var isAsinh: Boolean = false
    private var isCos: Boolean = false
    private var isCosh: Boolean = false
    private var isAcos: Boolean = false
    private var isAcosh: Boolean = false
    private var isTan: Boolean = false
    private var isTanh: Boolean = false
    private var isAtan: Boolean = false
    private var isAtanh: Boolean = false

    companion object {
        /**
         * The click volume is the ratio of this stream's current and maximum volume. The
         * pre-Lollipop pool also plays on this stream.
         */
        private const val streamType = AudioManager.STREAM_MUSIC
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_keyboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sharedPref must be assigned before onClickNumber registers the handlers, because every
        // handler reads it through playSoundGun and the background methods. The cast requires the
        // host activity to be MainActivity, otherwise it throws ClassCastException.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        sharedPref = (activity as MainActivity).sharedPref
        // initAudio casts the result of context?.getSystemService to a non-null AudioManager, so
        // it only works while the fragment is attached, which holds in onViewCreated.
        initAudio()
        onClickNumber()
    }

    // Each key broadcasts its function as an action to the calculation screen.
    private fun onClickNumber() {
        // Every key runs the same steps in order: haptic pulse, all keys shown pressed, sound,
        // broadcast, flag cleared, then a restore posted 150 ms later on the main thread. The flag
        // is cleared before the restore runs, so setBackgroundUp sees it false and returns every
        // key to its normal drawable.
        ln.setOnClickListener {
            vibrate()
            isLn = true
            setBackgroundNumberDown()
            playSoundGun()

            // The calculation screen matches on the action string exactly, so renaming an action
            // or extra key here changes what it receives. The ln view sends "Log10" and the log
            // view sends "Log".
            val intent = Intent().apply {
                action = "Log10"
                putExtra("log10", "log10")
            }
            // When the fragment is detached, context is null and the broadcast is skipped without
            // error. Vibration is skipped the same way, but the analytics event is still logged.
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isLn = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            // Every function key logs this same event with no parameters, so the events do not
            // record which function was pressed.
            firebaseAnalytics.logEvent("click_number", null)
        }

        log.setOnClickListener {
            vibrate()
            isLog = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Log"
                putExtra("log", "log")
            }
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isLog = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        sin.setOnClickListener {
            vibrate()
            isSin = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Sin"
                putExtra("sin", "sin")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isSin = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        sinh.setOnClickListener {
            vibrate()
            isSinh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Sinh"
                putExtra("sinh", "sinh")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isSinh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        asin.setOnClickListener {
            vibrate()
            isAsin = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Sin_1"
                putExtra("sin_1", "sin_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAsin = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        asinh.setOnClickListener {
            vibrate()
            isAsinh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Sinh_1"
                putExtra("sinh_1", "sinh_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAsinh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        cos.setOnClickListener {
            vibrate()
            isCos = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Cos"
                putExtra("cos", "cos")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isCos = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        cosh.setOnClickListener {
            vibrate()
            isCosh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Cosh"
                putExtra("cosh", "cosh")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isCosh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        acos.setOnClickListener {
            vibrate()
            isAcos = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Cos_1"
                putExtra("cos_1", "cos_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAcos = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        acosh.setOnClickListener {
            vibrate()
            isAcosh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Cosh_1"
                putExtra("cosh_1", "cosh_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAcosh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        tan.setOnClickListener {
            vibrate()
            isTan = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Tan"
                putExtra("tan", "tan")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isTan = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        tanh.setOnClickListener {
            vibrate()
            isTanh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Tanh"
                putExtra("tanh", "tanh")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isTanh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        atan.setOnClickListener {
            vibrate()
            isAtan = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Tan_1"
                putExtra("tan_1", "tan_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAtan = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        atanh.setOnClickListener {
            vibrate()
            isAtanh = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent().apply {
                action = "Tanh_1"
                putExtra("tanh_1", "tanh_1")
            }

            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            isAtanh = false
            Handler(Looper.getMainLooper()).postDelayed({ setBackgroundUp() }, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }
    }

    // Builds a one-stream SoundPool and starts loading the click sound asynchronously. The volume
    // ratio is computed here once, not per tap.
    private fun initAudio() {
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolumeIndex = audioManager!!.getStreamVolume(streamType).toFloat()
        val maxVolumeIndex = audioManager!!.getStreamMaxVolume(streamType).toFloat()
        // A linear ratio in 0..1, used for both channels. For example, index 6 of a maximum of 15
        // gives 0.4.
        volume = currentVolumeIndex / maxVolumeIndex
        // SoundPool.Builder and AudioAttributes exist only from API 21. Older devices use the
        // constructor with the music stream and a quality of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder().setAudioAttributes(attrs).setMaxStreams(MAX_STREAMS).build()
        } else {
            soundPool = SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
        }
        soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
            loaded = true
        }

        // The returned id can only be played after the load callback fires, which is why
        // playSoundGun checks loaded first.
        soundIdGun = soundPool!!.load(context, R.raw.button_pressed, 1)
    }

    private fun playSoundGun() {
        if (loaded) {
            // Sound plays only when the stored value is exactly "sound_on". With no stored value
            // the default "" keeps the keys silent.
            if (sharedPref.get("sound", "") == "sound_on") {
                // Same volume on the left and right channels, priority 1, loop 0 so it plays once,
                // and rate 1f for normal speed.
                soundPool!!.play(soundIdGun, volume, volume, 1, 0, 1f)
            }
        }
    }

    // A 50 ms pulse on each tap. It needs the VIBRATE permission, and does nothing when the
    // context or the vibrator service is unavailable.
    private fun vibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(50)
    }

    // Switches all fourteen keys, not just the tapped one, to the pressed drawable for the current
    // theme.
    private fun setBackgroundNumberDown() {
        // Any theme value other than LIGHT_THEME, including an unset one that reads as "", selects
        // the dark drawables. setBackgroundUp applies the same rule, so both methods pick from the
        // same theme.
        if (sharedPref.get("theme", "") == Const.LIGHT_THEME) {
            ln.setBackgroundResource(0)
            ln.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            log.setBackgroundResource(0)
            log.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            sin.setBackgroundResource(0)
            sin.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            sinh.setBackgroundResource(0)
            sinh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            asin.setBackgroundResource(0)
            asin.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            asinh.setBackgroundResource(0)
            asinh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            cos.setBackgroundResource(0)
            cos.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            cosh.setBackgroundResource(0)
            cosh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            acos.setBackgroundResource(0)
            acos.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            acosh.setBackgroundResource(0)
            acosh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            tan.setBackgroundResource(0)
            tan.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            tanh.setBackgroundResource(0)
            tanh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            atan.setBackgroundResource(0)
            atan.setBackgroundResource(R.drawable.bg_second_key_number_reverse)

            atanh.setBackgroundResource(0)
            atanh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
        } else {
            ln.setBackgroundResource(0)
            ln.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            log.setBackgroundResource(0)
            log.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            sin.setBackgroundResource(0)
            sin.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            sinh.setBackgroundResource(0)
            sinh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            asin.setBackgroundResource(0)
            asin.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            asinh.setBackgroundResource(0)
            asinh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            cos.setBackgroundResource(0)
            cos.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            cosh.setBackgroundResource(0)
            cosh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            acos.setBackgroundResource(0)
            acos.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            acosh.setBackgroundResource(0)
            acosh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            tan.setBackgroundResource(0)
            tan.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            tanh.setBackgroundResource(0)
            tanh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            atan.setBackgroundResource(0)
            atan.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)

            atanh.setBackgroundResource(0)
            atanh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
        }
    }

    // Gives each key its normal drawable unless its flag is set, in which case the key keeps the
    // pressed look. It runs from a delayed main-thread post, so it reads the flags and the theme
    // as they are 150 ms after the tap.
    private fun setBackgroundUp() {
        if (sharedPref.get("theme", "") == Const.LIGHT_THEME) {
            if (isLn) {
                ln.setBackgroundResource(0)
                ln.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                ln.setBackgroundResource(0)
                ln.setBackgroundResource(R.drawable.bg_second_key_number)
            }

            if (isLog) {
                log.setBackgroundResource(0)
                log.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                log.setBackgroundResource(0)
                log.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isSin) {
                sin.setBackgroundResource(0)
                sin.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                sin.setBackgroundResource(0)
                sin.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isSinh) {
                sinh.setBackgroundResource(0)
                sinh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                sinh.setBackgroundResource(0)
                sinh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAsin) {
                asin.setBackgroundResource(0)
                asin.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                asin.setBackgroundResource(0)
                asin.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAsinh) {
                asinh.setBackgroundResource(0)
                asinh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                asinh.setBackgroundResource(0)
                asinh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isCos) {
                cos.setBackgroundResource(0)
                cos.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                cos.setBackgroundResource(0)
                cos.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isCosh) {
                cosh.setBackgroundResource(0)
                cosh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                cosh.setBackgroundResource(0)
                cosh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAcos) {
                acos.setBackgroundResource(0)
                acos.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                acos.setBackgroundResource(0)
                acos.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAcosh) {
                acosh.setBackgroundResource(0)
                acosh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                acosh.setBackgroundResource(0)
                acosh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isTan) {
                tan.setBackgroundResource(0)
                tan.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                tan.setBackgroundResource(0)
                tan.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isTanh) {
                tanh.setBackgroundResource(0)
                tanh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                tanh.setBackgroundResource(0)
                tanh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAtan) {
                atan.setBackgroundResource(0)
                atan.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                atan.setBackgroundResource(0)
                atan.setBackgroundResource(R.drawable.bg_second_key_number)
            }
            if (isAtanh) {
                atanh.setBackgroundResource(0)
                atanh.setBackgroundResource(R.drawable.bg_second_key_number_reverse)
            } else {
                atanh.setBackgroundResource(0)
                atanh.setBackgroundResource(R.drawable.bg_second_key_number)
            }
        } else {
            if (isLn) {
                ln.setBackgroundResource(0)
                ln.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                ln.setBackgroundResource(0)
                ln.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }

            if (isLog) {
                log.setBackgroundResource(0)
                log.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                log.setBackgroundResource(0)
                log.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isSin) {
                sin.setBackgroundResource(0)
                sin.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                sin.setBackgroundResource(0)
                sin.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isSinh) {
                sinh.setBackgroundResource(0)
                sinh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                sinh.setBackgroundResource(0)
                sinh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAsin) {
                asin.setBackgroundResource(0)
                asin.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                asin.setBackgroundResource(0)
                asin.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAsinh) {
                asinh.setBackgroundResource(0)
                asinh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                asinh.setBackgroundResource(0)
                asinh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isCos) {
                cos.setBackgroundResource(0)
                cos.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                cos.setBackgroundResource(0)
                cos.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isCosh) {
                cosh.setBackgroundResource(0)
                cosh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                cosh.setBackgroundResource(0)
                cosh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAcos) {
                acos.setBackgroundResource(0)
                acos.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                acos.setBackgroundResource(0)
                acos.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAcosh) {
                acosh.setBackgroundResource(0)
                acosh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                acosh.setBackgroundResource(0)
                acosh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isTan) {
                tan.setBackgroundResource(0)
                tan.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                tan.setBackgroundResource(0)
                tan.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isTanh) {
                tanh.setBackgroundResource(0)
                tanh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                tanh.setBackgroundResource(0)
                tanh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAtan) {
                atan.setBackgroundResource(0)
                atan.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                atan.setBackgroundResource(0)
                atan.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
            if (isAtanh) {
                atanh.setBackgroundResource(0)
                atanh.setBackgroundResource(R.drawable.bg_second_key_number_dark_reverse)
            } else {
                atanh.setBackgroundResource(0)
                atanh.setBackgroundResource(R.drawable.bg_second_key_number_dark)
            }
        }
    }

}
