package com.sollanor.pnphub.screens.database.aiChat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Links to a chat only by matching ai_chat_id, and recordId keeps insertion order.
 */
@Entity(tableName = "ai_chat_prompts")
data class AIChatPromptEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,

    @ColumnInfo(name = "ai_chat_id") var aiChatId: String? = null,
    @ColumnInfo(name = "msg") var msg: String? = null,

    @ColumnInfo(name = "is_deflected") var isDeflected: Boolean = false
)
