package com.sollanor.pnphub.screens.fragments.stories.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One item of a story section: a site, video, search or post the child saw. timeStamp is in epoch
 * seconds; percentage is the item's share where the section ranks items.
 */
data class ContentResponse(
    @Expose @SerializedName("id")
    var id: Int = 0,

    @Expose @SerializedName("site")
    var site: String? = null,

    @Expose @SerializedName("title")
    var title: String? = null,

    @Expose @SerializedName("description")
    var description: String? = null,

    @Expose @SerializedName("path")
    var path: String? = null,

    @Expose @SerializedName("keyword")
    var keyword: String? = null,

    @Expose @SerializedName("timeStamp")
    var timeStamp: Long = 0,

    @Expose @SerializedName("percentage")
    var percentage: Int = 0
)
