/*
 * Stores one FAQ entry, a question with its answer and locale, as a row of an ORMLite table whose
 * id the database assigns on insert.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class FaqDao : Serializable {

    @DatabaseField(generatedId = true)
    var recordId: Int? = 0

    @DatabaseField
    var question: String? = null

    @DatabaseField
    var answer: String? = null

    @DatabaseField
    var locale: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
