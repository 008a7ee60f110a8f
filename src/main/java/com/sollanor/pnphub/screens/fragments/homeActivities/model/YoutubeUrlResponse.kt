package com.sollanor.pnphub.screens.fragments.homeActivities.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Title and author of a YouTube video, as its oEmbed page gives them.
 */
class YoutubeUrlResponse {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("author_name")
    @Expose
    var authorName: String? = null
}
