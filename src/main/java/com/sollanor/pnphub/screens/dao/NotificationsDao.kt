/*
 * Persists one notification per row through ORMLite, keyed by a generated recordId that is
 * separate from alertId.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class NotificationsDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId = 0

    @DatabaseField
    var alertId: Int = 0

    @DatabaseField
    var title: String? = null

    @DatabaseField
    var message: String? = null

    /**
     * Unlike the string timestamps in some sibling tables, this is a Long column, and it holds 0
     * until set.
     */
    @DatabaseField
    var dateTime: Long = 0

    @DatabaseField
    var isRead: Int = 0

    @DatabaseField
    var emergency: Int = 0

    @DatabaseField
    var email: String? = null

    @DatabaseField
    var schoolName: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }

}
