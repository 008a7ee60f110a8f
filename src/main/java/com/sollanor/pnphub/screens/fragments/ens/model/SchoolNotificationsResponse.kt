/*
 * Gson model for a school alerts response: a success code plus a list of Data entries. Each entry
 * carries the school name, title, alert id, timestamp, read and emergency flags, email and
 * message.
 */
package com.sollanor.pnphub.screens.fragments.ens.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SchoolNotificationsResponse {
    @SerializedName("success")
    @Expose
    val success = 0

    /**
     * Stays null when the JSON has no data key, so callers must check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    val data: List<Data>? = null

    class Data {
        @SerializedName("schoolName")
        @Expose
        val schoolName: String? = null

        @SerializedName("title")
        @Expose
        val title: String? = null

        @SerializedName("alertId")
        @Expose
        val alertId = 0

        @SerializedName("datetime")
        @Expose
        val datetime: Long = 0

        /**
         * The read and emergency flags are ints rather than booleans, so callers compare them
         * against numbers.
         */
        @SerializedName("isRead")
        @Expose
        val isRead = 0

        @SerializedName("emergency")
        @Expose
        val emergency = 0

        @SerializedName("email")
        @Expose
        val email: String? = null

        @SerializedName("message")
        @Expose
        val message: String? = null
    }
}
