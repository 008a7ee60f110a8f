package com.sollanor.pnphub.screens.appRatings.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The feedback a parent types after saying the app was not helpful.
 */
class AppFeedbackRequest {

    @SerializedName("parentEmail")
    @Expose
    var parentEmail: String? = null

    @SerializedName("platform")
    @Expose
    var platform: String = "android"

    @SerializedName("date")
    @Expose
    var date: Long = 0

    @SerializedName("appVersion")
    @Expose
    var appVersion: String? = null

    @SerializedName("feedback")
    @Expose
    var feedback: String? = null
}
