/*
 * Room access to activity_feed: a Flow of all rows newest first, inserts, a full replace, and a
 * path update for YouTube rows.
 */
package com.sollanor.pnphub.screens.database.activityFeed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityFeedDao {
    @Query("SELECT * FROM activity_feed ORDER BY timestamp_secs DESC")
    fun getAllActivities(): Flow<List<ActivityFeedEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addActivity(activity: ActivityFeedEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(activities: List<ActivityFeedEntity>)

    /**
     * Both steps run in one transaction, so a failing insert rolls back the clear.
     */
    @Transaction
    fun deleteAndInsert(activities: List<ActivityFeedEntity>) {
        clearAllData()
        addAll(activities)
    }

    /**
     * Matches on site, not title, and only rows typed exactly 'YouTube'.
     */
    @Query("UPDATE activity_feed SET path = :path WHERE site = :youTubeTitle and type = 'YouTube'")
    fun updatePath(youTubeTitle: String, path: String)

    @Query("DELETE FROM activity_feed")
    fun clearAllData()
}
