/*
 * Room entity holding one kid's AI chat summary: prompt counts, enabled flags, usage lists, a
 * viewed flag and an updatedAt value used for newest-first ordering.
 */
package com.sollanor.pnphub.screens.database.aiChatSnapshot

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsageBreakdown
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsagePattern

@Entity(
    tableName = "stories_ai_activity_snapshot",
    indices = [Index(value = ["kidEmail"], unique = true)]
)
data class StoriesAIActivitySnapshotEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,
    var kidEmail: String = "",

    var title: String? = null,

    var totalPrompts: Int = 0,
    var deflectedPrompts: Int = 0,
    var isInschoolPromptsEnabled: Boolean = false,
    var isOutsideSchoolPromptsEnabled: Boolean = false,
    var isViewed: Boolean = false,

    var usagePatterns: List<AiChatUsagePattern> = emptyList(),
    var usageBreakdown: List<AiChatUsageBreakdown> = emptyList(),

    var updatedAt: Long = 0
)
