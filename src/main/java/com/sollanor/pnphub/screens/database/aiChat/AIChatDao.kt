/*
 * Room access to ai_chats and its ai_chat_prompts, linked by the ai_chat_id string rather than by
 * recordId. replaceForAiChatId swaps a whole chat and its prompts in one transaction, while the
 * query methods read, count and prune chats.
 */
package com.sollanor.pnphub.screens.database.aiChat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface AIChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAIChat(chat: AIChatEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAllPrompts(prompts: List<AIChatPromptEntity>)

    @Query("DELETE FROM ai_chats WHERE ai_chat_id = :aiChatId")
    fun deleteByAiChatId(aiChatId: String)

    @Query("DELETE FROM ai_chat_prompts WHERE ai_chat_id = :aiChatId")
    fun deletePromptsByAiChatId(aiChatId: String)

    @Transaction
    fun replaceForAiChatId(
        aiChatId: String,
        chat: AIChatEntity,
        prompts: List<AIChatPromptEntity>
    ) {
        deleteByAiChatId(aiChatId)
        addAIChat(chat)

        deletePromptsByAiChatId(aiChatId)
        // An empty list leaves the chat with no prompts.
        if (prompts.isNotEmpty()) {
            addAllPrompts(prompts)
        }
    }

    // 按 ai_chat_id 拉整段对话
    @Transaction
    @Query("SELECT * FROM ai_chats WHERE ai_chat_id = :aiChatId LIMIT 1")
    fun observeAIChatWithPrompts(aiChatId: String): Flow<AIChatWithPrompts?>

    /**
     * The comparison is strictly less than, so a row stamped exactly at the cutoff stays.
     */
    @Query("DELETE FROM ai_chats WHERE time_stamp < :cutoffEpochMillis")
    fun deleteOlderThan(cutoffEpochMillis: Long)

    /** 查询指定 ai_chat_id 对应的 ai_chats 记录数（通常 0 或 1） */
    @Query("SELECT COUNT(*) FROM ai_chats WHERE ai_chat_id = :aiChatId")
    fun countByAiChatId(aiChatId: String): Int

    @Query("DELETE FROM ai_chats")
    fun clearAllData()
}
