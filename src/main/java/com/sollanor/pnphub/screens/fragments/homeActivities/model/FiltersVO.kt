package com.sollanor.pnphub.screens.fragments.homeActivities.model

/**
 * One row of a filters dialog. In the feed, categoryId is a category id (Params.*_CATEGORY_ID)
 * with value the category sent to the server, or a kid's profileId with value the kid's e-mail;
 * a header row of the first level has no value. isSelected is a var because the rules' category
 * dialog checks rows in place.
 */
data class FiltersVO(
    val categoryId: Int,
    val title: String,
    val value: String? = null,
    var isSelected: Boolean = false
)
