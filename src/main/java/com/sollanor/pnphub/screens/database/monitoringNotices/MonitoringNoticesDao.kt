/*
 * Room access to monitoring_notices: reads come as a Flow that re-emits on table changes or as a
 * one-off list, and writes are single inserts or a full replace of the table.
 */
package com.sollanor.pnphub.screens.database.monitoringNotices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface MonitoringNoticesDao {
    @Query("SELECT * FROM monitoring_notices")
    fun getAllMonitoringNotices(): Flow<List<MonitoringNoticesEntity>>

    @Query("SELECT * FROM monitoring_notices")
    fun getAllMonitoringNoticesSync(): List<MonitoringNoticesEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addMonitoringNotice(notice: MonitoringNoticesEntity)

    /**
     * Clearing and inserting in one transaction means a failure keeps the old rows, and Flow
     * readers never see the table empty in between.
     */
    @Transaction
    fun deleteAndInsert(notices: List<MonitoringNoticesEntity>) {
        clearAllData()
        addAll(notices)
    }

    @Query("DELETE FROM monitoring_notices")
    fun clearAllData()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addAll(notices: List<MonitoringNoticesEntity>)
}
