/*
 * Gson request body for an activity query; each field is written under its @SerializedName key,
 * and nullable fields left null are dropped under Gson's default settings.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityRequest {
    @SerializedName("search")
    @Expose
    var search: String? = null

    @SerializedName("did")
    @Expose
    var did: String? = null

    @SerializedName("unassignedSchoolEmail")
    @Expose
    var unassignedSchoolEmail: List<String>? = null

    @SerializedName("profileId")
    @Expose
    var profileId: List<Int>? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("latestTime")
    @Expose
    var latestTime: String? = null

    /**
     * Non-null, so it is always sent, as 0 when never set.
     */
    @SerializedName("flaggedLatestTime")
    @Expose
    var flaggedLatestTime: Long = 0

    /**
     * Sent as true unless a caller sets it to false.
     */
    @SerializedName("getFlaggedCount")
    @Expose
    var getFlaggedCount: Boolean = true

    @SerializedName("count")
    @Expose
    var count: Int? = null

    @SerializedName("activityType")
    @Expose
    var activityType: String? = null
}
