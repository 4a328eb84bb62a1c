package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentSecondBinding
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A keyboard page whose keys compute nothing here. Each key announces itself through
 * LocalBroadcastManager, so whichever receiver in this process registered for the matching action
 * decides what the key does.
 */
class SecondKeyboardFragment : Fragment() {
    private lateinit var binding: FragmentSecondBinding
    private var isPi = false
    private var isX2 = false
    private var isXy = false
    private var isE2 = false
    private var isX3 = false
    private var isSqrt = false
    private var isDecimal = false
    private var isE = false
    private var isAbs = false
    private var isFactorial = false
    private var isLog = false
    private var isLn = false
    private var isSin = false
    private var isSinh = false
    private var isAsin = false
    private var isAsinh = false
    private var isCos = false
    private var isCosh = false
    private var isAcos = false
    private var isAcosh = false
    private var isTan = false
    private var isTanh = false
    private var isAtan = false
    private var isAtanh = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPref: SharedPrefsHelper

    /**
     * MAX_STREAMS, soundPool, soundIdGun, loaded, volume and audioManager are prepared by
     * initAudio. playSoundGun reads them on each tap, after onCreateView has run.
     */
    private val MAX_STREAMS = 5
    private var soundPool: SoundPool? = null
    private var soundIdGun: Int = 0
    private var loaded: Boolean = false
    private var volume: Float = 0f
    private var audioManager: AudioManager? = null

    companion object {
        private const val streamType = AudioManager.STREAM_MUSIC
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would give the view a parent twice and fail.
        binding = FragmentSecondBinding.inflate(inflater, container, false)
        // A fragment is attached during onCreateView, so context is normally non-null here. The !!
        // turns any other case into an immediate NullPointerException instead of a keyboard
        // without preferences.
        sharedPref = context?.let { SharedPrefsHelper(it) }!!
        // This only registers listeners. They read firebaseAnalytics, which is assigned a few
        // lines later. That works because no click can arrive before onCreateView returns. Moving
        // that assignment into a later callback would make an early tap throw
        // UninitializedPropertyAccessException.
        onClickNumber()
        setBackgroundUp()
        initAudio()
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        return binding.root
    }

    // Each key broadcasts its function locally, then restores the key background shortly after.
    private fun onClickNumber() {
        // All 24 handlers run the same order: haptic feedback, flag set, pressed look, sound,
        // broadcast, flag reset, delayed restore, analytics. A change to one key's sequence should
        // be made to all of them so the keys behave alike.
        binding.cusPi.setOnClickListener {
            vibrate()
            // The flag is true only while the synchronous calls down to the reset below are
            // running. It is false again before the listener returns, so nothing that runs later
            // can see it as true, including broadcast receivers, which LocalBroadcastManager calls
            // from a later main-thread message.
            isPi = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            // Receivers match this action by exact, case-sensitive string. If a name here no
            // longer matches, the key silently does nothing: sendBroadcast just returns false when
            // no receiver matches.
            intent.action = "Pi"
            // The extra key and value are the same lowercase form of the action. Rename all three
            // together.
            intent.putExtra("pi", "pi")
            // A detached fragment has no context, so the broadcast is dropped. The vibration,
            // sound and analytics event still happen.
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isPi = false
            // The background is restored 150 ms later rather than immediately, so whatever
            // setBackgroundNumberDown changed stays visible for that long. A new main-looper
            // Handler is created per tap and is not tied to the view. After several quick taps,
            // one restore fires 150 ms after each tap.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            // Every key on this page logs the same event name with no parameters. Analytics can
            // count taps here but cannot tell which key was pressed.
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusX2.setOnClickListener {
            vibrate()
            isX2 = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "X2"
            intent.putExtra("x2", "x2")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isX2 = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusXy.setOnClickListener {
            vibrate()
            isXy = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Xy"
            intent.putExtra("xy", "xy")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isXy = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusE2.setOnClickListener {
            vibrate()
            isE2 = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "E2"
            intent.putExtra("e2", "e2")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isE2 = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusX3.setOnClickListener {
            vibrate()
            isX3 = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "X3"
            intent.putExtra("x3", "x3")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isX3 = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusSqrt.setOnClickListener {
            vibrate()
            isSqrt = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sqrt"
            intent.putExtra("sqrt", "sqrt")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isSqrt = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusDecimal.setOnClickListener {
            vibrate()
            isDecimal = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Decimal"
            intent.putExtra("decimal", "decimal")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isDecimal = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusE.setOnClickListener {
            vibrate()
            isE = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "E"
            intent.putExtra("e", "e")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isE = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusAbsolute.setOnClickListener {
            vibrate()
            isAbs = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Absolute"
            intent.putExtra("absolute", "absolute")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAbs = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusFactorial.setOnClickListener {
            vibrate()
            isFactorial = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Factorial"
            intent.putExtra("factorial", "factorial")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isFactorial = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // This key sends "Log10" and toggles isLog, while the cusLog key below sends "Log" and
        // toggles isLn. Flag names do not follow action names, so match them by the binding field.
        binding.cusLog10.setOnClickListener {
            vibrate()
            isLog = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Log10"
            intent.putExtra("log10", "log10")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isLog = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusLog.setOnClickListener {
            vibrate()
            isLn = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Log"
            intent.putExtra("log", "log")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isLn = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusSin.setOnClickListener {
            vibrate()
            isSin = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sin"
            intent.putExtra("sin", "sin")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isSin = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusSinh.setOnClickListener {
            vibrate()
            isSinh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sinh"
            intent.putExtra("sinh", "sinh")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isSinh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // This action and Sinh1, Cos1, Cosh1, Tan1 and Tanh1 carry a trailing 1 in both action and
        // extra. The flags use other names, such as isAsin. Receivers must register these exact
        // spellings.
        binding.cusSin1.setOnClickListener {
            vibrate()
            isAsin = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sin1"
            intent.putExtra("sin1", "sin1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAsin = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusSinh1.setOnClickListener {
            vibrate()
            isAsinh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sinh1"
            intent.putExtra("sinh1", "sinh1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAsinh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusCos.setOnClickListener {
            vibrate()
            isCos = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cos"
            intent.putExtra("cos", "cos")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isCos = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusCosh.setOnClickListener {
            vibrate()
            isCosh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cosh"
            intent.putExtra("cosh", "cosh")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isCosh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusCos1.setOnClickListener {
            vibrate()
            isAcos = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cos1"
            intent.putExtra("cos1", "cos1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAcos = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusCosh1.setOnClickListener {
            vibrate()
            isAcosh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cosh1"
            intent.putExtra("cosh1", "cosh1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAcosh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusTan.setOnClickListener {
            vibrate()
            isTan = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tan"
            intent.putExtra("tan", "tan")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isTan = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusTanh.setOnClickListener {
            vibrate()
            isTanh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tanh"
            intent.putExtra("tanh", "tanh")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isTanh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusTan1.setOnClickListener {
            vibrate()
            isAtan = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tan1"
            intent.putExtra("tan1", "tan1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAtan = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.cusTanh1.setOnClickListener {
            vibrate()
            isAtanh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tanh1"
            intent.putExtra("tanh1", "tanh1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAtanh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }
    }
}
