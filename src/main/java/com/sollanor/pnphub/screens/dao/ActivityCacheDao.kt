/*
 * Maps one row of an ORMLite table to an object. With no table name given, ORMLite names the table
 * after the class, and each annotated property becomes a column named after it. Most columns are
 * nullable strings, and the few typed ones start with defaults.
 */
package com.sollanor.pnphub.screens.dao

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable
class ActivityCacheDao : Serializable {

    /**
     * The database assigns this key on insert, so a new object holds 0 until ORMLite writes the
     * generated value back.
     */
    @DatabaseField(generatedId = true)
    var recordId = 0

    @DatabaseField
    var gEO: String? = null

    @DatabaseField
    @JvmField
    var category: String? = null

    @DatabaseField
    var fa: String? = null

    @DatabaseField
    @JvmField
    var hostname: String? = null

    @DatabaseField
    @JvmField
    var kind: String? = null

    @DatabaseField
    var color: String? = null

    @DatabaseField
    var sourceIP: String? = null

    @DatabaseField
    var status: String? = null

    @DatabaseField
    @JvmField
    var path: String? = null

    @DatabaseField
    @JvmField
    var icon: String? = null

    @DatabaseField
    @JvmField
    var user: String? = null

    @DatabaseField
    var time: String? = null

    @DatabaseField
    @JvmField
    var type: String? = null

    @DatabaseField
    var policy: String? = null

    @DatabaseField
    var geoLocation: String? = null

    @DatabaseField
    @JvmField
    var keyword: String? = null

    @DatabaseField
    @JvmField
    var reason: String? = null

    @DatabaseField
    var timeStamp: String? = null

    @DatabaseField
    @JvmField
    var site: String? = null

    @DatabaseField
    @JvmField
    var profileId: Int = 0

    @DatabaseField
    @JvmField
    var isYTTitleFetched: Boolean? = false

    @DatabaseField
    @JvmField
    var timestampSecs: Long? = 0L

    companion object {
        private const val serialVersionUID = 1L
    }

}
