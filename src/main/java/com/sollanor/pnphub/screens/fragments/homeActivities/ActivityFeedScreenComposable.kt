/*
 * Builds the activity feed screen: a scaffold with a collapsing top bar holding the stories row
 * and the search, filter and flagged chips, a pull-to-refresh list below it, and the dialogs the
 * feed can open. Data flows one way. The screen collects activityFeedState from the view model,
 * derives a de-duplicated list and hands it to the list content. User actions go back out either
 * as calls on the view model or as callbacks the caller supplies. Paging is driven from here: the
 * screen watches how close the last visible row is to the end and calls onLoadMore. Each dialog is
 * shown while its flag in that state is true and is closed through a view model call.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.parentResources.WebsiteDialog
import com.sollanor.pnphub.screens.fragments.homeActivities.dialog.ActivityFeedSearchDialog
import com.sollanor.pnphub.screens.fragments.homeActivities.dialog.ActivityFiltersDialog
import com.sollanor.pnphub.screens.fragments.homeActivities.dialog.MoreOptionsDialog
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.FiltersVO
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.utils.Utils

import kotlinx.coroutines.launch

/**
 * Each recomposition reads the latest value of activityFeedState. The list state is remembered, so
 * the scroll position survives recomposition. isAllFeedFetched comes from the caller, not from
 * that state, and gates both paging and the loading footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityFeedScreen(
    modifier: Modifier = Modifier,
    activitiesVM:ActivitiesViewModel,
    isAllFeedFetched: Boolean,
    onSearchCloseClick: () -> Unit,
    onFilterClick: () -> Unit,
    onFlaggedClick: () -> Unit,
    onFlaggedCloseClick: () -> Unit,
    onNewActivityClick: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onStoryClick: (StoriesVO) -> Unit,
    onSearch: () -> Unit,
    onFilterReset: () -> Unit,
    onFilterSeeResults: () -> Unit,
    onFilterItemClick: (FiltersVO) -> Unit,
    onFilterBack: () -> Unit,
    onMoreOptionsCopy:() -> Unit,
    onConversationalAIClick:() -> Unit
) {
    val state by activitiesVM.activityFeedState.collectAsState()
    val listState = rememberLazyListState()
    // Feeds are de-duplicated by item equality, and the first of equal items is kept. Two
    // different activities with the same millisecond still show as separate rows. The list
    // is rebuilt only when state.feeds changes, not on every recomposition.
    val distinctFeeds = remember(state.feeds) {
        val seen = HashSet<ActivityVO>()
        state.feeds.filter { seen.add(it) }
    }
    // enterAlways collapses the bar as the user scrolls into the list and brings it back on any
    // scroll the other way. The behaviour only works because the Scaffold attaches its
    // nestedScrollConnection, so scroll deltas from the list reach the bar.
    val behavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // Only the top content padding is applied, so the list begins directly under the measured bar
    // height.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            TopBarStoriesAndChips(
                activityState   = state,
                scrollBehavior  = behavior,
                onSearchCloseClick = onSearchCloseClick,
                onFilterClick = onFilterClick,
                onFlaggedClick = onFlaggedClick,
                onFlaggedCloseClick = onFlaggedCloseClick,
                onSearchClick = { activitiesVM.showSearchDialog(true)},
                onStoryClick = onStoryClick
            )
        },
    ) { contentPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(top = contentPadding.calculateTopPadding())
            .background(colorResource(R.color.app_bg_color)),
            contentAlignment= Alignment.TopStart
        ) {
            // Reading firstVisibleItemIndex during composition subscribes this box to it, so the
            // view model is told again whenever that index changes. Index 0 counts as not scrolled
            // down, even when the first row is partly off screen.
            val isListScrolledDown = listState.firstVisibleItemIndex > 0
            activitiesVM.isListScrolledDown(isListScrolledDown)
            // True once the user has scrolled close to the end of the list
            val shouldLoadMore by remember(
                distinctFeeds.size,
                state.isLoadingMore,
                isAllFeedFetched
            ) {
                // The block recalculates on layout changes but only notifies readers when the
                // boolean flips. The remember keys rebuild it when the feed size or either flag
                // changes. Example: with 30 items laid out, it turns true once the last visible
                // index reaches 20. With 8 items, total minus 10 is negative, so it is true as
                // soon as the list has any rows.
                derivedStateOf {
                    val layoutInfo = listState.layoutInfo
                    val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    val total = layoutInfo.totalItemsCount
                    distinctFeeds.isNotEmpty() && lastVisibleIndex >= total - 10
                }
            }
            val pullRefreshState = rememberPullToRefreshState()

            val scope = rememberCoroutineScope()

            // The effect relaunches whenever any key changes. Because isLoadingMore is a key, the
            // check runs again when a page finishes and the flag drops to false. If the user is
            // still within ten rows of the end, the next page is requested at once. The
            // isLoadingMore test stops this effect from asking again while a page is in flight.
            LaunchedEffect(shouldLoadMore,state.isLoadingMore,isAllFeedFetched,distinctFeeds.size) {
                if (!state.isLoadingMore && !isAllFeedFetched && shouldLoadMore && distinctFeeds.isNotEmpty()) {
                    onLoadMore()
                }
            }
            // Pulling calls onRefresh. The box stays in refreshing mode until the view model
            // clears isRefreshing. The indicator's own visibility is decided separately in the
            // indicator slot.
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = onRefresh,
                state = pullRefreshState,
                indicator = {
                    // Shown only while refreshing and no next page is being loaded
                    val indicatorVisible = state.isRefreshing && !state.isLoadingMore
                    PullToRefreshIndicator(
                        modifier = Modifier.align(Alignment.TopCenter),
                        state = pullRefreshState,
                        visible = indicatorVisible
                    )
                },
                content = {
                    ActivityFeedListContent(
                        listState = listState,
                        visibleFeeds = distinctFeeds,
                        isAllFeedFetched = isAllFeedFetched,
                        activityState = state,
                        activitiesVM = activitiesVM,
                        onConversationalAIClick = onConversationalAIClick
                    )
                }
            )
            // This view is drawn after the list inside the same Box, so it sits on top, and its
            // full-size background hides the rows behind it.
            if (state.showNoResults) {
                NoResultsContent(isFilterApplied = activitiesVM.isAnyFilterApplied)
            }
            // The button is placed after the no-results view, so it is drawn above both that view
            // and the list.
            if (state.showNewActivityButton) {
                NewActivityButton(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 24.dp),
                    onClick = {
                        scope.launch {
                            // scrollToItem suspends until the jump is done, so onNewActivityClick
                            // runs only after the list is back at the top.
                            listState.scrollToItem(0)
                            onNewActivityClick()
                        }
                    }
                )
            }
        }
    }

    // The dialogs are composed outside the Scaffold. Each one depends only on its own flag in
    // state.
    if(state.showSearchDialog) {
        // Each edit is trimmed before it is stored in the view model, so leading and trailing
        // spaces are never kept in searchString.
        ActivityFeedSearchDialog(
            searchText = state.searchString,
            onSearchTextChange = { activitiesVM.searchString = it.trim() },
            onDismiss = { activitiesVM.showSearchDialog(false)},
            onSearch = onSearch
        )
    }
    if(state.showFilterDialog) {
        // Title, reset, back and the filter list all come from state. The dialog's content
        // therefore changes only when the callbacks update the view model's state.
        ActivityFiltersDialog(
            title =   state.filterDialogTitle,
            showReset = state.filterDialogShowReset,
            isBack = state.filterDialogIsBack,
            filters = state.filters,
            onDismiss = { activitiesVM.showFilterDialog(false)  },
            onReset =  onFilterReset,
            onBack =  onFilterBack,
            onItemClick =  onFilterItemClick,
            onSeeResults =  onFilterSeeResults
        )
    }

    if (state.showMoreOptionsDialog) {
        // Visit website reads selectedFeed before hiding the sheet, then opens the website dialog
        // with that item. View more details sets the selected activity first, hides the sheet, and
        // calls onConversationalAIClick last, so the chat starts with the selection already in
        // place.
        MoreOptionsDialog(
            feed = state.selectedFeed,
            onDismiss = { activitiesVM.hideMoreOptions()},
            onCopyWebsite =  onMoreOptionsCopy,
            onVisitWebsite =  {
                val item = state.selectedFeed
                activitiesVM.hideMoreOptions()
                activitiesVM.showWebsiteDialog(item)
            },
            onViewMoreDetails =  {
                activitiesVM.setSelectedActivity(state.selectedFeed)
                activitiesVM.hideMoreOptions()
                onConversationalAIClick()
            }
        )
    }

    // The dialog shows state.websiteUrl. Dismissal goes through the view model, so the flag is
    // cleared there.
    if(state.showWebsiteDialog) {
        WebsiteDialog(
            url = state.websiteUrl,
            onDismiss = { activitiesVM.hideWebsiteDialog()  }
        )
    }
}
/**
 * The bar sizes itself to its content. The title column's measured height is stored in barHeight
 * and fed back as expandedHeight, so the first frame uses the default expanded height and later
 * frames use the measured one. windowInsets is zero, so the bar reserves no status bar space
 * itself; the status bar height goes to the stories row instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarStoriesAndChips(
    modifier: Modifier=Modifier,
    activityState: ActivityFeedState,
    scrollBehavior: TopAppBarScrollBehavior,
    onSearchCloseClick: () -> Unit,
    onFilterClick: () -> Unit,
    onFlaggedClick: () -> Unit,
    onFlaggedCloseClick: () -> Unit,
    onSearchClick: (Boolean) -> Unit,
    onStoryClick: (StoriesVO) -> Unit
) {
    // The flagged chip is offered only when Utils allows it and neither a search string nor any
    // filter is active. For example, a single selected filter hides it.
    val showFlaggedChip =  Utils.isShowFlagged() && activityState.searchString.isEmpty() && activityState.filtersSelected == 0
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The bar is as tall as the stories row and chips it holds, so the list starts below them
    val density = LocalDensity.current
    var barHeight by remember { mutableStateOf(TopAppBarDefaults.TopAppBarExpandedHeight) }
    TopAppBar(
        title = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    // Measures the content with unbounded height and aligns it to the bottom of the reported height
                    .layout { measurable, constraints ->
                        val old  = constraints.maxHeight
                        // Lifting the height limit lets the column measure at its natural height
                        // even when the app bar offers a smaller maximum.
                        val base = constraints.copy(
                            minHeight = 0,
                            maxHeight = Constraints.Infinity
                        )

                        val placeable = measurable.measure(base)

                        val width  = constraints.constrainWidth(placeable.width)
                        val height = constraints.constrainHeight(placeable.height)
                        // With an unbounded incoming maximum, the height is the measured height
                        // raised to minHeight. Otherwise it is the larger of the measured height
                        // and minHeight, which can exceed the incoming maximum. Example: minHeight
                        // 64 px and content 40 px give 64.
                        val maxHeight =
                            if (old == Constraints.Infinity)
                                height
                            else
                                maxOf(placeable.height, constraints.minHeight)

                        layout(
                            width = width,
                            height = maxHeight
                        ) {
                            // Offsetting by the difference keeps the content on the bottom edge. A
                            // 64 px height with 40 px content places it at y 24; when the content
                            // is the taller one, the offset is 0.
                            placeable.placeRelative(0, maxHeight - placeable.height)
                        }
                    }
                    .onSizeChanged { barHeight = with(density) { it.height.toDp() } }
                    .background(colorResource(R.color.app_bg_color))
            ) {
                // ── Stories Row ───────────────────────────────────────────────
                if (activityState.showStories) {
                    // Only this row receives the status bar padding, since the bar's own insets
                    // are zero.
                    ShowStoriesView(state = activityState, statusBarPadding = statusBarPadding, onStoryClick = onStoryClick)
                }

                // ── Chips Row ─────────────────────────────────────────────────
                ChipsBar(
                    state = activityState,
                    onSearchClick = {onSearchClick(true) },
                    onSearchCloseClick = onSearchCloseClick,
                    onFilterClick = onFilterClick,
                    showFlaggedChip = showFlaggedChip,
                    onFlaggedClick = onFlaggedClick,
                    onFlaggedCloseClick = onFlaggedCloseClick
                )
                // ── Bottom divider ────────────────────────────────────────────
                HorizontalDivider(
                    modifier = Modifier,
                    thickness =1.dp,
                    color     = colorResource(R.color.feed_border)
                )
            }
        },
        expandedHeight = barHeight,
        windowInsets = WindowInsets(0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.app_bg_color),
        ),
        scrollBehavior = scrollBehavior
    )
}
// ── ChipsBar ──────────────────────────────────────────────────────────────────

@Composable
private fun ChipsBar(
    state: ActivityFeedState,
    onSearchClick: () -> Unit,
    onSearchCloseClick: () -> Unit,
    onFilterClick: () -> Unit,
    showFlaggedChip: Boolean,
    onFlaggedClick: () -> Unit,
    onFlaggedCloseClick: () -> Unit
) {
    // While flagged is selected, the search and filter chips are removed and only the flagged chip
    // remains. Otherwise the left group takes all spare width through weight, which pushes the
    // flagged chip to the right end. The flagged chip is composed only when showFlaggedChip is
    // true, whatever isFlaggedSelected is.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.app_bg_color))
            .padding(bottom = 12.dp)
    ) {
        // Top divider
        HorizontalDivider(
            modifier = Modifier,
            thickness = 1.dp,
            color = colorResource(R.color.feed_border)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // ── Left chips (Search + Filter) ──────────────────────────────
            if (!state.isFlaggedSelected) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Search chip
                    SearchChip(
                        searchString = state.searchString,
                        onClick = onSearchClick,
                        onCloseClick = onSearchCloseClick
                    )

                    // Filter chip
                    FilterChip(
                        filtersSelected = state.filtersSelected,
                        onClick = onFilterClick
                    )
                }
            }

            // ── Flagged chip ──────────────────────────────────────────────
            if (showFlaggedChip) {
                FlaggedChip(
                    isSelected = state.isFlaggedSelected,
                    flaggedUnreadCount = state.flaggedUnreadCount,
                    onClick = onFlaggedClick,
                    onCloseClick = onFlaggedCloseClick
                )
            }
        }
    }
}

/**
 * The chip is active when the search string is non-empty. Border, icon and text then switch to the
 * primary colour. The text shows the search string instead of the Search label, capped at 100dp
 * with an ellipsis, and a close icon appears. The close icon has its own clickable, so tapping it
 * calls onCloseClick rather than the card's onClick.
 */
