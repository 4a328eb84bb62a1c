/*
 * Holds the preferences helper that RemoteConfig assigns after a successful fetch.
 */
@file:JvmName("RemoteConfigKt")

package com.calculator.netviet.haba.remote_config

import com.calculator.netviet.haba.common.SharedPrefsHelper

lateinit var sharedPrefsHelper: SharedPrefsHelper
