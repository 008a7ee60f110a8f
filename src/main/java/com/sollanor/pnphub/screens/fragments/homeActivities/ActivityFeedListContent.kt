/*
 * Renders the feed rows in a lazy column and sends each row's taps to the view model. A title tap
 * on an ai-chat item with conversational AI enabled opens either the options sheet or the chat;
 * any other title tap opens the website dialog. One spinner row is appended while the next page
 * loads.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.screens.utils.Utils

/**
 * The feed list inside the pull-to-refresh box.
 */
@Composable
fun ActivityFeedListContent(
    listState: LazyListState,
    visibleFeeds: List<ActivityVO>,
    isAllFeedFetched: Boolean,
    activityState: ActivityFeedState,
    activitiesVM: ActivitiesViewModel,
    onConversationalAIClick: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // LazyColumn keys must be unique. Joining the id and both timestamps with the row index
        // keeps two rows apart even when every other part matches.
        items(
            count = visibleFeeds.size,
            key = { index ->
                val item = visibleFeeds[index]
                "${item.recordId}_${item.timestampSecs}_${item.timestampMillis}_$index"
            }
        ) { index ->
            val activityVO = visibleFeeds[index]

            ActivityFeedItem(
                modifier = Modifier.animateItem(),
                feed = activityVO,
                showKidName = activityState.showKidName,
                onMoreClick = { activitiesVM.showMoreOptions(it) },
                onTitleClick = {
                    if (it.kind == "ai-chat" && Utils.isConversationalAIEnabled()) {
                        // Deflected activities open the options sheet once before the chat
                        if (it.accessType == 3 && !Utils.isDeflectedActivityOnboarded()) {
                            // The onboarded flag is set right after the sheet opens, so only the
                            // first such tap shows the sheet. Later taps take the else branch into
                            // the chat.
                            activitiesVM.showMoreOptions(it)
                            Utils.setDeflectedActivityOnboarded()
                        } else {
                            // The selection is stored before the callback, so it is already set
                            // when onConversationalAIClick runs.
                            activitiesVM.setSelectedActivity(it)
                            onConversationalAIClick()
                        }
                    } else {
                        activitiesVM.showWebsiteDialog(it)
                    }
                })
        }
        // The footer needs all three conditions, so a 5-row list never shows it. When shown, it
        // adds one to totalItemsCount, which the screen's paging check reads.
        if (activityState.isLoadingMore && !isAllFeedFetched && visibleFeeds.size > 6) {
            item {
                Box(modifier = Modifier.fillMaxWidth().height(48.dp), contentAlignment = Center) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.Gray, strokeWidth = 2.dp)
                }
            }
        }
    }
}
