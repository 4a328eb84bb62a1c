package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Besides holding the keys, this fragment acts as the pager's page transformer.
 */
class FirstKeyboardFragment : Fragment() , ViewPager.PageTransformer{

    //sound
    private var soundPool: SoundPool? = null
    private var soundIdGun = 0

    /**
     * A single playback stream for key sounds.
     */
    private val MAX_STREAMS = 1
    private lateinit var sharedPref: SharedPrefsHelper

    private var volume = 0f
    private var loaded = false
    private var audioManager: AudioManager? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    //boolean
    private var isOne: Boolean = false
    private var isTwo: Boolean = false
    private var isNine: Boolean = false
    private var isPercent: Boolean = false
    private var isBack: Boolean = false
    private var isUndo: Boolean = false
    private var isParentheses: Boolean = false
    private var isMutilply: Boolean = false
    private var isDivision: Boolean = false
    private var isMinus: Boolean = false
    private var isPlus: Boolean = false
    private var isDot: Boolean = false
    private var isNegative: Boolean = false
    private var isDel: Boolean = false
    private var isAc: Boolean = false
    private var isEqual: Boolean = false


    //key state
    private var stateParentheses = 0
    /**
     * Toggle for the negative key: 0 sends "Negative_1" next, 1 sends "Negative_2".
     */
    private var stateNegative = 0
    /**
     * Counts equal presses, for loadAdsWithCondition.
     */
    private var countClickEqual = 0

    //transformPage
    override fun transformPage(page: View, position: Float) {
        // The pager calls this for every page on each scroll frame, so these flags are cleared
        // repeatedly while swiping.
        isOne = false
        isTwo = false
    }

