/*
 * Stores one tip per row of an ORMLite table with its locale, a version number and a read flag;
 * the database assigns recordId on insert.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class ProTipDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId: Int? = 0

    @DatabaseField
    var tip: String? = null

    @DatabaseField
    var locale: String? = null

    @DatabaseField
    var version: Int = 0

    @DatabaseField
    var isRead: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
