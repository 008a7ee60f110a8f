package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.runtime.State
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO

fun loadMoreIfNeeded(
    isAllFeedFetched: Boolean,
    visibleFeeds: List<ActivityVO>,
    onLoadMore: () -> Unit,
    shouldLoadMore: State<Boolean>,
    activityState: State<ActivityFeedState>
) {
    // Asks for the next page only when all four conditions hold, so a feed of six or fewer items
    // never triggers it.
    if (shouldLoadMore.value &&
        !activityState.value.isLoadingMore &&
        !isAllFeedFetched &&
        visibleFeeds.size > 6
    ) {
        onLoadMore()
    }
}
