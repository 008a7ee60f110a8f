/*
 * Stores one AI-activity snapshot per kid email; unviewed rows for other kids are listed newest
 * first until markAsViewed sets the flag for that email.
 */
package com.sollanor.pnphub.screens.database.aiChatSnapshot

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StoriesAIActivitySnapshotDao {

    /**
     * Because kidEmail has a unique index, REPLACE deletes any existing row for the same email and
     * inserts the new one, so sending a snapshot again overwrites it instead of duplicating it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(snapshot: StoriesAIActivitySnapshotEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(snapshots: List<StoriesAIActivitySnapshotEntity>)

    @Query("SELECT * FROM stories_ai_activity_snapshot WHERE kidEmail = :kidEmail LIMIT 1")
    suspend fun getByKidEmail(kidEmail: String): StoriesAIActivitySnapshotEntity?


    @Query("SELECT * FROM stories_ai_activity_snapshot WHERE isViewed = 0 AND kidEmail != :emailId ORDER BY updatedAt DESC")
    suspend fun getUnViewedStories(emailId: String): List<StoriesAIActivitySnapshotEntity>

    /**
     * Setting isViewed to 1 for the email's row drops it from getUnViewedStories results.
     */
    @Query("UPDATE stories_ai_activity_snapshot SET isViewed = 1 where kidEmail = :emailId")
    fun markAsViewed(emailId: String)



    @Query("DELETE FROM stories_ai_activity_snapshot WHERE kidEmail = :kidEmail")
    suspend fun deleteByKidEmail(kidEmail: String)

    @Query("DELETE FROM stories_ai_activity_snapshot")
    suspend fun deleteAll()
}
