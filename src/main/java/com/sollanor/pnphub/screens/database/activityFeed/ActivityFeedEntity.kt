/*
 * Room row for one activity_feed entry; every descriptive column is a nullable string, so a row
 * can carry any subset of them.
 */
package com.sollanor.pnphub.screens.database.activityFeed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recordId of 0 lets Room assign a fresh key on insert, so inserting the same content twice
 * gives two rows; ActivityFeedDao sorts on timestamp_secs, and nothing keeps it in step with
 * timestamp_millis.
 */
@Entity(tableName = "activity_feed")
data class ActivityFeedEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,

    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "reason") var reason: String? = null,
    @ColumnInfo(name = "user") var user: String? = null,
    @ColumnInfo(name = "keyword") var keyword:String? = null,
    @ColumnInfo(name = "category") var category:String? = null,
    @ColumnInfo(name = "site") var site:String? = null,
    @ColumnInfo(name = "icon") var icon:String? = null,
    @ColumnInfo(name = "path") var path:String? = null,
    @ColumnInfo(name = "timestamp_secs") var timestampSecs:Long = 0,
    @ColumnInfo(name = "timestamp_millis") var timestampMillis:Long = 0,
    @ColumnInfo(name = "hostname") var hostname:String? = null,
    @ColumnInfo(name = "kind") var kind:String? = null,
    @ColumnInfo(name = "profile_id") var profileId: Int? = 0 ,
    @ColumnInfo(name = "ai_chat_id") var aiChatId: String? = null,
    @ColumnInfo(name = "title") var title: String? = null,
    @ColumnInfo(name = "access_type") var accessType: Int = 0,
)
