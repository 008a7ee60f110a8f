/*
 * Gson model for a wiki query reply: query.pages maps each page key to a MetaData holding a title
 * and an extract. Every field is nullable, so JSON keys that are absent stay null.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WikiResponse {
    @SerializedName("query")
    @Expose
    var query: WikiQuery? = null


    inner class WikiQuery {

        @SerializedName("pages")
        @Expose
        var metaData: Map<String, MetaData>? = null


        inner class MetaData {

            @SerializedName("title")
            @Expose
            var title: String? = null

            @SerializedName("extract")
            @Expose
            var extract: String? = null

        }
    }

}
