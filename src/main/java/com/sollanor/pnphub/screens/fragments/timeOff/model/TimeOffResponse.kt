package com.sollanor.pnphub.screens.fragments.timeOff.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of TimeOff/save. id is the saved schedule's; conflictId names an enabled schedule of the
 * same child whose times overlap, when the save was refused for that.
 */
class TimeOffResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("conflictId")
    @Expose
    var conflictId: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0
}
