/*
 * Room DAO over the profiles table: inserts one or many profiles, reads them all or by id or name,
 * and replaces the whole table in one step.
 */
package com.sollanor.pnphub.screens.database.profiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ProfilesDao {
    @Insert(onConflict = REPLACE)
    fun addProfile(profile: ProfilesEntity)

    @Insert(onConflict = REPLACE)
    fun addAll(profiles: List<ProfilesEntity>)

    @Query("SELECT * FROM profiles")
    fun getProfiles(): List<ProfilesEntity>

    /**
     * Returns a list because id is not the primary key, so several rows may share it; empty when
     * none match.
     */
    @Query("SELECT * FROM profiles WHERE id=:profileId")
    fun getProfileById(profileId: Int): List<ProfilesEntity>

    @Query("SELECT * FROM profiles WHERE name=:profileName")
    fun getProfileByName(profileName: String): List<ProfilesEntity>

    @Query("DELETE FROM profiles")
    fun clearAllData()

    /**
     * Runs the delete and insert in one transaction, so a failing insert rolls back the delete
     * too.
     */
    @Transaction
    fun deleteAndInsert(profiles: List<ProfilesEntity>) {
        clearAllData()
        addAll(profiles)
    }
}
