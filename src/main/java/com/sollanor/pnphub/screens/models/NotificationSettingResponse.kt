/*
 * Gson fills these fields from the notification-settings reply; fields missing from the JSON keep
 * their declared values, so an absent data block leaves data null.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The account's notification settings, each 1 (on) or 0 (off).
 */
class NotificationSettingResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("flaggedNotification")
        @Expose
        var flaggedNotification: Int = 0

        @SerializedName("weeklyEmailSubscription")
        @Expose
        var weeklyEmailSubscription: Int = 0
    }
}
