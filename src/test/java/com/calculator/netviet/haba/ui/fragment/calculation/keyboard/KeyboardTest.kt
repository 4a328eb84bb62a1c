/*
 * Robolectric tests for the two keypad pages inside CalculationFragment, driven by clicking their
 * key views. They check typing, AC, an inverse sine, the pressed look of a key under a lock style,
 * and that the click sound and vibration follow the "sound" and "vibrate" settings. The keypads
 * are found among the fragment's child fragments. A keypad's private SoundPool is read by
 * reflection so its playback can be checked.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.keyboard

import android.media.SoundPool
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.fragment.calculation.CalculationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var calculation: CalculationFragment
    private lateinit var prefs: SharedPrefsHelper

    private fun press(vararg ids: Int) = ids.forEach {
        controller.get().findViewById<View>(it).performClick()
        // Idling after each click lets any posted work from that key finish before the next one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field() = controller.get().findViewById<EditText>(R.id.edt_calculation).text.toString()

    /**
     * The first child fragment of that class; first throws if the keypad is not there.
     */
    private fun keypad(type: Class<out Fragment>) =
        calculation.childFragmentManager.fragments.first { type.isInstance(it) }

    // The keypad's SoundPool, told that the click sound has loaded.
    private fun loadedSound(type: Class<out Fragment>): SoundPool {
        // Reads the keypad's private soundPool by reflection and marks the click sound as loaded,
        // so a play call is recorded.
        val pool = type.getDeclaredField("soundPool").apply { isAccessible = true }
            .get(keypad(type)) as SoundPool
        shadowOf(pool).notifyResourceLoaded(R.raw.button_pressed, true)
        return pool
    }

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        // The same preferences the keypads read, under the keys "sound", "vibrate" and
        // "SharePrefLock".
        prefs = SharedPrefsHelper(controller.get())
        calculation = CalculationFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, calculation).commitNow()
        // Idling lets the keypad pages be added, so their key views exist.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun firstKeypadTypesAndAcClears() {
        press(R.id.cus_one, R.id.cus_two, R.id.cus_plus, R.id.cus_three)
        assertEquals("12+3", field())
        press(R.id.cus_ac)
        assertEquals("", field())
    }

    @Test
    fun secondKeypadInverseSineIsComputed() {
        press(R.id.cus_sin_1)
        assertEquals("asin(", field())
        press(R.id.cus_one, R.id.cus_equal)
        // asin(1) shows as 90, so the answer is in degrees.
        assertEquals("90", field())
    }

    @Test
    fun lnKeyShowsItsOwnPressedLook() {
        // The lock style picks the drawables this key swaps between.
        prefs.put("SharePrefLock", "SharePrefLockOne")
        val ln = controller.get().findViewById<View>(R.id.cus_log10)
        ln.performClick()
        // Right after the click the pressed drawable is set, and 150 ms later the normal
        // background is back.
        assertEquals(R.drawable.ic_click_number_lock_one, shadowOf(ln.background).createdFromResId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(R.drawable.ic_background_numbers_lock_one, shadowOf(ln.background).createdFromResId)
    }

    @Test
    fun clickSoundOnlyWhenSoundIsOn() {
        // The seven key is on the first keypad and pi is on the second, so each pool is checked.
        val first = loadedSound(FirstKeyboardFragment::class.java)
        val second = loadedSound(SecondKeyboardFragment::class.java)
        // Sound starts off, so neither keypad plays the click.
        press(R.id.cus_seven, R.id.cus_pi)
        assertFalse(shadowOf(first).wasResourcePlayed(R.raw.button_pressed))
        assertFalse(shadowOf(second).wasResourcePlayed(R.raw.button_pressed))
        prefs.put("sound", "sound_on")
        press(R.id.cus_seven, R.id.cus_pi)
        assertTrue(shadowOf(first).wasResourcePlayed(R.raw.button_pressed))
        assertTrue(shadowOf(second).wasResourcePlayed(R.raw.button_pressed))
    }

    @Test
    fun vibratesOnlyWhenVibrateIsOn() {
        val vibrator = controller.get().getSystemService(Vibrator::class.java)
        // Vibration starts off.
        press(R.id.cus_seven, R.id.cus_pi)
        assertFalse(shadowOf(vibrator).isVibrating)
        prefs.put("vibrate", "vibrate_on")
        for (key in listOf(R.id.cus_seven, R.id.cus_pi)) {
            // Waiting 200 ms lets the last 160 ms vibration end, so each key is seen starting its
            // own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertFalse(shadowOf(vibrator).isVibrating)
            press(key)
            assertTrue(shadowOf(vibrator).isVibrating)
            assertEquals(160L, shadowOf(vibrator).milliseconds)
        }
    }
}
