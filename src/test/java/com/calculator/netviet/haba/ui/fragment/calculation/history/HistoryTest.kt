/*
 * Robolectric tests for the history screen, run against a full MainActivity. setUp types two
 * calculations with the key views, taps the history icon, and builds HistoryActivity from the
 * intent MainActivity started. The tests check the listed results, tapping a row to put it back in
 * the calculator, deleting one row with a left swipe, and clearing everything from the bin icon.
 * Both activities are torn down after each test.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.calculator.netviet.haba.ui.activity.MainActivity
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.HistoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var historyController: ActivityController<HistoryActivity>
    private lateinit var rcy: RecyclerView

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun dao() = HistoryDatabase.getHistoryDatabase(mainController.get())!!.historyDao()
    /**
     * Clicks each view on MainActivity and idles after each click, so every key is handled in
     * order.
     */
    private fun tap(vararg ids: Int) = ids.forEach { mainController.get().findViewById<View>(it).performClick(); idle() }
    /**
     * The calculation and result text of each row now laid out. Row order is not asserted, so
     * tests either take a row's own text or compare sets.
     */
    private fun rowTexts() = (0 until rcy.childCount).map { rcy.getChildAt(it) }
        .map { it.findViewById<TextView>(R.id.tv_item_calculation).text.toString() to it.findViewById<TextView>(R.id.tv_item_result).text.toString() }

    @Before
    fun setUp() {
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // History is emptied first, so only the two entries below exist.
        dao().deleteAllHistory()
        // 12+3 = 15 and 2x4 = 8, each through "=", then the history icon.
        tap(R.id.cus_one, R.id.cus_two, R.id.cus_plus, R.id.cus_three, R.id.cus_equal)
        // AC clears "15" before the second calculation is typed.
        tap(R.id.cus_ac, R.id.cus_two, R.id.cus_multiply, R.id.cus_four, R.id.cus_equal)
        tap(R.id.img_history)
        // The history start is taken off MainActivity's queue and built by hand with that same
        // intent.
        val intent = shadowOf(mainController.get()).nextStartedActivity
        historyController = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup()
        idle()
        rcy = historyController.get().findViewById(R.id.rcy_history)
    }

    @After
    fun tearDown() {
        historyController.pause().stop().destroy()
        mainController.pause().stop().destroy()
    }

    @Test
    fun listShowsBothResults() {
        assertEquals(2, dao().getAllHistory().size)
        // Each result is shown after "= ".
        assertEquals(setOf("= 15", "= 8"), rowTexts().map { it.second }.toSet())
    }

    @Test
    fun tapPutsEntryInCalculator() {
        // The first row's text is read before the click, because the tap finishes HistoryActivity.
        val (calculation, _) = rowTexts()[0]
        rcy.getChildAt(0).performClick()
        idle()
        assertEquals(calculation, mainController.get().findViewById<EditText>(R.id.edt_calculation).text.toString())
        assertTrue(historyController.get().isFinishing)
    }

    @Test
    fun swipeLeftDeletesThatRow() {
        // Row 1 is the one that must survive, since row 0 is swiped.
        val (kept, _) = rowTexts()[1]
        val row = rcy.getChildAt(0)
        // The touch stays on row 0's middle line. All events share one down time so they form a
        // single gesture.
        val y = row.top + row.height / 2f
        var time = SystemClock.uptimeMillis()
        val down = time
        fun touch(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, time, action, x, y, 0)
            rcy.dispatchTouchEvent(event)
            event.recycle()
            time += 10
        }
        val w = rcy.width.toFloat()
        // Down at 90% of the width, moves from 80% to 10%, and up at 5%: a leftward drag across
        // most of the list, with 10 ms between events.
        touch(MotionEvent.ACTION_DOWN, w * 0.9f)
        for (i in 8 downTo 1) touch(MotionEvent.ACTION_MOVE, w * i / 10f)
        touch(MotionEvent.ACTION_UP, w * 0.05f)
        // Two seconds of looper time let the swipe settle and the delete run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(kept), dao().getAllHistory().map { it.calculation })
    }

    @Test
    fun binAsksThenDeletesAll() {
        historyController.get().findViewById<View>(R.id.img_delete_history).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The positive button confirms; all history goes and the "deleted" toast shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(dao().getAllHistory().isEmpty())
        assertEquals(historyController.get().getString(R.string.deleted_history), ShadowToast.getTextOfLatestToast())
    }
}
