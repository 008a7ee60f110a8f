/*
 * Holds one row per device in an ORMLite table, with the key generated by the database on insert.
 * Several settings are stored as Int columns defaulting to 0 rather than as Boolean. profileId is
 * a plain Int column, and this class declares no foreign-key constraint tying it to a profile row.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class ManageDevicesDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId: Int = 0

    @DatabaseField
    var fname: String? = null

    @DatabaseField
    var lname: String? = null

    @DatabaseField
    var hostname: String? = null

    @DatabaseField
    var dmac: String? = null

    @DatabaseField
    var status: Int = 0

    @DatabaseField
    var pause: Int = 0

    @DatabaseField
    var fid: String? = null

    @DatabaseField
    var showFlagged: Int = 0

    @DatabaseField
    var showSocial: Int = 0

    @DatabaseField
    var showPause: Int = 0

    @DatabaseField
    var schoolMode: Int = 0

    @DatabaseField
    var avatarId = 0

    @DatabaseField
    var avatarName: String? = null

    @DatabaseField
    var profileId = 0

    @DatabaseField
    var kidEmail: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }

}
