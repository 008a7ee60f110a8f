package com.sollanor.pnphub.screens.fragments.timeOff.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Creates (timeOffId 0) or edits a schedule. requestType 0 only enables and 1 only disables it,
 * from info.status; any other type saves the whole schedule.
 */
class TimeOffRequest {
    @SerializedName("timeOffId")
    @Expose
    var timeOffId: Int = 0

    @SerializedName("requestType")
    @Expose
    var requestType: Int = 2

    @SerializedName("info")
    @Expose
    var info: Info? = null

    @SerializedName("devices")
    @Expose
    var devices: Devices? = null

    inner class Info {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("status")
        @Expose
        var status: Int = 1

        @SerializedName("color")
        @Expose
        var color: String? = null

        @SerializedName("isBedtime")
        @Expose
        var isBedtime: Boolean = false

        @SerializedName("customDays")
        @Expose
        var customDays: Int? = null

        @SerializedName("timeChunks")
        @Expose
        var timeChunks: ArrayList<Int>? = null
    }

    /**
     * profileId for the child's home devices, or school for a school device's e-mail.
     */
    inner class Devices {
        @SerializedName("profileId")
        @Expose
        var profileId: Int? = null

        @SerializedName("school")
        @Expose
        var school: String? = null
    }
}
