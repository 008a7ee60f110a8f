/*
 * Room row for logs_record, holding a generated recordId plus a timestamp and log text, both
 * stored as strings.
 */
package com.sollanor.pnphub.screens.database.logs

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "logs_record")
data class LogsEntity(
    @PrimaryKey(true)
    var recordId: Int = 0,
    var timeStamp: String? = null,
    var logData: String? = null
)
