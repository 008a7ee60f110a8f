/*
 * Room row for one AI chat, found by its ai_chat_id string; AIChatDao replaces, counts and prunes
 * these rows by that id and by time_stamp.
 */
package com.sollanor.pnphub.screens.database.aiChat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ai_chats")
data class AIChatEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,

    @ColumnInfo(name = "ai_chat_id") var aiChatId: String? = null,
    @ColumnInfo(name = "keyword") var keyword: String? = null,
    @ColumnInfo(name = "site") var site: String? = null,

    // 对话数量
    @ColumnInfo(name = "total_prompts") var totalPrompts: Int = 0,

    @ColumnInfo(name = "summary") var summary: String? = null,
    @ColumnInfo(name = "time_stamp") var timeStamp: Long = 0
)
