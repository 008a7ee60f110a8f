/*
 * Gson maps the getHomeInfo JSON onto these nested classes: success and message sit at the top,
 * and data holds parentInfo plus three lists, one per kind of row stored locally. Each class has
 * only initialised properties and so a no-arg constructor, which Gson uses, so a key missing from
 * the reply keeps its default, such as 0, false or null. Callers have to treat data and its lists
 * as nullable, since a reply can leave any of them out.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of Profile/getHomeInfo: the parent's settings and, for type "all", the children's devices,
 * profiles and schedules (type "devices" fills only devices). Field names follow the local tables
 * they are stored in. timeChunks are half-hour slots of the week in UTC (1..336).
 */
class GetAllInfoResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("parentInfo")
        @Expose
        var parentInfo: ParentInfo? = null

        @SerializedName("devices")
        @Expose
        var devices: List<Device>? = null

        /**
         * Null in a "devices" reply, as is timeOffs. An empty JSON array gives an empty list
         * instead, so null and empty are separate cases.
         */
        @SerializedName("profiles")
        @Expose
        var profiles: List<Profile>? = null

        @SerializedName("timeOffs")
        @Expose
        var timeOffs: List<TimeOff>? = null
    }

    class ParentInfo {
        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("parentId")
        @Expose
        var parentId: Int = 0

        @SerializedName("parentType")
        @Expose
        var parentType: Int = 0

        @SerializedName("isActivityFeedEnabled")
        @Expose
        var isActivityFeedEnabled: Boolean = false

        @SerializedName("monitoringNotices")
        @Expose
        var monitoringNotices: Boolean = false

        @SerializedName("monitoringNoticesUnread")
        @Expose
        var monitoringNoticesUnread: Boolean = false

        @SerializedName("showScheduledOffTime")
        @Expose
        var showScheduledOffTime: Boolean = false

        @SerializedName("storiesEnabled")
        @Expose
        var storiesEnabled: Boolean = false

        @SerializedName("newActivity")
        @Expose
        var newActivity: Boolean = false

        @SerializedName("timezone")
        @Expose
        var timezone: String? = null

        @SerializedName("locale")
        @Expose
        var locale: String? = null
    }

    class Device {
        @SerializedName("dmac")
        @Expose
        var dmac: String? = null

        @SerializedName("hostname")
        @Expose
        var hostname: String? = null

        /**
         * Device flags such as status, pause and showFlagged are Ints, while Profile's showFlagged
         * and ParentInfo's flags are Booleans. Gson does not convert 0/1 to false/true, so each
         * type has to match what the server sends.
         */
        @SerializedName("status")
        @Expose
        var status: Int = 0

        @SerializedName("profileId")
        @Expose
        var profileId: Int = 0

        @SerializedName("pause")
        @Expose
        var pause: Int = 0

        @SerializedName("kidEmail")
        @Expose
        var kidEmail: String? = null

        @SerializedName("fname")
        @Expose
        var fname: String? = null

        @SerializedName("lname")
        @Expose
        var lname: String? = null

        @SerializedName("showPause")
        @Expose
        var showPause: Int = 0

        @SerializedName("schoolMode")
        @Expose
        var schoolMode: Int = 0

        @SerializedName("showFlagged")
        @Expose
        var showFlagged: Int = 0

        @SerializedName("isAIChatEnabled")
        @Expose
        var isAIChatEnabled: Int = 0

        @SerializedName("showDeflectedAiChatOnly")
        @Expose
        var showDeflectedAiChatOnly: Boolean = false

        @SerializedName("showSocial")
        @Expose
        var showSocial: Int = 0

        @SerializedName("fid")
        @Expose
        var fid: String? = null

        @SerializedName("avatarId")
        @Expose
        var avatarId: Int = 0

        @SerializedName("avatarName")
        @Expose
        var avatarName: String? = null
    }

    /**
     * Device rows point at a profile through profileId, and Profile itself holds no device list.
     */
    class Profile {
        @SerializedName("id")
        @Expose
        var id: Int = 0

        @SerializedName("did")
        @Expose
        var did: String? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("birthDate")
        @Expose
        var birthDate: String? = null

        @SerializedName("baseGene")
        @Expose
        var baseGene: String? = null

        @SerializedName("avatarPath")
        @Expose
        var avatarPath: String? = null

        @SerializedName("kidEmail")
        @Expose
        var kidEmail: String? = null

        @SerializedName("hasSchoolDevice")
        @Expose
        var hasSchoolDevice: Boolean = false

        @SerializedName("showFlagged")
        @Expose
        var showFlagged: Boolean = false

        @SerializedName("showSocialMedia")
        @Expose
        var showSocialMedia: Boolean = false
    }

    class TimeOff {
        @SerializedName("id")
        @Expose
        var id: Int = 0

        @SerializedName("schoolEmail")
        @Expose
        var schoolEmail: String? = null

        @SerializedName("status")
        @Expose
        var status: Int = 0

        @SerializedName("profileId")
        @Expose
        var profileId: Int = 0

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("color")
        @Expose
        var color: String? = null

        @SerializedName("tofStop")
        @Expose
        var tofStop: Int = 0

        @SerializedName("isBedtime")
        @Expose
        var isBedtime: Boolean = false

        /**
         * A plain Int defaulting to 0 here, whereas TimeOffRequest.Info sends customDays as a
         * nullable Int.
         */
        @SerializedName("customDays")
        @Expose
        var customDays: Int = 0

        /**
         * Seven days of 48 half-hours give the 336 slots. Because the slots are in UTC, they
         * appear shifted by the zone offset in local time, for example four slots later at UTC+2.
         */
        @SerializedName("timeChunks")
        @Expose
        var timeChunks: List<Int>? = null
    }
}
