/*
 * Gson request body for changing rules, with separate hub and school sections plus a profile id.
 * Both sections send a list of the same Site type and a sitesAction string. Here baseGene is a
 * Long, while the response model carries it as a String, so callers convert between the two.
 */
package com.sollanor.pnphub.screens.fragments.rules.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ManageRulesRequest {
    @Expose
    @SerializedName("hub")
    var hub: Hub? = null

    @Expose
    @SerializedName("profileId")
    var profileId: Int? = null

    @Expose
    @SerializedName("school")
    var school: School? = null

    /**
     * Site is shared by both the hub and school lists, so a change to its fields affects both
     * sections of the request.
     */
    class Site {
        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("status")
        var status: Int? = null
    }

    class School {
        @Expose
        @SerializedName("sites")
        var sites: List<Site>? = null

        /**
         * Defaults to 1, so it is sent as 1 unless the caller overrides it. Null fields are left
         * out by Gson's default serialization, but this one never is.
         */
        @Expose
        @SerializedName("validateSchoolGlobal")
        var validateSchoolGlobal: Int = 1

        @Expose
        @SerializedName("baseGene")
        var baseGene: Long? = null

        @Expose
        @SerializedName("email")
        var email: String? = null

        @Expose
        @SerializedName("sitesAction")
        var sitesAction: String? = null
    }

    class Hub {
        @Expose
        @SerializedName("sites")
        var sites: List<Site>? = null

        @Expose
        @SerializedName("baseGene")
        var baseGene: Long? = null

        @Expose
        @SerializedName("sitesAction")
        var sitesAction: String? = null
    }
}