    private fun initAudio() {
        // Needs an attached fragment: a null context makes this cast throw.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val curVolume = audioManager!!.getStreamVolume(streamType)
        val maxVolume = audioManager!!.getStreamMaxVolume(streamType)
        // Scales the current music volume to 0..1 for SoundPool.play. For example, 7 of 15 gives
        // about 0.47. A volume of 0 gives silent playback.
        volume = curVolume / maxVolume.toFloat()
        // API 21 and above take AudioAttributes. Older versions only accept the stream-type
        // constructor.
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttrib = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // With one stream, a new play can stop a sound that is still playing, so rapid presses
            // cut each other off rather than overlapping.
            SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS)
                .build()
        } else {
            SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
        }
        // Loading is asynchronous. The flag is set for any status, so it marks that loading
        // finished, not that it succeeded.
        soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status -> loaded = true }
        soundIdGun = soundPool!!.load(context, R.raw.button_pressed, 1)
    }

    private fun playSoundGun() {
        // Presses that arrive before the sample finishes loading play no sound.
        if (loaded) {
            val volume = volume

            // A missing preference reads as the empty default, so sound stays off until "sound_on"
            // is stored.
            if (sharedPref.get("sound", "") == "sound_on")
            // Play the sound with the correct volume
                soundPool!!.play(soundIdGun, volume, volume, 1, 0, 1f)
        }
    }

    companion object {
        private val streamType = AudioManager.STREAM_MUSIC
    }

    // Each key press broadcasts its action locally and logs a click event
    private fun onClickNumber() {
        // Every key follows the same order. The key's flag is true only while this handler runs,
        // so setBackgroundNumberDown can tell which key is down. Then comes sound, a local
        // broadcast keyed by its action string, a delayed restore of the key look, and an
        // analytics event.
        binding.imgBtnNumber9.setOnClickListener {
            vibrate()
            isNine = true
            setBackgroundNumberDown()
            playSoundGun()

            // Receivers match on the action "Nine" and read the value from the "nine" extra.
            val intent = Intent()
            intent.action = "Nine"
            intent.putExtra("nine", 9)
            // If the fragment is detached there is no context, and the press is not broadcast.
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isNine = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            // The pressed look lasts 150 ms before setBackgroundUp restores it on the main thread.
            handler.postDelayed(runnableCode, 150)
            // All keys log the same event name with no parameters, so events do not record which
            // key was pressed.
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnPercent.setOnClickListener {
            vibrate()
            isPercent = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Percent"
            intent.putExtra("percent", "percent")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isPercent = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnBack.setOnClickListener {
            vibrate()
            isBack = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Back"
            intent.putExtra("back", "back")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isBack = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }
        binding.imgBtnUndo.setOnClickListener {
            vibrate()
            isUndo = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Undo"
            intent.putExtra("undo", "undo")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isUndo = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnParentheses.setOnClickListener {
            vibrate()
            isParentheses = true
            setBackgroundNumberDown()
            playSoundGun()


            // This broadcast carries no extra, so receivers can identify it only by the action.
            val intent = Intent()
            intent.action = "Parentheses"
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isParentheses = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnMutilply.setOnClickListener {
            vibrate()
            isMutilply = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Multiply"
            intent.putExtra("multiply", "multiply")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isMutilply = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnDivision.setOnClickListener {
            vibrate()
            isDivision = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Division"
            intent.putExtra("division", "division")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isDivision = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }
        binding.imgBtnMinus.setOnClickListener {
            vibrate()
            isMinus = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Minus"
            intent.putExtra("minus", "minus")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isMinus = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnPlus.setOnClickListener {
            vibrate()
            isPlus = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Plus"
            intent.putExtra("plus", "plus")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isPlus = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnDot.setOnClickListener {
            vibrate()
            isDot = true
            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Dot"
            intent.putExtra("dot", "dot")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isDot = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnNegative.setOnClickListener {
            vibrate()
            isNegative = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Negative"
            // stateNegative only ever holds 0 or 1, so presses alternate: the first sends
            // "Negative_1", the next "Negative_2", then the cycle repeats.
            when (stateNegative) {
                0 -> {
                    intent.putExtra("negative", "Negative_1")
                    context?.let { it1 ->
                        LocalBroadcastManager.getInstance(it1)
                            .sendBroadcast(intent)
                    }
                    stateNegative = 1
                }
                1 -> {
                    intent.putExtra("negative", "Negative_2")
                    context?.let { it1 ->
                        LocalBroadcastManager.getInstance(it1)
                            .sendBroadcast(intent)
                    }
                    stateNegative = 0
                }
            }
            isNegative = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }


        binding.imgBtnDel.setOnClickListener {
            vibrate()
            isDel = true
            setBackgroundNumberDown()
            playSoundGun()
            val intent = Intent()
            intent.action = "Del"
            intent.putExtra("del", "del")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }
            isDel = false


            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnAc.setOnClickListener {
            vibrate()
            isAc = true
            setBackgroundNumberDown()
            playSoundGun()

            // Only stateParentheses is reset on AC. stateNegative keeps its value, so the next
            // negative press continues its alternation.
            stateParentheses = 0

            val intent = Intent()
            intent.action = "Ac"
            intent.putExtra("ac", "ac")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isAc = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

        binding.imgBtnEqual.setOnClickListener {
            // The count is raised before loadAdsWithCondition so that call sees a total that
            // includes this press. The count only grows here.
            countClickEqual += 1
            loadAdsWithCondition()

            vibrate()
            isEqual = true

            setBackgroundNumberDown()
            playSoundGun()

            val intent = Intent()
            intent.action = "Equal"
            intent.putExtra("equal", "equal")
            context?.let { it1 ->
                LocalBroadcastManager.getInstance(it1)
                    .sendBroadcast(intent)
            }

            isEqual = false

            val handler = Handler(Looper.getMainLooper())
            val runnableCode = Runnable {
                setBackgroundUp()
            }
            handler.postDelayed(runnableCode, 150)
            firebaseAnalytics.logEvent("click_number", null)
        }

    }


}
