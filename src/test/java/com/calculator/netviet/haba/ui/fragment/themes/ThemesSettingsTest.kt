/*
 * Robolectric tests of theme unlocking, the sound switch and the about screen. start sets up an
 * activity, keeps its controller for tearDown and runs the main looper. This idle runs only tasks
 * that are already due, without advancing the clock. history starts HistoryActivity on the screen
 * named by the HISTORY_ACTIVITY extra. The theme test follows the intent that the themes screen
 * started into MainActivity and checks each background by the resource it was loaded from.
 */
package com.calculator.netviet.haba.ui.fragment.themes

import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.calculator.netviet.haba.ui.activity.MainActivity
import com.calculator.netviet.haba.ui.fragment.calculation.CalculationFragment
import com.calculator.netviet.haba.ui.fragment.calculation.keyboard.FirstKeyboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThemesSettingsTest {
    private val controllers = mutableListOf<ActivityController<*>>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : android.app.Activity> start(controller: ActivityController<T>): T {
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }
    private fun history(extra: String) = start(Robolectric.buildActivity(HistoryActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("HISTORY_ACTIVITY", extra)))
    /**
     * createdFromResId is the drawable resource Robolectric recorded when the background was
     * loaded, so it can be compared with R.drawable ids.
     */
    private fun resId(view: View) = shadowOf(view.background).createdFromResId

    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    @Test
    fun unlockingThemeOneStoresItAndMainFollows() {
        val themes = history("themes")
        themes.findViewById<View>(R.id.img_unlock_one).performClick()
        // Unlocking opens a dialog; its OK button confirms the choice.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertEquals("SharePrefLockOne", SharedPrefsHelper(themes)["SharePrefLock", ""])
        assertTrue(themes.isFinishing)
        val main = start(Robolectric.buildActivity(MainActivity::class.java, shadowOf(themes).nextStartedActivity))
        assertEquals(R.drawable.ic_theme_lock_one, resId(main.findViewById(R.id.constraint_layout_main)))
        assertEquals(R.drawable.ic_background_numbers_lock_one, resId(main.findViewById(R.id.cus_zero)))
    }

    @Test
    fun soundOffInSettingsSilencesKeys() {
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        val calculation = main.supportFragmentManager.fragments.filterIsInstance<CalculationFragment>().first()
        val keypad = calculation.childFragmentManager.fragments.filterIsInstance<FirstKeyboardFragment>().first()
        // Reflection reads the private soundPool field so that its shadow can be marked as loaded
        // and asked which sounds were played.
        val pool = FirstKeyboardFragment::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(keypad) as SoundPool
        // Marks the key sound as loaded, as if loading had finished.
        shadowOf(pool).notifyResourceLoaded(R.raw.button_pressed, true)
        val swSound = main.findViewById<View>(R.id.sw_sound)

        // The first click is expected to turn sound on, so pressing seven plays the sound; the
        // second click, below, turns it off.
        swSound.performClick()
        main.findViewById<View>(R.id.cus_seven).performClick()
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.button_pressed))

        // Clears the record so the next check sees only plays made after sound is switched off.
        shadowOf(pool).clearPlayed()
        swSound.performClick()
        main.findViewById<View>(R.id.cus_seven).performClick()
        assertEquals("sound_off", SharedPrefsHelper(main)["sound", ""])
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.button_pressed))
    }

    @Test
    fun aboutUsBackBringsMainBack() {
        val about = history("about_us")
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())
        // Back on the about screen is expected to start MainActivity and finish this activity.
        about.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(about).nextStartedActivity.component?.className)
        assertTrue(about.isFinishing)
    }
}
