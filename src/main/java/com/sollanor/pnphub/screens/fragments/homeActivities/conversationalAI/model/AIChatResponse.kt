/*
 * Gson model of an AI-chat response: an envelope with a success code and message, whose data
 * carries the keyword, site, prompt count, summary and the prompt list.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One AI-chat activity of the Go API: its summary and the child's prompts.
 */
class AIChatResponse {
    /**
     * Fields missing from the JSON keep these initial values: 0 for the numbers, false for
     * isDeflected, null for the rest.
     */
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
        @SerializedName("keyword")
        @Expose
        var keyword: String? = null

        @SerializedName("site")
        @Expose
        var site: String? = null

        @SerializedName("totalPrompts")
        @Expose
        var totalPrompts: Int = 0

        @SerializedName("summary")
        @Expose
        var summary: String? = null

        @SerializedName("prompts")
        @Expose
        var prompts: List<Prompt>? = null
    }

    class Prompt {
        @SerializedName("msg")
        @Expose
        var msg: String? = null

        @SerializedName("isDeflected")
        @Expose
        var isDeflected: Boolean = false
    }
}
