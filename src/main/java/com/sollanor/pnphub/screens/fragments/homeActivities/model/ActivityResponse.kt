package com.sollanor.pnphub.screens.fragments.homeActivities.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of the activity feed. latestTime is not sent by the server: the repository copies the
 * request's value onto it.
 */
class ActivityResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    var latestTime: String? = null

    class Data {
        @SerializedName("activities")
        @Expose
        var activities: List<ActivityDataModel>? = null

        @SerializedName("flaggedCount")
        @Expose
        var flaggedCount: Int = 0
    }
}
