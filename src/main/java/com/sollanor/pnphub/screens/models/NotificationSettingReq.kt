package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Registers the device's push token and its flagged-activity push setting (1 on, 0 off).
 */
class NotificationSettingReq {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("firebaseToken")
    @Expose
    var firebaseToken: String? = null

    @SerializedName("platform")
    @Expose
    var platform: String = "android"

    @SerializedName("flaggedNotification")
    @Expose
    var flaggedNotification: Int = 1
}
