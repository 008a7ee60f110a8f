/*
 * Sealed type for the outcome of loading an activity feed: cached, successful with a response, or
 * an error whose cause may be null.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityResponse

sealed class ActivityFeedResult {
    object Cached : ActivityFeedResult()
    data class Success(val response: ActivityResponse) : ActivityFeedResult()
    data class Error(val throwable: Throwable? = null) : ActivityFeedResult()
}
