package com.sollanor.pnphub.screens.fragments.stories.model

/**
 * One row of a story card as shown: a stored story with its site's meta data (wiki extract,
 * video title). timeStamp is in epoch seconds; id, percentage and count are the category's on
 * activity-snapshot rows.
 */
data class MetaDataVO(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var time: String? = null,
    var timeStamp: Long = 0,
    var id: Int = 0,
    var percentage: Int = 0,
    var count: Int = 0,
    var isOpenUrlPopUpShown: Boolean = false
)
