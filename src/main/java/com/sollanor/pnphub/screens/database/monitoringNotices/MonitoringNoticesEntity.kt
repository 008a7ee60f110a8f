/*
 * Room row for monitoring_notices; recordId is the generated local key, so several rows can share
 * the same id.
 */
package com.sollanor.pnphub.screens.database.monitoringNotices

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "monitoring_notices")
data class MonitoringNoticesEntity(
    @PrimaryKey(true)
    var recordId: Int = 0,
    var id: Int = 0,
    var studentEmail: String? = null,
    var productTitle: String? = null,
    var content: String? = null,
    var createdAt: Long = 0,
    var productType: String? = null
)
