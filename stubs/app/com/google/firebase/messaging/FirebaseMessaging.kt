// Stand-in for FirebaseMessaging of firebase-messaging, with only the members the app calls. No
// push server is reachable here: the registration token is made once per install and kept in the
// app's private preferences, as a real token stays the same until the app is reinstalled.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Completes at once with this install's token.
     */
    val token: Task<String>
        get() {
            val preferences = applicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val token = preferences.getString(KEY_TOKEN, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        private const val PREFERENCES = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"
        private val INSTANCE = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = INSTANCE

        /**
         * The real library gets the application from its init provider; the process's application
         * serves the same purpose here.
         */
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
