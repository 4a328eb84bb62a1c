/*
 * Robolectric tests for three calculation helpers: checkRemove, checkParentheses and
 * formatTextView. checkRemove reports a deletion by posting an EventDel, so the test subscribes
 * itself to the default EventBus and keeps the last event. It unregisters in finally, so a failing
 * assertion cannot leave this instance subscribed for later tests.
 */
package com.calculator.netviet.haba.common

import android.widget.EditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculationCaseTest {
    private var eventDel: EventDel? = null

    @Subscribe
    fun onEventDel(event: EventDel) {
        eventDel = event
    }

    /**
     * The cursor goes at the end so checkRemove deletes from the end of the text.
     */
    private fun editText(text: String) = EditText(RuntimeEnvironment.getApplication()).apply {
        setText(text)
        setSelection(text.length)
    }

    @Test
    fun checkRemoveTakesAWholeFunctionNameAndOneCharacterOtherwise() {
        EventBus.getDefault().register(this)
        try {
            // The whole "sin(" goes in one step, leaving "12+" with the cursor at 3 and
            // isRemoveCal true.
            checkRemove("12+sin(", editText("12+sin("))
            assertEquals(EventDel("isRemoveCal", "12+", 3, true), eventDel)

            val field = editText("1,234")
            // Only the '4' goes, giving "1,23", and the field shows "123" once the grouping is
            // redone.
            checkRemove("1,234", field)
            assertEquals("123", field.text.toString())
            assertEquals(false, eventDel!!.isRemoveCal)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun checkParenthesesClosesOnlyUnmatchedBrackets() {
        // Two brackets are open, so two are appended. The extension form and the plain call are
        // both exercised.
        assertEquals("sin(cos(1))", "sin(cos(1".checkParentheses())
        assertEquals("(1))", checkParentheses("(1))"))
    }

    @Test
    fun formatTextViewGroupsEachNumber() {
        // "1234567" is grouped by thousands and "8" stays as it is; ".5" gets a leading 0;
        // "1,2345" is regrouped as "12,345".
        assertEquals("1,234,567+8", formatTextView("1234567+8"))
        assertEquals("5+0.5", formatTextView("5+.5"))
        assertEquals("12,345", formatTextView("1,2345"))
    }
}
