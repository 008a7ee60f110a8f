package com.sollanor.pnphub.screens.database.timeOffs

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * status 1 is enabled, tofStop 1 is stopped early. Device-only schedules carry profileId -1.
 */
@Entity(tableName = "time_offs")
data class TimeOffsEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,
    var id: Int = 0,
    var schoolEmail: String? = null,
    var status: Int = 0,
    var profileId: Int = 0,
    var name: String? = null,
    var color: String? = null,
    var devices: String? = null,
    var tofStop: Int = 0,
    var isBedtime: Boolean = false,
    var customDays: Int = 0,
    var timeChunks: String? = null
)
