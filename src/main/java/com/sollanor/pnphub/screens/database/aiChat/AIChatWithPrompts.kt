package com.sollanor.pnphub.screens.database.aiChat

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Embedded relationship — one AIChat row having many related prompt rows.
 */
data class AIChatWithPrompts(
    @Embedded val aiChat: AIChatEntity,

    @Relation(
        parentColumn = "ai_chat_id",
        entityColumn = "ai_chat_id",
        entity = AIChatPromptEntity::class
    )
    val prompts: List<AIChatPromptEntity>
)
