/*
 * Holds the screen state for an activity feed: search text, selected filters, loaded feed items,
 * stories and filter options, plus flags for dialogs, refreshing and paging. Every property has a
 * default, so ActivityFeedState() describes an empty, idle feed with no dialog open. Changes are
 * made with copy(), which yields a new state.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.model

import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO

/**
 * The nullable Boolean fields, feedError to fetchFlaggedFeed, default to null rather than false,
 * so an unset value differs from an explicit false. Among the plain Boolean flags, only
 * showKidName defaults to true.
 */
data class ActivityFeedState(
    val searchString: String = "",
    val filtersSelected: Int = 0,
    val isFlaggedSelected: Boolean = false,
    val flaggedUnreadCount: Int = 0,
    val feedResponse: ActivityResponse? = null,
    val feedError: Boolean? = null,
    val isCacheHit: Boolean? = null,
    val retryResponse: Boolean? = null,
    val ytResponse: Boolean? = null,
    val fetchFlaggedFeed: Boolean? = null,
    val feeds: List<ActivityVO> = emptyList(),
    val stories: List<StoriesVO> = emptyList(),
    val filters: List<FiltersVO> = emptyList(),
    val showStories: Boolean = false,
    val showKidName: Boolean = true,
    val showNoResults: Boolean = false,
    val showNewActivityButton: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isScrolledDown: Boolean = false,
    val showSearchDialog: Boolean = false,
    val showFilterDialog: Boolean = false,
    val showWebsiteDialog: Boolean = false,
    val websiteUrl: String? = null,
    val showMoreOptionsDialog: Boolean = false,
    val selectedFeed: ActivityVO? = null,
    val selectedActivity: ActivityVO? = null,
    val filterDialogTitle: String = "",
    val filterDialogShowReset: Boolean = false,
    val filterDialogIsBack: Boolean = false
)
