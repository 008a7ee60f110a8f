/*
 * Persists one time-off entry per row through ORMLite. recordId is generated on insert, and id,
 * profileId and the other properties are written as callers set them.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class TimeOffDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId: Int? = 0

    @DatabaseField
    var id: Int = 0

    @DatabaseField
    var schoolEmail: String? = null

    @DatabaseField
    var status: Int = 0

    @DatabaseField
    var profileId: Int = 0

    @DatabaseField
    var name: String? = null

    @DatabaseField
    var color: String? = null

    /**
     * devices and timeChunks are single text columns, so whatever structure they carry is stored
     * and read back as one string.
     */
    @DatabaseField
    var devices: String? = null

    @DatabaseField
    var tofStop: Int = 0

    @DatabaseField
    var isBedtime: Boolean = false

    @DatabaseField
    var customDays: Int = 0

    @DatabaseField
    var timeChunks: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
