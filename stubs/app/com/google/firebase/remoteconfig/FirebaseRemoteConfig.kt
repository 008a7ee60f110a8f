// Stand-in for FirebaseRemoteConfig of firebase-config, with only the members the app calls (and
// setDefaultsAsync, the real way to give values). No fetch server is reachable here: a fetch
// succeeds without news, and every value comes from the defaults the app or a test sets.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * false, as for a real fetch that brought no new values.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * "" for a key without a value, like the real one.
     */
    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val INSTANCE = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}
