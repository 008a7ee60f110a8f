/*
 * Gson-mapped model of a stories response: a success code plus a data object holding a list of
 * kids, each with titled activity sections, category hit percentages and an AI chat prompt
 * snapshot. Each SerializedName ties a property to its JSON key, including snake_case keys mapped
 * to camelCase names. Because every constructor parameter has a default, Kotlin emits a
 * no-argument constructor. So when Gson builds these objects, any key missing from the JSON keeps
 * its default: null for objects and lists, 0 or false for primitives. The nested types only mirror
 * the JSON nesting and hold no logic.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; success stays 0 when its key is absent, so an absent code and an explicit 0
 * read the same.
 */
data class StoriesResponse(
    @Expose @SerializedName("success")
    var success: Int = 0,
    @Expose @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @Expose @SerializedName("kids")
        var kids: List<Kid>? = null
    ) {
        /**
         * Eight fields share StorySection, so every such section has one shape whatever its JSON
         * key. newlyDiscovered is typed List<Any>, so Gson fills it with generic values such as
         * maps, strings and doubles rather than a model class.
         */
        data class Kid(
            @Expose @SerializedName("name")
            var name: String? = null,

            @Expose @SerializedName("youtube")
            var youtube: StorySection? = null,

            @Expose @SerializedName("educational")
            var educational: StorySection? = null,

            @Expose @SerializedName("games")
            var games: StorySection? = null,

            @Expose @SerializedName("wikipedia")
            var wikipedia: StorySection? = null,

            @Expose @SerializedName("socialPosts")
            var socialPosts: StorySection? = null,

            @Expose @SerializedName("socialMedia")
            var socialMedia: StorySection? = null,

            @Expose @SerializedName("searches")
            var searches: StorySection? = null,

            @Expose @SerializedName("categoryWiseHits")
            var categoryWiseHits: CategoryWiseHits? = null,

            @Expose @SerializedName("deflected_chats")
            var deflectedChats: StorySection? = null,

            @Expose @SerializedName("ai_chat_activity_snapshot")
            var aiChatActivitySnapshot: AiChatActivitySnapshot? = null,

            @Expose @SerializedName("newlyDiscovered")
            var newlyDiscovered: List<Any>? = null
        ) {
            /**
             * The prompt totals are plain Ints, so a missing count reads as 0. usage_patterns and
             * usage_breakdown repeat the same total and deflected pair, grouped by label in one
             * and by source_url in the other.
             */
            data class AiChatActivitySnapshot(
                @Expose @SerializedName("title")
                var title: String? = null,

                @Expose @SerializedName("total_prompts")
                var totalPrompts: Int = 0,

                @Expose @SerializedName("deflected_prompts")
                var deflectedPrompts: Int = 0,

                @Expose @SerializedName("is_inschool_prompts_enabled")
                var isInschoolPromptsEnabled: Boolean = false,

                @Expose @SerializedName("is_outside_school_prompts_enabled")
                var isOutsideSchoolPromptsEnabled: Boolean = false,

                @Expose @SerializedName("usage_patterns")
                var usagePatterns: List<UsagePattern>? = null,

                @Expose @SerializedName("usage_breakdown")
                var usageBreakdown: List<UsageBreakdown>? = null
            ) {
                data class UsagePattern(
                    @Expose @SerializedName("label")
                    var label: String? = null,

                    @Expose @SerializedName("total_prompts")
                    var totalPrompts: Int = 0,

                    @Expose @SerializedName("deflected_prompts")
                    var deflectedPrompts: Int = 0
                )

                data class UsageBreakdown(
                    @Expose @SerializedName("source_url")
                    var sourceUrl: String? = null,

                    @Expose @SerializedName("total_prompts")
                    var totalPrompts: Int = 0,

                    @Expose @SerializedName("deflected_prompts")
                    var deflectedPrompts: Int = 0
                )
            }

            /**
             * Unlike the other counts, viewMoreCount is Int?, so a missing value stays null and
             * can be told apart from an explicit 0.
             */
            data class StorySection(
                @Expose @SerializedName("viewMoreCount")
                var viewMoreCount: Int? = null,

                @Expose @SerializedName("title")
                var title: String? = null,

                @Expose @SerializedName("content")
                var content: List<ContentResponse>? = null
            )

            data class CategoryWiseHits(
                @Expose @SerializedName("title")
                var title: String? = null,

                @Expose @SerializedName("content")
                var content: List<CategoryContent>? = null
            ) {
                /**
                 * percent and count arrive as separate integers from the JSON; nothing here
                 * derives one from the other or checks their range.
                 */
                data class CategoryContent(
                    @Expose @SerializedName("categoryId")
                    var categoryId: Int = 0,

                    @Expose @SerializedName("categoryTitle")
                    var categoryTitle: String? = null,

                    @Expose @SerializedName("percent")
                    var percent: Int = 0,

                    @Expose @SerializedName("count")
                    var count: Int = 0
                )
            }
        }
    }
}
