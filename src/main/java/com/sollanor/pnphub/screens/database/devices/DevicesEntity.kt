/*
 * Maps one row of the devices table to a mutable Room entity. The Int fields showFlagged,
 * isAIChatEnabled, showSocial and schoolMode act as 0/1 flags that DevicesDao filters on with "=
 * 1".
 */
package com.sollanor.pnphub.screens.database.devices

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "devices")
data class DevicesEntity(
        @PrimaryKey(autoGenerate = true)
        @androidx.room.ColumnInfo(name = "id")
        var recordId: Int = 0,
        var dmac: String? = null,
        var hostname: String? = null,
        var status: Int = 0,
        var profileId: Int = 0,
        var pause: Int = 0,
        var kidEmail: String? = null,
        var fname: String? = null,
        var lname: String? = null,
        var showPause: Int = 0,
        var schoolMode: Int = 0,
        var showFlagged: Int = 0,
        var isAIChatEnabled: Int = 0,
        var showDeflectedAiChatOnly: Boolean = false,
        var showSocial: Int = 0,
        var fid: String? = null,
        var avatarId: Int = 0,
        var avatarName: String? = null
)
