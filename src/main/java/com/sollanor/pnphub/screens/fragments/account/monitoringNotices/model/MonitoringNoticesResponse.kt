/*
 * Gson model of the monitoring-notices reply: a success code, a message and a list of Notice
 * entries. Each field is read from the JSON key named in its @SerializedName.
 */
package com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Monitoring notices of the parent's children; createdAt is in epoch seconds.
 */
class MonitoringNoticesResponse {
    /**
     * Keeps its default of 0 when the key is missing.
     */
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("data")
    @Expose
    var data: List<Notice>? = null

    class Notice {
        @SerializedName("id")
        @Expose
        var id: Int = 0

        @SerializedName("studentEmail")
        @Expose
        var studentEmail: String? = null

        @SerializedName("productTitle")
        @Expose
        var productTitle: String? = null

        @SerializedName("content")
        @Expose
        var content: String? = null

        /**
         * Stays 0 when the key is missing.
         */
        @SerializedName("createdAt")
        @Expose
        var createdAt: Long = 0

        @SerializedName("productType")
        @Expose
        var productType: String? = null
    }
}
