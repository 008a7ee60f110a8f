/*
 * Reads and writes rows of the devices table through Room, one DevicesEntity per row. Inserts
 * overwrite any row whose primary key already exists, and deleteAndInsert swaps the whole table
 * for a new list. Lookups go by kid email, profile id, or an integer flag column tested against 1.
 */
package com.sollanor.pnphub.screens.database.devices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DevicesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDevice(device: DevicesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(devices: List<DevicesEntity>)

    @Query("DELETE FROM devices")
    fun clearAllData()

    /**
     * Because this runs as one transaction, readers never see the empty table between the delete
     * and the insert, and a failing addAll rolls back the delete.
     */
    @Transaction
    fun deleteAndInsert(devices: List<DevicesEntity>) {
        clearAllData()
        addAll(devices)
    }

    //get all devices
    @Query("Select * from devices")
    fun getDevices(): List<DevicesEntity>

    /**
     * SQLite sorts NULL hostnames before all others in ascending order.
     */
    @Query("Select * from devices order by hostname asc")
    fun getAssignedDevices(): List<DevicesEntity>

    /**
     * Descending schoolMode lists rows with schoolMode 1 ahead of rows with 0.
     */
    @Query("Select * from devices where kidEmail = :emailId order by schoolMode desc")
    fun getSchoolDeviceByEmail(emailId: String): List<DevicesEntity>

    @Query("Select * from devices where profileId = :profileId ")
    fun getDeviceById(profileId: Int): List<DevicesEntity>

    @Query("Select * from devices order by hostname asc")
    fun getSchoolDevices(): List<DevicesEntity>

    //get shared devices
    @Query("Select * from devices where schoolMode = 1")
    fun getUnassignedSD(): List<DevicesEntity>

    @Query("Select * from devices where showFlagged = 1")
    fun getShowFlagged(): List<DevicesEntity>

    @Query("Select * from devices where isAIChatEnabled = 1")
    fun getAIChatEnabledDevices(): List<DevicesEntity>

    @Query("Select * from devices where showSocial = 1")
    fun getShowSocial(): List<DevicesEntity>

    @Query("Select * from devices where kidEmail = :kidEmail")
    fun getFullName(kidEmail: String): List<DevicesEntity>

    /**
     * Returns null when no row has this email; when several rows match, only the first row's fname
     * is returned.
     */
    @Query("Select fname from devices where kidEmail = :kidEmail")
    fun getFName(kidEmail: String): String?

    @Query("Select avatarId from devices where kidEmail = :kidEmail")
    fun getAvatarId(kidEmail: String): Int

}
