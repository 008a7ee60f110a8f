package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState

/**
 * Indicator slot for a pull-to-refresh box. The spinner follows the feed state's refreshing flag,
 * not the pull state.
 */
class PullToRefreshIndicatorContent(
    val pullToRefreshState: PullToRefreshState,
    val activityState: State<ActivityFeedState>
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(
        pullToRefreshBox: BoxScope
    ) {
        // The BoxScope receiver arrives as an ordinary parameter, so with(...) is needed to reach
        // align and pin the indicator to the top centre.
        PullToRefreshDefaults.Indicator(
            state = pullToRefreshState,
            isRefreshing = activityState.value.isRefreshing,
            modifier = with(pullToRefreshBox) { Modifier.align(Alignment.TopCenter) },
            color = colorResource(R.color.colorPrimary)
        )
    }
}
