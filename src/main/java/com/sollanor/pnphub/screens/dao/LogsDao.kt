/*
 * Stores one log entry per row in an ORMLite table, with a database-generated key; the timestamp
 * and the log text are both nullable strings.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class LogsDao : Serializable {
    @DatabaseField(generatedId = true)
    @JvmField
    var recordId = 0

    @DatabaseField
    @JvmField
    var timeStamp: String? = null

    @DatabaseField
    @JvmField
    var logData: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
