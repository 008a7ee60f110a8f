/*
 * Row of profiles; recordId is the generated primary key, so a REPLACE insert conflicts only on
 * recordId, while id is a plain column the DAO searches.
 */
package com.sollanor.pnphub.screens.database.profiles

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profiles")
data class ProfilesEntity(
    @PrimaryKey(autoGenerate = true) var recordId: Int = 0,
    var id: Int = 0,
    var did: String? = null,
    var name: String? = null,
    var birthDate: String? = null,
    var baseGene: String? = null,
    var avatarPath: String? = null,
    var kidEmail: String? = null,
    var hasSchoolDevice: Boolean = false,
    var showFlagged: Boolean = false,
    var showSocialMedia: Boolean = false
)
