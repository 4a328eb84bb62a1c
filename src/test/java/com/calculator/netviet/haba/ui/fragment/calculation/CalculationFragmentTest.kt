/*
 * Robolectric tests that host CalculationFragment in a bare FragmentActivity and drive it like its
 * keypads do, with local broadcasts whose actions are key names. They check the typed expression,
 * the live result and the rows saved in the Room history database. Each test starts from an empty
 * history, and the activity is paused, stopped and destroyed afterwards.
 */
package com.calculator.netviet.haba.ui.fragment.calculation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.fragment.calculation.history.EventHistory
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.HistoryDatabase
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CalculationFragmentTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var edt: EditText

    // Sends the keypads' broadcasts, one key at a time.
    private fun press(vararg actions: String) = actions.forEach {
        // LocalBroadcastManager delivers through a main-looper handler, so idling makes the
        // fragment handle each key before the next one is sent.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(Intent(it))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asserts that the database exists, then returns its history DAO.
     */
    private fun dao() = HistoryDatabase.getHistoryDatabase(controller.get())!!.historyDao()

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so the fragment's layout inflates with the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CalculationFragment()).commitNow()
        edt = controller.get().findViewById(R.id.edt_calculation)
        dao().deleteAllHistory()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun typedExpressionShowsLiveResultAndEqualStoresIt() {
        // Multiplication goes first: 12+3x4 gives 24. Equal puts "24" in the field but stores the
        // result as "24.0".
        press("One", "Two", "Plus", "Three", "Multiply", "Four")
        val tvResult = controller.get().findViewById<TextView>(R.id.tv_result)
        assertEquals("12+3x4", edt.text.toString())
        assertEquals("24", tvResult.text.toString())
        press("Equal")
        assertEquals("24", edt.text.toString())
        assertEquals(listOf("12+3x4" to "24.0"), dao().getAllHistory().map { it.calculation to it.result })
    }

    @Test
    fun negativeWithNumberAtStartInsertsSign() {
        // Negative wraps the number at the cursor. At the end it turns "3" into "(-3". With the
        // cursor at 1, inside "12", it gives "(-12".
        press("One", "Two", "Plus", "Three", "Negative")
        assertEquals("12+(-3", edt.text.toString())
        edt.setSelection(1)
        press("Negative")
        assertEquals("(-12+(-3", edt.text.toString())
    }

    @Test
    fun absoluteAfterWholeResultKeepsLaterInput() {
        // After Equal the field holds "12". Each Absolute adds a multiply sign before "abs(", so
        // "5" is kept.
        press("One", "Two", "Equal", "Absolute", "Five", "Absolute")
        assertEquals("12xabs(5xabs(", edt.text.toString())
    }

    @Test
    fun powersAfterHistoryPickInsertOnce() {
        // Each round posts a picked history entry "5+3", which replaces the field, so each power
        // key adds its suffix exactly once.
        for ((key, expected) in listOf("X2" to "5+3^2", "X3" to "5+3^3", "Xy" to "5+3^")) {
            EventBus.getDefault().post(EventHistory("5+3", "8.0"))
            press(key)
            assertEquals(expected, edt.text.toString())
        }
    }

    @Test
    fun undoAfterBackShowsTheNextNewerExpression() {
        // The results are 1+1=2, then 2+2=4, then 4+3=7. Three Backs reach the oldest, "1+1", and
        // each Undo steps to the next newer one.
        press("One", "Plus", "One", "Equal", "Plus", "Two", "Equal", "Plus", "Three", "Equal")
        press("Back", "Back", "Back")
        assertEquals("1+1", edt.text.toString())
        press("Undo")
        assertEquals("2+2", edt.text.toString())
        press("Undo")
        assertEquals("4+3", edt.text.toString())
    }

    @Test
    fun deletingAFunctionKeepsTheCursorWhereItWas() {
        // Del removes "sin(" whole and the cursor stays at the end, so 7 follows "5+".
        press("Five", "Plus", "Sin", "Del", "Seven")
        assertEquals("5+7", edt.text.toString())
    }

    @Test
    fun keysTypeOnceAfterTheViewIsMadeAgain() {
        val manager = controller.get().supportFragmentManager
        val fragment = manager.fragments[0]
        // The keypad pages come with the first layout pass; then the view goes and comes back.
        shadowOf(Looper.getMainLooper()).idle()
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The view is new after attach, so the field is looked up again.
        edt = controller.get().findViewById(R.id.edt_calculation)
        for (key in listOf(R.id.cus_one, R.id.cus_two)) controller.get().findViewById<View>(key).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "12" and not "1122" shows each click is handled once after the view is made again.
        assertEquals("12", edt.text.toString())
    }

    @Test
    fun powerOfSavedWholeResultDropsDotZero() {
        // "10" is saved, both digits are deleted, and Xy on the empty field uses the saved result
        // as "10", not "10.0".
        press("One", "Zero", "Equal", "Del", "Del", "Xy")
        assertEquals("10^", edt.text.toString())
    }
}
