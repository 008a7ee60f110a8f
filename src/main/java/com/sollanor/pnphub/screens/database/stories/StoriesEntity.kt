package com.sollanor.pnphub.screens.database.stories

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One story item of a kid. storyType tells the card it belongs to, and isViewed is set for the
 * whole card at once.
 */
@Entity(tableName = "stories")
data class StoriesEntity(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0,
    var timeStamp: Long = 0,
    var site: String? = null,
    var kidEmail: String? = null,
    var percentage: Int = 0,
    var metaTitle: String? = null,
    var metaDescription: String? = null,
    var title: String? = null,
    var description: String? = null,
    var path: String? = null,
    var id: Int = 0,
    var keyword: String? = null,
    var isViewed: Boolean = false,
    var viewCount: Int = 0,
    var storyType: Int = 0,
    var viewMoreCount: Int = 0
)
