/*
 * Thin wrapper that sends a message to Logcat at debug level under the given tag.
 */
package com.calculator.netviet.haba.common

import android.util.Log

object LogUtils {
    fun showLogDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
