package com.sollanor.pnphub.screens.fragments.timeOff.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * action "stop" ends a running schedule early, "start" resumes it.
 */
class TimeOffManageRequest {
    @SerializedName("timeOffId")
    @Expose
    var timeOffId: Int = 0

    @SerializedName("action")
    @Expose
    var action: String? = null
}
