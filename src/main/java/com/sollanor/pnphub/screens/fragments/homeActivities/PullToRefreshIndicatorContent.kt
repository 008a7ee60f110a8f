package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.sollanor.pnphub.R

/**
 * Indicator slot for the feed's pull-to-refresh box. The spinner follows the visible flag the feed
 * passes in, not the pull state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshIndicator(
    modifier: Modifier,
    state: PullToRefreshState,
    visible: Boolean
) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = visible,
        modifier = modifier,
        color = colorResource(R.color.colorPrimary)
    )
}
