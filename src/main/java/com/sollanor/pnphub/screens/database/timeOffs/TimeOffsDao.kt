/*
 * Room queries over the cached time-off schedules, looked up by the server's id or by profile. A
 * refresh goes through deleteAndInsert, which empties the table and inserts the new list in one
 * transaction. A reader never sees the table half filled, and a failed insert leaves the old rows
 * in place.
 */
package com.sollanor.pnphub.screens.database.timeOffs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TimeOffsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(timeOffs: List<TimeOffsEntity>)

    @Query("SELECT * FROM time_offs")
    fun getAllTimeOffs(): List<TimeOffsEntity>

    /**
     * The first row with a matching id, or null when nothing matches.
     */
    @Query("SELECT * FROM time_offs WHERE id = :id LIMIT 1")
    fun getTimeOffsById(id: Int): TimeOffsEntity?

    @Query("SELECT * FROM time_offs WHERE profileId = :profileId ORDER BY name ASC")
    fun getTimeOffsForProfile(profileId: Int): List<TimeOffsEntity>

    @Query("DELETE FROM time_offs")
    fun clearAllData()

    @Transaction
    fun deleteAndInsert(timeOffs: List<TimeOffsEntity>) {
        clearAllData()
        addAll(timeOffs)
    }
}
