/*
 * Request body, written by Gson under the names in @SerializedName. It carries the new zone, the
 * parent's e-mail, and a list of Adjust entries, each pairing a time-off id with its list of
 * integer chunks.
 */
package com.sollanor.pnphub.screens.fragments.account.timeZone.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * New time zone of the schedules, with every schedule's chunks moved to it.
 */
class UpdateTimeZoneRequest {
    @SerializedName("timeZone")
    @Expose
    var timeZone: String? = null

    @SerializedName("parentEmail")
    @Expose
    var parentEmail: String? = null

    @SerializedName("adjust")
    @Expose
    var adjust: ArrayList<Adjust>? = null

    class Adjust {
        @SerializedName("timeOffId")
        @Expose
        var timeOffId: Int = 0

        @SerializedName("chunks")
        @Expose
        var chunks: ArrayList<Int>? = null
    }
}
