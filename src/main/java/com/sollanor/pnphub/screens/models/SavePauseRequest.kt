package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * status 1 pauses and 0 resumes; pauseAll 1 targets every device, otherwise profileId or
 * schoolEmail names the device.
 */
class SavePauseRequest {
    @SerializedName("status")
    @Expose
    var status: Int = 0

    @SerializedName("parentEmail")
    @Expose
    var parentEmail: String? = null

    @SerializedName("pauseAll")
    @Expose
    var pauseAll: Int = 0

    @SerializedName("schoolEmail")
    @Expose
    var schoolEmail: String? = null

    @SerializedName("profileId")
    @Expose
    var profileId: Int? = null
}
