// Stand-in for Firebase Remote Config: no server answers here, so every fetch fails and getString
// gives the defaults the app set ("" for a key without one).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig private constructor() {
    private var defaults: Map<String, Any> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
    }

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults = defaults
    }

    fun fetchAndActivate(): Task<Boolean> =
        Task(null, Exception("no Remote Config server answers here"))

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }
}
