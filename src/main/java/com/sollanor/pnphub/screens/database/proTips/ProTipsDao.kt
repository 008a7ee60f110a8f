/*
 * Room DAO over the pro_tips table: adds tips, lists unread tips for one locale newest first
 * (highest recordId), flags tips read, resets every read flag and empties the table.
 */
package com.sollanor.pnphub.screens.database.proTips

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface ProTipsDao {
    @Insert(onConflict = REPLACE)
    fun addTip(proTipsEntity: ProTipsEntity)

    @Query("SELECT * FROM pro_tips WHERE locale = :locale AND isRead = 0 ORDER BY recordId DESC")
    fun getUnReadProTips(locale: String): List<ProTipsEntity>

    /**
     * Matches on tip text, so every row with that text is marked read, across all locales.
     */
    @Query("UPDATE pro_tips SET isRead = 1 WHERE tip = :proTip")
    fun markAsRead(proTip: String)

    @Query("UPDATE pro_tips SET isRead = 0")
    fun markAllAsUnRead()

    @Query("SELECT * FROM pro_tips ORDER BY recordId DESC")
    fun getAllProTips(): List<ProTipsEntity>

    @Query("DELETE FROM pro_tips")
    fun deleteAll()
}
