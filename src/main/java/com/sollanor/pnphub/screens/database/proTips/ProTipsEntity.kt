/*
 * Row of pro_tips; recordId is generated when left at 0, and Room stores isRead as 0 or 1.
 */
package com.sollanor.pnphub.screens.database.proTips

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pro_tips")
data class ProTipsEntity(
    @PrimaryKey(autoGenerate = true) var recordId: Int = 0,
    var tip: String? = null,
    var locale: String? = null,
    var version: Int = 0,
    var isRead: Boolean = false
)
