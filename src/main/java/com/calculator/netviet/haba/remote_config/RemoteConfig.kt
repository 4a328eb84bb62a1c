/*
 * Fetches Firebase Remote Config and copies the ad keys found in its in-app setting JSON into
 * shared preferences. init builds the config instance and starts a fetch, and the getters read
 * from that instance. The fetch runs in the background, so init returns before any values arrive.
 * Preferences are written only from the completion listener, and only after a fetch succeeds and
 * parses.
 */
package com.calculator.netviet.haba.remote_config

import android.content.Context
import android.util.Log
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.json.JSONException
import org.json.JSONObject

object RemoteConfig {

    /**
     * Set by init, so calling either getter before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Used until a fetch is activated; each key maps to a string equal to the key itself.
     */
    private val DEFAULTS: HashMap<String, Any> = hashMapOf(
        IN_APP_SETTING to "in_app_setting",
        IN_APP_DATA_OUR_APPS to "in_app_data_our_apps"
    )
    const val IN_APP_SETTING = "in_app_setting"
    const val IN_APP_DATA_OUR_APPS = "in_app_data_our_apps"

    /**
     * Must run before the getters, and returns before the preferences are updated.
     */
    fun init(context: Context) {

        remoteConfig = getFirebaseRemoteConfig(context)

    }

    private fun getFirebaseRemoteConfig(context: Context): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Zero makes every fetch go to the server instead of reusing a cached result.
            minimumFetchIntervalInSeconds = 0
        })
        remoteConfig.setDefaultsAsync(DEFAULTS)
        // Completes asynchronously, so the return below runs before this listener does.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // On success, result is true only when newly fetched values were activated.
                    Log.d("123123", "remote config fetch complete: " + it.result)

                    // Assigns the shared top-level helper here, so it stays uninitialized until a
                    // fetch succeeds.
                    sharedPrefsHelper = SharedPrefsHelper(context)
                    val inAppSetting = remoteConfig.getString(IN_APP_SETTING)
                    // The setting must be a JSON object holding every key read below. Any other
                    // value, such as the default, or a missing key throws JSONException before
                    // anything is stored, and the catch below leaves the stored values as they
                    // were.
                    try {
                        val jsonObject = JSONObject(inAppSetting)
                        val yourApp = jsonObject.getString("ironsource_key").toString()
                        val adUnitId = jsonObject.getString("open_app_key").toString()
                        val isChoose =
                            jsonObject.getString("is_open_app").toBoolean()

                        val nativeInApp = jsonObject.getString("native_in_app").toString()
                        val nativeExit = jsonObject.getString("native_extis").toString()

                        // get accepts any JSON value type and turns it into text, so the number 5
                        // becomes "5".
                        val homeInterstitialKey = jsonObject.get("go_home").toString()

                        Log.d("123123", "objs 1: $yourApp")
                        Log.d("123123", "objs: $jsonObject")

                        sharedPrefsHelper.put("your_app_key_share_pre", yourApp)
                        sharedPrefsHelper.put("ad_unit_id_share_pre", adUnitId)

                        sharedPrefsHelper.put("choose_ads_share_pre", isChoose)
                        sharedPrefsHelper.put("NATIVE_IN_APP_PRE", nativeInApp)
                        sharedPrefsHelper.put("NATIVE_EXIT_PRE", nativeExit)

                        if(homeInterstitialKey.isNotEmpty()) {
                            sharedPrefsHelper.put("go_home_pre", homeInterstitialKey)
                        } else {
                            sharedPrefsHelper.put(
                                // Key  interstitial khi ve home
                                "go_home_pre",
                                "ca-app-pub-0000000000000000/0000000000"
                            )
                        }

                    } catch (e: JSONException) {
                    }
                } else {
                    // Nothing is stored on failure, so the preferences keep their earlier values.
                    Log.d("123123", "!isSuccessful")
                }
            }

        return remoteConfig
    }

    /**
     * Returns the activated value, or the default until a fetch is activated.
     */
    fun getInAppSetting() = remoteConfig.getString(IN_APP_SETTING)

    fun getInAppDataOurApps() = remoteConfig.getString(IN_APP_DATA_OUR_APPS)


}
