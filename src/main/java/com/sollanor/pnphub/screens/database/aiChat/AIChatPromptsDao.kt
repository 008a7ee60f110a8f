/*
 * Room access to ai_chat_prompts alone: a Flow of one chat's prompts in insertion order, inserts,
 * and deletes by ai_chat_id or of the whole table.
 */
package com.sollanor.pnphub.screens.database.aiChat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AIChatPromptsDao {
    @Query("SELECT * FROM ai_chat_prompts WHERE ai_chat_id = :aiChatId ORDER BY recordId ASC")
    fun getPromptsByAiChatId(aiChatId: String): Flow<List<AIChatPromptEntity>>

    /**
     * REPLACE overwrites only when recordId is set to an existing key; a recordId of 0 inserts a
     * new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPrompt(prompt: AIChatPromptEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(prompts: List<AIChatPromptEntity>)

    @Query("DELETE FROM ai_chat_prompts WHERE ai_chat_id = :aiChatId")
    fun deleteByAiChatId(aiChatId: String)

    @Query("DELETE FROM ai_chat_prompts")
    fun clearAllData()
}