@Composable
private fun SearchChip(
    searchString: String,
    onClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    val isActive = searchString.isNotEmpty()
    val borderColor = if (isActive) colorResource(R.color.colorPrimary)
    else colorResource(R.color.feed_border)

    Card(
        modifier = Modifier
            .wrapContentWidth()
            .border(1.dp, borderColor, RoundedCornerShape(24.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = colorResource(R.color.white)
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Search icon
            Image(
                painter = painterResource(id = R.drawable.icon_search),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isActive) colorResource(R.color.colorPrimary)
                    else colorResource(R.color.description_color)
                )
            )

            // Label text
            val searchText = if (isActive) searchString else stringResource(R.string.search)
            Text(
                text = searchText,
                color = if (isActive) colorResource(R.color.colorPrimary)
                else colorResource(R.color.feed_title_text),
                fontSize = 14.sp,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.then(
                    if (isActive) Modifier.widthIn(max = 100.dp) else Modifier
                )
            )

            // Close icon
            if (isActive) {
                Image(
                    painter = painterResource(id = R.drawable.close_tag),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onCloseClick),
                    colorFilter = ColorFilter.tint(colorResource(R.color.colorPrimary))
                )
            }
        }
    }
}

@Composable
private fun FilterChip(
    filtersSelected: Int,
    onClick: () -> Unit
) {
    // The chip is active when at least one filter is selected, and the count is appended to the
    // label. For example, 3 gives the Filters string followed by (3). Zero shows the plain label.
    val isActive = filtersSelected > 0
    val label = if (isActive) "${stringResource(R.string.filters)} ($filtersSelected)"
    else stringResource(R.string.filters)

    Card(
        modifier = Modifier
            .wrapContentWidth()
            .border(
                1.dp,
                if (isActive) colorResource(R.color.colorPrimary)
                else colorResource(R.color.feed_border),
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = colorResource(R.color.white)
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Filter icon
            Image(
                painter = painterResource(id = R.drawable.feed_filter),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isActive) colorResource(R.color.colorPrimary)
                    else colorResource(R.color.description_color)
                )
            )

            // Label
            Text(
                text = label,
                color = if (isActive) colorResource(R.color.colorPrimary)
                else colorResource(R.color.feed_title_text),
                fontSize = 14.sp,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun FlaggedChip(
    isSelected: Boolean,
    flaggedUnreadCount: Int,
    onClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Padding is applied before the border, so the border is drawn inside the 8dp start gap and
    // the gap separates this chip from the left chips.
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = 8.dp)
            .border(
                1.dp,
                if (isSelected) colorResource(R.color.colorPrimary)
                else colorResource(R.color.feed_border),
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = colorResource(R.color.white)
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Flag icon
            Image(
                painter = painterResource(id = R.drawable.feed_flagged),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isSelected) colorResource(R.color.colorPrimary)
                    else colorResource(R.color.description_color)
                )
            )

            // Label
            Text(
                text = stringResource(R.string.flagged),
                color = if (isSelected) colorResource(R.color.colorPrimary)
                else colorResource(R.color.feed_title_text),
                fontSize = 14.sp,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )

            // Unread badge or close icon
            if (flaggedUnreadCount > 0 || isSelected) {
                // There are three cases. Not selected with 5 unread shows a badge reading 5.
                // Selected shows the close icon and never the badge, whatever the count. Not
                // selected with 0 unread skips this row entirely.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    if (flaggedUnreadCount > 0 && !isSelected) {
                        Box(
                            modifier = Modifier
                                .background(
                                    colorResource(R.color.feed_tag_flagged_bg),
                                    RoundedCornerShape(8.dp)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = flaggedUnreadCount.toString(),
                                color = colorResource(R.color.feed_tag_flagged_text),
                                fontSize = 12.sp,
                                modifier = Modifier.padding(start = 6.dp, end = 6.dp, top = 2.dp, bottom = 2.dp)
                            )
                        }
                    }

                    if (isSelected) {
                        Image(
                            painter = painterResource(id = R.drawable.close_tag),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(onClick = onCloseClick),
                            colorFilter = ColorFilter.tint(colorResource(R.color.colorPrimary))
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun NewActivityButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The background comes before clickable and padding, so the rounded pill covers the padded
    // area and the whole pill responds to taps.
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorPrimary), RoundedCornerShape(22.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.arrow_pull_up),
            contentDescription = stringResource(R.string.new_activity),
            colorFilter = ColorFilter.tint(colorResource(R.color.white))
        )
        Text(
            text = stringResource(R.string.new_activity),
            color = colorResource(R.color.white),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun NoResultsContent(isFilterApplied: Boolean) {
    // The box fills the whole area with its own background. The extra message under the main text
    // appears only when isFilterApplied is true.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.general_list_bg)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.no_activity_illustration),
                contentDescription = stringResource(R.string.no_results)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.no_results_so_far),
                color = colorResource(R.color.black),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            if (isFilterApplied) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.there_are_no_activity_results_with_that_search),
                    color = colorResource(R.color.black),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(horizontal = 32.dp)
                )
            }
        }
    }
}

/**
 * This is a plain, non-composable form of the paging check that reads the current values of the
 * State holders it receives. It asks for more only when all of these hold: the user is near the
 * end, no page is loading, not everything is fetched, and there are more than 6 feeds. The 6-feed
 * threshold is the same one the list uses for its loading footer.
 */
fun loadMoreIfNeeded(
    isAllFeedFetched: Boolean,
    visibleFeeds: List<ActivityVO>,
    onLoadMore: () -> Unit,
    shouldLoadMore: State<Boolean>,
    activityState: State<ActivityFeedState>
) {
    if (shouldLoadMore.value &&
        !activityState.value.isLoadingMore &&
        !isAllFeedFetched &&
        visibleFeeds.size > 6
    ) {
        onLoadMore()
    }
}
