/*
 * Robolectric tests for getting around MainActivity: from the launcher intent through
 * SplashActivity, the drawer items, the bottom bar, the exit dialog and the rate dialog. Most
 * drawer and bottom-bar actions do nothing at first. The tests check that no activity started and
 * the page did not change, then idle the main looper and check the outcome. Every controller goes
 * into a list so tearDown can destroy what is still alive. Sticky events are cleared because
 * converter items leave an EventArea on the shared default bus.
 */
package com.calculator.netviet.haba.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.ui.fragment.converter.area.EventArea
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller this test built, so tearDown can destroy each one still alive.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Activities that already reached destroy are skipped, so none is destroyed twice.
        controllers.filter { !it.get().isDestroyed }.forEach { it.destroy() }
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Runs every task queued on the main looper; each deferred navigation step needs this before
     * its effect can be seen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /**
     * Drops any starts queued while MainActivity set up, so next() only returns what the test
     * itself triggers.
     */
    private fun main() = start(MainActivity::class.java).also { shadowOf(app).clearNextStartedActivities() }

    private fun pager(main: Activity) = main.findViewById<ViewPager>(R.id.viewpager)

    /**
     * Runs the drawer item as if the user had picked it, with flags 0.
     */
    private fun drawer(main: Activity, item: Int) =
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)

    private fun bar(main: Activity) = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)

    /**
     * Takes the next started intent off the queue; it is null when nothing was started.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun launcherReachesCalculatorPage() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        controllers.add(splash)
        idle()
        // After idling, the splash screen has asked for MainActivity and is finishing.
        val intent = next()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.get().isFinishing)
        // The splash screen's own intent is handed to MainActivity, as the system would do.
        val main = start(MainActivity::class.java, intent)
        assertEquals(0, pager(main).currentItem)
        assertTrue(main.findViewById<View>(R.id.edt_calculation).isShown)
    }

    @Test
    fun drawerItemsReachTheirScreensThroughTheAd() {
        val main = main()
        val converters = mapOf(
            R.id.menu_area to "area_conversion", R.id.menu_length to "length_conversion",
            R.id.menu_temp to "temp_conversion", R.id.menu_volume to "volume_conversion",
            R.id.menu_weight to "weight_conversion", R.id.menu_data to "data_conversion",
            R.id.menu_bmi to "bmi_conversion", R.id.menu_age to "age_conversion",
            R.id.menu_money to "money_conversion"
        )
        // Every converter item opens HistoryActivity with the same "area" extra. The sticky
        // EventArea is what tells them apart.
        for ((item, kind) in converters) {
            drawer(main, item)
            // Null here shows the start waits for the looper.
            assertNull(next())
            idle()
            val intent = next()
            assertEquals(HistoryActivity::class.java.name, intent.component!!.className)
            assertEquals("area", intent.getStringExtra("HISTORY_ACTIVITY"))
            assertEquals(kind, EventBus.getDefault().getStickyEvent(EventArea::class.java).event)
        }
        // Pages go 1 and then 0, starting from page 0, so before idling the pager is still on the
        // other page, 1 - page.
        for ((item, page) in listOf(R.id.menu_our_apps to 1, R.id.menu_calculator to 0)) {
            drawer(main, item)
            assertEquals(1 - page, pager(main).currentItem)
            idle()
            assertEquals(page, pager(main).currentItem)
        }
        // The rate dialog only appears after the looper runs.
        drawer(main, R.id.menu_rate)
        assertNull(ShadowDialog.getLatestDialog())
        idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_rate_it_now).isShown)

        // A fresh MainActivity for each item, because themes and about_us both finish the activity
        // that started them.
        for ((item, extra) in listOf(R.id.menu_themes to "themes", R.id.menu_about_us to "about_us")) {
            val other = main()
            drawer(other, item)
            assertNull(next())
            idle()
            assertEquals(extra, next().getStringExtra("HISTORY_ACTIVITY"))
            assertTrue(other.isFinishing)
        }
    }

    @Test
    fun bottomBarItemsReachTheirPagesThroughTheAd() {
        val main = main()
        // Before idling, the pager stays where it was. After idling it is on the item's page and
        // that item is checked.
        for ((item, page) in listOf(R.id.navigation_our_apps to 1, R.id.navigation_setting to 2, R.id.navigation_main to 0)) {
            val before = pager(main).currentItem
            bar(main).menu.performIdentifierAction(item, 0)
            assertEquals(before, pager(main).currentItem)
            idle()
            assertEquals(page, pager(main).currentItem)
            assertTrue(bar(main).menu.findItem(item).isChecked)
        }
        // The menu item opens the drawer. The check waits a second of looper time and a draw pass
        // over the decor view before reading whether the drawer is visible.
        bar(main).menu.performIdentifierAction(R.id.navigation_menu, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = main.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerVisible(GravityCompat.START))
    }

    @Test
    fun mainTabAnswersAfterOurAppsFromDrawer() {
        val main = main()
        drawer(main, R.id.menu_our_apps)
        idle()
        bar(main).menu.performIdentifierAction(R.id.navigation_main, 0)
        idle()
        assertEquals(0, pager(main).currentItem)
    }

    @Test
    fun backAsksAndYesEndsInThankYouOnly() {
        val main = main()
        drawer(main, R.id.menu_area)
        idle()
        // Drops the HistoryActivity start from the area item, so only the exit dialog's starts are
        // counted.
        shadowOf(app).clearNextStartedActivities()

        main.onBackPressed()
        // "No" closes the dialog, leaves the activity running and starts nothing.
        val no = ShadowDialog.getLatestDialog()
        no.findViewById<View>(R.id.tv_no_exit_app).performClick()
        idle()
        assertFalse(no.isShowing)
        assertFalse(main.isFinishing)
        assertNull(next())

        main.onBackPressed()
        // "Yes" starts ThankYouActivity and nothing else, and finishes MainActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes_exit_app).performClick()
        idle()
        val intent = next()
        assertEquals(ThankYouActivity::class.java.name, intent.component!!.className)
        assertNull(next())
        assertTrue(main.isFinishing)
    }

    @Test
    fun rateNowOpensStoreOnlineAndToastsOffline() {
        val main = main()
        drawer(main, R.id.menu_rate)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_rate_it_now).performClick()
        // Online, "rate it now" opens this package's page through the market: scheme with
        // ACTION_VIEW.
        val intent = next()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.calculator.netviet.haba", intent.dataString)

        // With no active network the device counts as offline, so the same button starts nothing
        // and shows the "not available" toast.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        drawer(main, R.id.menu_rate)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_rate_it_now).performClick()
        assertNull(next())
        assertEquals(app.getString(R.string.internet_is_not_available), ShadowToast.getTextOfLatestToast())
    }
}
