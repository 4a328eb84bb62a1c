/*
 * Robolectric tests of the money converter against a local HTTP server: RatesServer serves
 * rates.json on a free port, and RetrofitInstance.baseUrl is pointed at it before the converter
 * opens. waitFor runs the main looper until the spinner fills or a toast appears. The failure test
 * aims at a port with nothing listening.
 */
package com.calculator.netviet.haba.ui.fragment.converter

import android.widget.EditText
import android.widget.Spinner
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.data.network.RetrofitInstance
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MoneyTest {

    private val controllers = mutableListOf<ActivityController<*>>()
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        server?.stop(0)
        // Reset so that no later test sends its requests to this test's server.
        RetrofitInstance.baseUrl = null
    }

    // OkHttp answers on its own thread; the result is posted to the main looper
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about five seconds; after that it returns even if done is
        // still false, and the assertion that follows reports the failure.
        for (i in 0 until 100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun moneyConvertsWithTheServersRates() {
        server = RatesServer.start(0)
        RetrofitInstance.baseUrl = "http://127.0.0.1:${server!!.address.port}/"
        val activity = openConverter("money_conversion", controllers)
        val spOne = activity.findViewById<Spinner>(R.id.sp_one)
        waitFor { spOne.count > 0 }

        pick(spOne, "EUR")
        pick(activity.findViewById(R.id.sp_two), "JPY")
        activity.findViewById<EditText>(R.id.edt_one).setText("10")
        idle()
        // 10 × 149.5 ÷ 0.92 from stubs/rates-server/rates.json
        assertEquals("1,625", result(activity))
    }

    @Test
    fun failedRequestShowsTheMessage() {
        // Binding port 0 and closing the socket yields a free port that nothing listens on, so the
        // request fails.
        val port = ServerSocket(0).use { it.localPort }
        RetrofitInstance.baseUrl = "http://127.0.0.1:$port/"
        val activity = openConverter("money_conversion", controllers)
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.internet_is_not_available), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.edt_one).setText("10")
        idle()
        assertEquals("", result(activity))
    }
}
