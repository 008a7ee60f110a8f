/*
 * Persists one story per row through ORMLite. recordId is generated by the database on insert,
 * while id is an ordinary column that callers set themselves.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class StoriesDao : Serializable {

    /**
     * The declared type allows null, but the object starts at 0. The database supplies the real
     * key when the row is created.
     */
    @DatabaseField(generatedId = true)
    var recordId: Int? = 0

    @DatabaseField
    var timeStamp: Long = 0

    @DatabaseField
    var site: String? = null

    @DatabaseField
    var kidEmail: String? = null

    @DatabaseField
    var percentage: Int = 0

    @DatabaseField
    var metaTitle: String? = null

    @DatabaseField
    var metaDescription: String? = null

    @DatabaseField
    var title: String? = null

    @DatabaseField
    var description: String? = null

    @DatabaseField
    var path: String? = null

    @DatabaseField
    var id: Int = 0

    @DatabaseField
    var keyword: String? = null

    @DatabaseField
    var isViewed: Boolean = false

    @DatabaseField
    var viewCount: Int = 0

    @DatabaseField
    var storyType: Int = 0

    @DatabaseField
    var viewMoreCount: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }

}
