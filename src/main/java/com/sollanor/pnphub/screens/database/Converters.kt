/*
 * Room type converters store a ResourceType as its enum name and lists of AI chat usage patterns
 * or breakdowns as Gson JSON strings, rebuilding them on read.
 */
package com.sollanor.pnphub.screens.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsageBreakdown
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsagePattern

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromResourceType(value: ResourceType?): String? = value?.name

    @TypeConverter
    fun toResourceType(value: String?): ResourceType? = value?.let { ResourceType.valueOf(it) }

    @TypeConverter
    fun fromAiChatUsagePatternList(value: List<AiChatUsagePattern>?): String {
        // A null list is written as "[]", so the stored text is JSON and never null.
        return gson.toJson(value.orEmpty())
    }

    @TypeConverter
    fun toAiChatUsagePatternList(value: String?): List<AiChatUsagePattern> {
        // Null or blank text gives an empty list, where Gson could return null.
        if (value.isNullOrBlank()) return emptyList()
        // The anonymous TypeToken keeps the element type, so Gson builds AiChatUsagePattern
        // objects rather than maps.
        val type = object : TypeToken<List<AiChatUsagePattern>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromAiChatUsageBreakdownList(value: List<AiChatUsageBreakdown>?): String {
        return gson.toJson(value.orEmpty())
    }

    @TypeConverter
    fun toAiChatUsageBreakdownList(value: String?): List<AiChatUsageBreakdown> {
        if (value.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<AiChatUsageBreakdown>>() {}.type
        return gson.fromJson(value, type)
    }
}
