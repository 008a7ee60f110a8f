/*
 * Shows the account's monitoring notices as a pull-to-refresh list, or an illustrated placeholder
 * when there are none. The caller supplies the notice entities, the refreshing flag and the
 * refresh callback, so this screen holds no data of its own. Before display, the entities are
 * turned into display items by AccountViewModel.convertDBListToVOList, which also receives the
 * DevicesViewModel, and each item is drawn by MonitoringNoticeItem.
 */
package com.sollanor.pnphub.screens.fragments.account.monitoringNotices

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.ui.common.HomeTopBar

/**
 * Callers must be on API 26 or later because of the RequiresApi annotation; the back action is
 * forwarded unchanged to HomeTopBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun MonitoringNoticesScreen(
    monitoringNotices: List<MonitoringNoticesEntity>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    accountVM: AccountViewModel,
    devicesVM: DevicesViewModel
) {
    // The same remembered state object goes to both PullToRefreshBox and its indicator, so the
    // gesture and the spinner track one pull across recompositions.
    val state = rememberPullToRefreshState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        // Header
        HomeTopBar(
            title = stringResource(R.string.monitoring_notices),
            onBackPressed = onBackPressed
        )

        // Content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // An empty list shows the placeholder directly, outside PullToRefreshBox, so no pull
            // gesture, and no onRefresh call from a pull, is available while there are no notices.
            if (monitoringNotices.isEmpty()) {
                EmptyNoticesView()
            } else {
                // The conversion is not remembered, so it runs again on every recomposition of
                // this branch, including each change of isRefreshing.
                val convertedList = accountVM.convertDBListToVOList(monitoringNotices, devicesVM)
                // Both the box and the custom indicator read the same isRefreshing value; the
                // indicator is pinned to the top centre and tinted with the app's primary colour
                // instead of the default.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = { onRefresh() },
                    state = state,
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            state = state,
                            isRefreshing = isRefreshing,
                            modifier = Modifier.align(Alignment.TopCenter),
                            color = colorResource(R.color.colorPrimary)
                        )
                    }
                ) {
                    // A spacing of 0.dp places the items directly against each other, with no gap
                    // between rows.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(0.dp)

                    ) {
                        // No key is given, so rows are identified by their position in
                        // convertedList.
                        items(convertedList) { notice ->
                            MonitoringNoticeItem(
                                notice = notice,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the content area with a centred illustration, a title and a smaller grey description,
 * padded 32dp from the edges.
 */
@Composable
private fun EmptyNoticesView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.illustration_empty_list),
            contentDescription = "No notices",
            modifier = Modifier.padding(bottom = 8.dp)
        )

        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.no_notices_yet),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.black),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.no_notices_yet_description),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.description_color),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
