/*
 * Drives one page of function keys that compute nothing themselves. Each tap runs the same steps:
 * a buzz if enabled, a pressed background on that key, a click sound if enabled, an in-process
 * broadcast of a fixed action string, and an analytics event. About 150 ms later, a repaint
 * returns every key to its resting background. setBackgroundNumberDown finds the key to darken
 * only through the one flag a listener has just raised, so a listener must raise its flag before
 * that call and may lower it right after. onCreateView must run first, because it creates the
 * binding, preference helper, sound pool and analytics instance that every tap reads.
 */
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
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.databinding.FragmentSecondBinding
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A keyboard page whose keys compute nothing here. Each key announces itself through
 * LocalBroadcastManager, so whichever receiver in this process registered for the matching action
 * decides what the key does. Its keys are restyled from the theme value stored under
 * "SharePrefLock".
 */
class SecondKeyboardFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by every listener, by both background methods and by each
     * delayed repaint. None of them may run before onCreateView assigns it, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSecondBinding
    /**
     * One flag per key, all false at start. setBackgroundNumberDown changes a key only while its
     * flag is true.
     */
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
    /**
     * Assigned as the last step of onCreateView, after the listeners are attached. That order is
     * enough, because a listener body runs only on a later tap, and by then onCreateView has
     * returned and this field is set.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Every tap reads preferences through this helper. vibrate checks "vibrate", playSoundGun
     * checks "sound", and both background methods check "SharePrefLock". Each tap calls get again
     * instead of keeping a value in this class.
     */
    private lateinit var sharedPref: SharedPrefsHelper

    /**
     * Caps how many copies of the click sound the pool mixes at once. It goes to the Builder on
     * newer devices and to the legacy constructor on older ones.
     */
    private val MAX_STREAMS = 5
    /**
     * Null until initAudio builds it. playSoundGun dereferences it with !! only after loaded is
     * true, and loaded is set only by the listener registered on this same pool, so that path runs
     * only after the pool exists.
     */
    private var soundPool: SoundPool? = null
    /**
     * Sample id that SoundPool.load returns for R.raw.button_pressed. It is 0 until initAudio
     * assigns it, and play needs it to pick the sample.
     */
    private var soundIdGun: Int = 0
    /**
     * Turned true by the load-complete callback in initAudio. Until then, taps still vibrate,
     * repaint, broadcast and log, but play no sound.
     */
    private var loaded: Boolean = false
    /**
     * Ratio of the music stream's current index to its maximum, so it lies in 0..1. It is computed
     * once in initAudio and used for both the left and right channels on every click.
     */
    private var volume: Float = 0f
    /**
     * Kept only so initAudio can read the stream's volume indexes. Nothing else in the class uses
     * it.
     */
    private var audioManager: AudioManager? = null

    companion object {
        /**
         * The stream whose volume sets the click loudness. The pre-Lollipop pool in initAudio also
         * plays on STREAM_MUSIC, so on old devices the loudness source and the output stream are
         * the same.
         */
        private const val streamType = AudioManager.STREAM_MUSIC
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false so the inflated root is not attached to container here. The returned root
        // becomes the fragment's view.
        binding = FragmentSecondBinding.inflate(inflater, container, false)
        // The safe call yields null when no context is attached, and then !! throws
        // NullPointerException. onCreateView therefore relies on the fragment being attached,
        // which the fragment lifecycle gives it at this point.
        sharedPref = context?.let { SharedPrefsHelper(it) }!!
        // Listeners are attached before the first paint. They only need binding and sharedPref
        // when a tap happens, and both are already set by this line.
        onClickNumber()
        // Paints the resting look once, so the keys match the stored theme before any tap. Without
        // this, the layout's own backgrounds would show until the first tap's delayed repaint.
        setBackgroundUp()
        // Starts loading the click sound. Loading finishes asynchronously, so taps in the first
        // moments after the view appears may be silent.
        initAudio()
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // The binding's root is the view the fragment shows. The listeners and backgrounds set
        // above are already on it.
        return binding.root
    }

    // Each key broadcasts its function locally, then restores the key background shortly after.
    private fun onClickNumber() {
        // Raises isPi and broadcasts action "Pi" with extra "pi". Every other key on this page
        // repeats the steps below, with only the flag, action, extra and view changed.
        binding.cusPi.setOnClickListener {
            // Feedback comes first, so the buzz starts before the repaint and broadcast. vibrate
            // does nothing unless the "vibrate" setting is exactly "vibrate_on".
            vibrate()
            // Must be true during the next call, because setBackgroundNumberDown picks the key to
            // darken only by which flag is raised.
            isPi = true
            // For example, with "SharePrefLockFour" stored, the chain skips the first four Pi
            // tests, matches the fifth, and gives cusPi ic_click_number_lock_four.
            setBackgroundNumberDown()
            // Silent unless the sample has finished loading and the "sound" setting is exactly
            // "sound_on".
            playSoundGun()
            // A bare Intent with no component. LocalBroadcastManager delivers it by action only,
            // and only to receivers registered in this process.
            val intent = Intent()
            intent.action = "Pi"
            // The extra's key and value are the lowercase form of the action name. A receiver can
            // match on the action alone or also read this extra.
            intent.putExtra("pi", "pi")
            // When the fragment is detached, context is null and the broadcast is skipped, but the
            // lines below still run.
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            // Lowered at once because the pressed background is already applied. If it stayed
            // true, a later tap on another key would hit the Pi branches first, since the chain
            // tests Pi before every other key, and cusPi would be darkened instead.
            isPi = false
            // Each tap makes a new main-thread Handler. Its runnable fires about 150 ms later and
            // repaints all 24 keys, not just this one, so the pressed look lasts only that long.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            // Logs the same event name with no parameters for every key on this page. Analytics
            // can count taps here but cannot tell which key was pressed.
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isX2 and broadcasts action "X2" with extra "x2". Its branches are the seventh to
        // twelfth in setBackgroundNumberDown. With "SharePrefLockOne" stored, all six Pi tests
        // fail because isPi is false, and the eighth branch matches, giving cusX2
        // ic_click_number_lock_one. About 150 ms later, setBackgroundUp's "SharePrefLockOne"
        // branch paints it ic_background_numbers_lock_one again.
        binding.cusX2.setOnClickListener {
            vibrate()
            isX2 = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "X2"
            intent.putExtra("x2", "x2")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            // Lowering the flag before the delay matters: the delayed repaint does not read flags
            // at all, so only the synchronous down call ever needed isX2 true.
            isX2 = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isXy and broadcasts action "Xy" with extra "xy". Its block is branches thirteen
        // to eighteen of the down chain. Under "SharePrefSimple", the fifteenth branch matches and
        // cusXy gets ic_click_number_lock_two. The release then returns it to
        // ic_background_numbers_lock_two, the same pair the unknown-theme fallbacks use.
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

        // Raises isE2 and broadcasts action "E2" with extra "e2". Under "SharePrefLockTwo", the
        // nineteenth branch of the chain gives cusE2 ic_click_number_simple. The release paints
        // ic_background_numbers_simple, because setBackgroundUp pairs "SharePrefLockTwo" with the
        // simple drawables too.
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

        // Raises isX3 and broadcasts action "X3" with extra "x3". If the stored theme matches none
        // of the six known strings, every one of the 144 theme tests fails and the final else
        // runs. That else darkens cusX3 with ic_click_number_lock_two because isX3 is the only
        // raised flag, and setBackgroundUp's else branch later restores
        // ic_background_numbers_lock_two.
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

        // Raises isSqrt and broadcasts action "Sqrt" with extra "sqrt". Under
        // "SharePrefLockThree", the thirty-fourth branch gives cusSqrt ic_click_number_lock_three.
        // What the key does to the expression is up to whichever receiver handles "Sqrt"; this
        // fragment only sends the name.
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

        // Raises isDecimal and broadcasts action "Decimal" with extra "decimal". With
        // "SharePrefLockFive" stored, the chain fails 41 tests, six for each of the first six keys
        // and five more inside this key's block. The forty-second branch then gives cusDecimal
        // ic_click_number_lock_five.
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

        // Raises isE and broadcasts action "E" with extra "e". This key and the E2 key have
        // separate flags, actions, extras and chain blocks; here the chain uses the forty-third to
        // forty-eighth branches. Under "SharePrefLockFour", the forty-seventh gives cusE
        // ic_click_number_lock_four.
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

        // The flag is isAbs, while the view is cusAbsolute and the action is "Absolute" with extra
        // "absolute". The down chain's ninth block, branches forty-nine to fifty-four, darkens
        // cusAbsolute when isAbs is true. Under "SharePrefLockOne", the fiftieth branch applies
        // ic_click_number_lock_one.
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

        // Raises isFactorial and broadcasts action "Factorial" with extra "factorial". Under
        // "SharePrefSimple", the fifty-seventh branch gives cusFactorial ic_click_number_lock_two.
        // Like every key here, it logs only the shared "click_number" event.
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

        // This key sends "Log10" (ln) and toggles isLn, while the cusLog key below sends "Log"
        // (log10) and toggles isLog. Flag names do not follow action names, so match them by the
        // binding field.
        binding.cusLog10.setOnClickListener {
            vibrate()
            // Raising isLn selects branches sixty-one to sixty-six of the down chain, and those
            // repaint cusLog10. With "SharePrefLockTwo" stored, the sixty-first branch gives this
            // key ic_click_number_simple.
            isLn = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            // Receivers register for this literal string. If it changes here but not in them, a
            // tap gives only its feedback and has no effect on the calculation.
            intent.action = "Log10"
            intent.putExtra("log10", "log10")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isLn = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isLog and broadcasts action "Log" with extra "log". Its block is branches
        // sixty-seven to seventy-two and follows the isLn block. Under "SharePrefLockThree", the
        // seventieth branch gives cusLog ic_click_number_lock_three, and the release paints
        // ic_background_numbers_lock_three.
        binding.cusLog.setOnClickListener {
            vibrate()
            isLog = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Log"
            intent.putExtra("log", "log")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isLog = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isSin and broadcasts action "Sin" with extra "sin". Under "SharePrefLockFive",
        // the seventy-eighth branch gives cusSin ic_click_number_lock_five. Each tap posts its own
        // repaint, so two taps 100 ms apart repaint all keys at about 150 ms and 250 ms after the
        // first tap.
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

        // Raises isSinh and broadcasts action "Sinh" with extra "sinh".
        // LocalBroadcastManager.sendBroadcast queues the intent, and receivers run later on the
        // main thread, after this listener has returned. Under "SharePrefLockOne", the eightieth
        // branch gives cusSinh ic_click_number_lock_one.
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

        // This action and Sinh_1, Cos_1, Cosh_1, Tan_1 and Tanh_1 carry a trailing _1 in both action
        // and extra. The flags use other names, such as isAsin. Receivers must register these exact
        // spellings.
        binding.cusSin1.setOnClickListener {
            vibrate()
            // The isAsin block follows the isSinh block in the down chain. Under
            // "SharePrefLockFour", the eighty-ninth branch gives cusSin1
            // ic_click_number_lock_four.
            isAsin = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sin_1"
            intent.putExtra("sin_1", "sin_1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAsin = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isAsinh and broadcasts action "Sinh_1" with extra "sinh_1". Its block is branches
        // ninety-one to ninety-six. Under "SharePrefSimple", the ninety-third gives cusSinh1
        // ic_click_number_lock_two, and the release restores ic_background_numbers_lock_two.
        binding.cusSinh1.setOnClickListener {
            vibrate()
            isAsinh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Sinh_1"
            intent.putExtra("sinh_1", "sinh_1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAsinh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isCos and broadcasts action "Cos" with extra "cos". Under "SharePrefLockTwo", the
        // ninety-seventh branch gives cusCos ic_click_number_simple. If the tap lands after the
        // fragment detaches, nothing is broadcast, but the sound and the delayed repaint still
        // run.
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

        // Raises isCosh and broadcasts action "Cosh" with extra "cosh". Under
        // "SharePrefLockThree", the hundred-and-sixth branch gives cusCosh
        // ic_click_number_lock_three. The buzz starts before the repaint because vibrate is the
        // first call in the listener.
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

        // Raises isAcos and broadcasts action "Cos_1" with extra "cos_1". Its block is branches
        // one hundred and nine to one hundred and fourteen. Under "SharePrefLockFive", the last of
        // them gives cusCos1 ic_click_number_lock_five.
        binding.cusCos1.setOnClickListener {
            vibrate()
            isAcos = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cos_1"
            intent.putExtra("cos_1", "cos_1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAcos = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isAcosh and broadcasts action "Cosh_1" with extra "cosh_1". Under
        // "SharePrefLockOne", the hundred-and-sixteenth branch gives cusCosh1
        // ic_click_number_lock_one, and setBackgroundUp later restores
        // ic_background_numbers_lock_one.
        binding.cusCosh1.setOnClickListener {
            vibrate()
            isAcosh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Cosh_1"
            intent.putExtra("cosh_1", "cosh_1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAcosh = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isTan and broadcasts action "Tan" with extra "tan". Under "SharePrefLockFour",
        // the hundred-and-twenty-fifth branch gives cusTan ic_click_number_lock_four. The sound
        // and buzz settings gate only their own feedback; the broadcast and analytics run either
        // way.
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

        // Raises isTanh and broadcasts action "Tanh" with extra "tanh". Both background methods
        // read "SharePrefLock" again on every tap. A theme saved between two taps therefore shows
        // on the second tap's press and release. Under "SharePrefSimple", the
        // hundred-and-twenty-ninth branch matches.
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

        // Raises isAtan and broadcasts action "Tan_1" with extra "tan_1". Its block is branches
        // one hundred and thirty-three to one hundred and thirty-eight. Under "SharePrefLockTwo",
        // the first of them gives cusTan1 ic_click_number_simple.
        binding.cusTan1.setOnClickListener {
            vibrate()
            isAtan = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tan_1"
            intent.putExtra("tan_1", "tan_1")
            context?.let { it1 -> LocalBroadcastManager.getInstance(it1).sendBroadcast(intent) }
            isAtan = false
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setBackgroundUp()
                }, 150
            )
            firebaseAnalytics.logEvent("click_number", null)
        }

        // Raises isAtanh and broadcasts action "Tanh_1" with extra "tanh_1". Its block is the last
        // in the chain, branches one hundred and thirty-nine to one hundred and forty-four. Under
        // "SharePrefLockThree", the hundred-and-forty-second gives cusTanh1
        // ic_click_number_lock_three.
        binding.cusTanh1.setOnClickListener {
            vibrate()
            isAtanh = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Tanh_1"
            intent.putExtra("tanh_1", "tanh_1")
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

    // Builds a SoundPool and starts loading the click sound asynchronously. The volume
    // ratio is computed here once, not per tap.
    private fun initAudio() {
        // When context is null, the safe call yields null, and casting null to the non-null
        // AudioManager type throws. initAudio therefore has to run while the fragment is attached,
        // as it does from onCreateView.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both indexes become Float so the division below is fractional. As Ints, 9 / 15 would
        // give 0.
        val currentVolumeIndex = audioManager!!.getStreamVolume(streamType).toFloat()
        val maxVolumeIndex = audioManager!!.getStreamMaxVolume(streamType).toFloat()
        // For example, index 9 of a maximum 15 gives 0.6. The value is not recomputed, so a volume
        // change made after the view is created does not change the click loudness until the view
        // is created again.
        volume = currentVolumeIndex / maxVolumeIndex
        // SoundPool.Builder and AudioAttributes exist from API 21; older devices fall back to the
        // legacy constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Marks the clicks as short sonification sounds with game usage. The system's audio
            // policy uses these attributes when it plays the pool's streams.
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder().setAudioAttributes(attrs).setMaxStreams(MAX_STREAMS).build()
        } else {
            // Legacy constructor: up to MAX_STREAMS voices on STREAM_MUSIC, with 0 as the
            // sample-rate quality argument.
            soundPool = SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
        }
        // Runs when a load on this pool completes. playSoundGun checks loaded, so it never calls
        // play before this callback has run at least once.
        soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
            loaded = true
        }

        // The listener is registered before this load starts, so the completion callback is in
        // place when loading finishes. The last argument is the load priority, and the returned id
        // is what play needs.
        soundIdGun = soundPool!!.load(context, R.raw.button_pressed, 1)
    }

    /**
     * Plays one non-looping copy of the click at normal rate, using the cached volume on both
     * channels. It plays only when the sample has loaded and the "sound" setting is exactly
     * "sound_on"; any other stored value keeps taps silent.
     */
    private fun playSoundGun() {
        if (loaded) {
            if (sharedPref.get("sound", "") == "sound_on") {
                // Arguments in order: sample id, left and right volume in 0..1, stream priority 1,
                // loop 0 meaning play once, and rate 1f meaning normal speed.
                soundPool!!.play(soundIdGun, volume, volume, 1, 0, 1f)
            }
        }
    }

    // Sets the background of each keyboard button according to the stored lock theme.
    private fun setBackgroundUp() {
        // Six stored values each map to one resting drawable for all 24 keys. "SharePrefLockTwo"
        // paints the _simple drawable and "SharePrefSimple" paints the _lock_two drawable.
        // setBackgroundNumberDown pairs them the same way, so pressed and resting looks stay in
        // one family.
        when (sharedPref.get("SharePrefLock", "")) {
            "SharePrefLockOne" -> {
                // apply lets the block name the binding's key views directly. The 24 calls cover
                // the same 24 views that onClickNumber gives listeners, so every key is restored,
                // whichever one was tapped.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_one)
                }
            }

            "SharePrefLockTwo" -> {
                // Resting drawable for "SharePrefLockTwo". Its pressed counterpart in
                // setBackgroundNumberDown is ic_click_number_simple.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_simple)
                }
            }

            "SharePrefSimple" -> {
                // Resting drawable for "SharePrefSimple". The else branch below uses the same
                // drawable, so this theme and an unrecognised value look alike at rest.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                }
            }

            "SharePrefLockThree" -> {
                // Resting drawable for "SharePrefLockThree". It is paired with
                // ic_click_number_lock_three on press.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_three)
                }
            }

            "SharePrefLockFour" -> {
                // Resting drawable for "SharePrefLockFour". It is paired with
                // ic_click_number_lock_four on press.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_four)
                }
            }

            "SharePrefLockFive" -> {
                // Resting drawable for "SharePrefLockFive". It is paired with
                // ic_click_number_lock_five on press.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_five)
                }
            }

            else -> {
                // Catches every stored value other than the six strings above. It paints the same
                // drawable as "SharePrefSimple", matching the pressed fallback in
                // setBackgroundNumberDown's final else.
                binding.apply {
                    cusPi.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusXy.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE2.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusX3.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSqrt.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusDecimal.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusE.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusAbsolute.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusFactorial.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusLog10.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSin1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusSinh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCos1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusCosh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTan1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                    cusTanh1.setBackgroundResource(R.drawable.ic_background_numbers_lock_two)
                }
            }
        }
    }

    // Sets the pressed key's background from the saved lock style.
    private fun setBackgroundNumberDown() {
        // Read once per call. Every branch below pairs one theme string with one key flag, so a
        // branch matches only when both the stored theme and the raised flag agree.
        var getLock = sharedPref.get("SharePrefLock", "")
        // The chain tests keys in a fixed order, from Pi to isAtanh, with six themes per key, and
        // stops at the first match. With a known theme, only one key changes; only the final else
        // can darken several keys, one per raised flag. For example, "SharePrefLockTwo" with isPi
        // raised matches here and gives cusPi ic_click_number_simple.
        if (getLock != null && getLock == "SharePrefLockTwo" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isPi) {
            binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isX2) {
            // The first X2 branch. It is reached only after all six Pi tests fail, which is always
            // the case when isPi is false.
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isX2) {
            binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isXy) {
            binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isE2) {
            binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isX3) {
            binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSqrt) {
            binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isDecimal) {
            binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isE) {
            binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAbs) {
            binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isFactorial) {
            binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isLn) {
            // The isLn block repaints cusLog10, and the isLog block right after it repaints
            // cusLog.
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isLn) {
            binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isLog) {
            binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSin) {
            binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isSinh) {
            binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAsin) {
            // isAsin darkens cusSin1. Here and in the next five blocks, the flag and view names
            // differ, so trace each block by its view.
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAsin) {
            binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAsinh) {
            binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isCos) {
            binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isCosh) {
            binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAcos) {
            binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAcosh) {
            binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isTan) {
            binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isTanh) {
            binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAtan) {
            binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else if (getLock != null && getLock == "SharePrefLockTwo" && isAtanh) {
            // The first of the last six theme branches among the 144 (24 keys times 6 themes). The
            // else below runs when the theme matches none of the six, or when no flag is raised.
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_simple)
        } else if (getLock != null && getLock == "SharePrefLockOne" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_one)
        } else if (getLock != null && getLock == "SharePrefSimple" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
        } else if (getLock != null && getLock == "SharePrefLockThree" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_three)
        } else if (getLock != null && getLock == "SharePrefLockFour" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_four)
        } else if (getLock != null && getLock == "SharePrefLockFive" && isAtanh) {
            binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_five)
        } else {
            // Unknown theme: each raised flag gets ic_click_number_lock_two on its own key, each
            // checked separately. Listeners raise one flag and lower it before they return, so on
            // the main thread a single key changes here. With a known theme but no flag raised,
            // every test below is false and nothing changes.
            if (isPi) {
                binding.cusPi.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isX2) {
                binding.cusX2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isXy) {
                binding.cusXy.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isE2) {
                binding.cusE2.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isX3) {
                binding.cusX3.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSqrt) {
                binding.cusSqrt.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isDecimal) {
                binding.cusDecimal.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isE) {
                binding.cusE.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAbs) {
                binding.cusAbsolute.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isFactorial) {
                binding.cusFactorial.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            // isLn pairs with cusLog10 here, just as in the chain above.
            if (isLn) {
                binding.cusLog10.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isLog) {
                binding.cusLog.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSin) {
                binding.cusSin.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isSinh) {
                binding.cusSinh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAsin) {
                binding.cusSin1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAsinh) {
                binding.cusSinh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isCos) {
                binding.cusCos.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isCosh) {
                binding.cusCosh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAcos) {
                binding.cusCos1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAcosh) {
                binding.cusCosh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isTan) {
                binding.cusTan.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isTanh) {
                binding.cusTanh.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAtan) {
                binding.cusTan1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
            if (isAtanh) {
                binding.cusTanh1.setBackgroundResource(R.drawable.ic_click_number_lock_two)
            }
        }
    }

    // Vibrates briefly when vibration is turned on in the settings.
    private fun vibrate() {
        // Compares against the exact string "vibrate_on". Any other stored value disables the
        // buzz.
        if (sharedPref.get("vibrate", "") == "vibrate_on") {
            // As in initAudio, a null context makes the cast throw. The listeners that call this
            // run only on taps on this fragment's views.
            val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // hasVibrator is false on devices without vibration hardware, and then the call is
            // skipped.
            if (v.hasVibrator()) {
                // Duration in milliseconds: 160 ms, slightly longer than the 150 ms the pressed
                // background is shown.
                v.vibrate(160)
            }
        }
    }

    /**
     * Only the base class teardown runs; this override adds nothing to it.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
