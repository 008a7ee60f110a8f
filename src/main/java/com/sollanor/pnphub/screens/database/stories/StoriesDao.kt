package com.sollanor.pnphub.screens.database.stories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface StoriesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addStory(story: StoriesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(stories: List<StoriesEntity>)

    @Query("SELECT * FROM stories")
    fun getStories(): List<StoriesEntity>

    /**
     * One entry per story type the kid has.
     */
    @Query("SELECT DISTINCT storyType FROM stories WHERE kidEmail = :kidEmail")
    fun getDistinctStoriesForKid(kidEmail: String): List<Int>

    /**
     * Story type 5 is ordered by percentage, all others by time; both newest/highest first.
     */
    @Query("SELECT * FROM stories WHERE kidEmail = :kidEmail AND storyType = :type ORDER BY CASE WHEN :type = 5 THEN percentage ELSE timeStamp END DESC")
    fun getStoriesByType(kidEmail: String, type: Int): List<StoriesEntity>

    /**
     * Writes the same meta data to every story whose site equals domain, across all kids.
     */
    @Query("UPDATE stories SET metaTitle = :metaTitle, metaDescription = :metaDescription WHERE site = :domain")
    fun updateStories(domain: String, metaTitle: String?, metaDescription: String?)

    /**
     * True when the kid has no unviewed story, including when the kid has no stories at all.
     */
    @Query("SELECT COUNT(*) = 0 FROM stories WHERE kidEmail = :kidEmail AND isViewed = 0")
    fun isAllStoriesViewed(kidEmail: String): Boolean

    /**
     * Marks every story of that type for the kid, not a single story.
     */
    @Query("UPDATE stories SET isViewed = 1 WHERE kidEmail = :kidEmail AND storyType = :storyType")
    fun markAsViewed(kidEmail: String, storyType: Int)

    @Query("DELETE FROM stories")
    fun clearAllData()

    @Transaction
    fun deleteAndInsert(stories: List<StoriesEntity>) {
        clearAllData()
        addAll(stories)
    }
}
