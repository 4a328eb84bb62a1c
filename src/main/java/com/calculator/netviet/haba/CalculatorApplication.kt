/*
 * Application class that calls RemoteConfig.init at process start and offers a connectivity check
 * that any caller with a Context can use.
 */
package com.calculator.netviet.haba

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.calculator.netviet.haba.remote_config.RemoteConfig

class CalculatorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs once per process, before any activity's onCreate, and only after super.onCreate has
        // set up the base Application.
        RemoteConfig.init(this)
    }

    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the safe call yields null, and null == true is false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
