/*
 * Room access to logs_record: it adds rows, reads them all in one blocking call, and deletes
 * either one row by recordId or every row.
 */
package com.sollanor.pnphub.screens.database.logs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LogsDao {

    @Query("SELECT * FROM logs_record")
    fun getLogs(): List<LogsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLog(log: LogsEntity)

    @Query("DELETE FROM logs_record")
    fun clearAllData()

    @Query("DELETE FROM logs_record WHERE recordId = :recordID")
    fun removeOldRecord(recordID: Int)
}
