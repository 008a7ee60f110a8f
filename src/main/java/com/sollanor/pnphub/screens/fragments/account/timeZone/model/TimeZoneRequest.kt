package com.sollanor.pnphub.screens.fragments.account.timeZone.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * First time zone of the account, an offset in hours such as "-5.0".
 */
class TimeZoneRequest {
    @SerializedName("timeZone")
    @Expose
    var timeZone: String? = null
}
