/*
 * Wraps the private calculator_prefs store with typed reads and writes, and Kotlin picks the
 * overload from the argument's static type; the operator form lets callers write helper[key,
 * default].
 */
package com.calculator.netviet.haba.common

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file. get gives back the default's type.
 */
class SharedPrefsHelper(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("calculator_prefs", Context.MODE_PRIVATE)

    /**
     * The elvis keeps the result non-null even if getString hands back null.
     */
    operator fun get(key: String, default: String): String = prefs.getString(key, default) ?: default

    /**
     * Reading a key with an overload of a different type than it was stored with throws
     * ClassCastException.
     */
    operator fun get(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    operator fun get(key: String, default: Int): Int = prefs.getInt(key, default)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new value.
     */
    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
