/*
 * Robolectric tests that drive each converter of HistoryActivity and check what tv_result shows.
 * openConverter posts a sticky EventArea naming the converter, then starts HistoryActivity with
 * the "area" extra. convert picks the from and to units, types an optional height and then the
 * value, runs the looper and reads the result. MoneyTest, in the same package, reuses these
 * internal helpers.
 */
package com.calculator.netviet.haba.ui.fragment.converter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.databinding.ItemOurAppsBinding
import com.calculator.netviet.haba.ui.activity.HistoryActivity
import com.calculator.netviet.haba.ui.activity.MainActivity
import com.calculator.netviet.haba.ui.fragment.converter.area.EventArea
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// Opens the converter as the drawer does: the sticky EventArea, then HistoryActivity with "area"
internal fun openConverter(event: String, controllers: MutableList<ActivityController<*>>): HistoryActivity {
    // Posted as sticky before the activity exists, so a subscriber that registers while the
    // activity is being set up still receives it.
    EventBus.getDefault().postSticky(EventArea(event))
    val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)
    val controller = Robolectric.buildActivity(HistoryActivity::class.java, intent.putExtra("HISTORY_ACTIVITY", "area"))
    // setup() takes the activity through create, start and resume; keeping the controller lets
    // tearDown destroy it later.
    controllers.add(controller.setup())
    idle()
    return controller.get()
}

/**
 * Advances the fake clock by 100 ms and runs the main-looper tasks that fall due in that time, so
 * short delayed posts run as well.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

// Selects the row whose name holds the text, e.g. "(m²)"
internal fun pick(spinner: Spinner, name: String) =
    spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString().contains(name) })

internal fun result(activity: HistoryActivity) = activity.findViewById<TextView>(R.id.tv_result).text.toString()

@RunWith(RobolectricTestRunner::class)
class ConversionFragmentTest {

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
    }

    private fun convert(event: String, value: String, from: String, to: String, height: String = ""): String {
        val activity = openConverter(event, controllers)
        pick(activity.findViewById(R.id.sp_one), from)
        pick(activity.findViewById(R.id.sp_two), to)
        // The height goes in before the value, so the value, typed last, meets a height already in
        // place; the empty default suits converters that take no height.
        activity.findViewById<EditText>(R.id.edt_two).setText(height)
        activity.findViewById<EditText>(R.id.edt_one).setText(value)
        idle()
        return result(activity)
    }

    @Test
    fun area() {
        // One acre is 4,046.856 m², which is 0.4046856 ha, shown rounded to four places.
        assertEquals("0.4047", convert("area_conversion", "1", "(ac)", "(ha)"))
    }

    @Test
    fun length() {
        // 1 km is 1000 m; the result is shown with a thousands separator.
        assertEquals("1,000", convert("length_conversion", "1", "(km)", "(m)"))
    }

    @Test
    fun temperature() {
        assertEquals("212", convert("temp_conversion", "100", "(°C)", "(°F)"))
    }

    @Test
    fun volume() {
        assertEquals("1", convert("volume_conversion", "8", "(pt)", "(gal)"))
    }

    @Test
    fun weight() {
        assertEquals("1,000", convert("weight_conversion", "1", "(kg)", "(g)"))
    }

    @Test
    fun data() {
        // 1,024 rather than 1,000 shows that a kilobyte is taken as 1024 bytes.
        assertEquals("1,024", convert("data_conversion", "1", "(KB)", "(B)"))
    }

    @Test
    fun bmi() {
        // 70 kg over 1.75 m squared: 70 ÷ 3.0625 = 22.857, shown as 22.86.
        assertEquals("22.86", convert("bmi_conversion", "70", "(kg)", "(cm)", "175"))
    }

    @Test
    fun age() {
        val activity = openConverter("age_conversion", controllers)
        val birth = LocalDate.now().minusYears(20).minusDays(3)
        activity.findViewById<EditText>(R.id.edt_one).setText(birth.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        idle()
        assertEquals("20 years, 0 months, 3 days", result(activity))
    }

    @Test
    fun valueThatIsNotANumberShowsNoResult() {
        // A lone "." or "-" is not a number, so tv_result is expected to stay empty.
        assertEquals("", convert("bmi_conversion", ".", "(kg)", "(cm)", "175"))
        assertEquals("", convert("area_conversion", "-", "(ac)", "(ha)"))
    }

    @Test
    fun cardOfTheConverterPageOpensItsConverter() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        controllers.add(main.setup())
        idle()
        val page = main.get().supportFragmentManager.fragments.filterIsInstance<ConvertFragment>().first()
        val list = page.requireView().findViewById<LinearLayout>(R.id.ll_convert)
        val cards = (0 until list.childCount).map { ItemOurAppsBinding.bind(list.getChildAt(it)) }
        cards.first { it.tvTitleItemOurApps.text == "BMI" }.cardView.performClick()

        // The click only records the intent, and Robolectric does not start it, so the test builds
        // HistoryActivity from that intent below.
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, started.component?.className)
        val converter = Robolectric.buildActivity(HistoryActivity::class.java, started)
        controllers.add(converter.setup())
        idle()
        // A visible edt_two, the height field, shows that the BMI converter was the one opened.
        assertEquals(View.VISIBLE, converter.get().findViewById<View>(R.id.edt_two).visibility)
    }
}
