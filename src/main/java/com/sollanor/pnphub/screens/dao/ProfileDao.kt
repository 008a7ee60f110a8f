/*
 * Persists profile rows through ORMLite. Every property except newDevices is a column, and
 * recordId is generated by the database separately from the id property.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class ProfileDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId: Int = 0

    @DatabaseField
    var did: String? = null

    @DatabaseField
    var id: Int = 0

    @DatabaseField
    var kidEmail: String? = null

    @DatabaseField
    var baseGene: String? = null

    @DatabaseField
    var avatarPath: String? = null

    @DatabaseField
    var name: String? = null

    @DatabaseField
    var isDefault: Int = 0

    @DatabaseField
    var birthDate: String? = null

    @DatabaseField
    var hasSchoolDevice: Boolean = false

    @DatabaseField
    var showFlagged: Boolean = false

    @DatabaseField
    var showSocialMedia: Boolean = false

    var newDevices: Int? = 0

    companion object {
        private const val serialVersionUID = 1L

    }
}
