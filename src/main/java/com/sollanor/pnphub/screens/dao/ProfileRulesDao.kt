/*
 * Stores one rule per row through ORMLite, with a database-generated key.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class ProfileRulesDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId = 0

    @DatabaseField
    var name: String? = null

    @DatabaseField
    var status: Int = 0

    /**
     * Nullable, so the column holds NULL when no value is set, which is the case for new objects.
     */
    @DatabaseField
    var policyNamesId: Int? = null

    @DatabaseField
    var isSchoolDevice: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
