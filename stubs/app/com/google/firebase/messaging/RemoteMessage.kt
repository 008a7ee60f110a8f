// Stand-in for RemoteMessage of firebase-messaging, with only the members the app calls. It is
// read from the extras of the MESSAGING_EVENT intent, as the real one is: data keys as sent,
// the notification part under the "gcm.notification." keys.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /**
     * The data payload; the transport's own "google." and "gcm." keys are left out.
     */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" && it != "collapse_key" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    /**
     * Null for a data-only message.
     */
    val notification: Notification?
        get() {
            val title = bundle.getString("gcm.notification.title")
            val body = bundle.getString("gcm.notification.body")
            return if (title == null && body == null) null else Notification(title, body)
        }

    class Notification(val title: String?, val body: String?)
}
