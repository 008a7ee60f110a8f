/*
 * Describes one activity-feed entry as Gson reads it from JSON. Each field takes the key named in
 * its @SerializedName, and @Expose keeps it in play when Gson is set to skip unmarked fields. Keys
 * missing from the JSON leave the strings null and the numbers at their defaults.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One feed row. kind "ai-chat" rows carry aiChatId; accessType 3 marks a deflected chat.
 */
class ActivityDataModel {
    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("user")
    @Expose
    var user: String? = null

    @SerializedName("keyword")
    @Expose
    var keyword: String? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("site")
    @Expose
    var site: String? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null

    @SerializedName("path")
    @Expose
    var path: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    /**
     * Seconds and milliseconds arrive as separate keys. Neither is computed from the other, so
     * whichever one is absent stays 0.
     */
    @SerializedName("timestampSecs")
    @Expose
    var timestampSecs: Long = 0

    @SerializedName("timestampMillis")
    @Expose
    var timestampMillis: Long = 0

    @SerializedName("hostname")
    @Expose
    var hostname: String? = null

    @SerializedName("kind")
    @Expose
    var kind: String? = null

    /**
     * This is nullable, unlike avatarId and accessType, so a missing profileId can be told apart
     * from a real 0.
     */
    @SerializedName("profileId")
    @Expose
    var profileId: Int? = null

    @SerializedName("aiChatId")
    @Expose
    var aiChatId: String? = null

    @SerializedName("avatarId")
    @Expose
    var avatarId: Int = 0

    @SerializedName("accessType")
    @Expose
    var accessType: Int = 0
}
