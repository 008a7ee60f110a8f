/*
 * Gson model with four exposed fields serialized under their own names; platform defaults to
 * "android" and date to 0 until set.
 */
package com.sollanor.pnphub.screens.appRatings.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppRatingInfoRequest {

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
}
