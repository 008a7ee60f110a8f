/*
 * Renders the site rules screen for a child, splitting it into a deny list and an allow list
 * according to two restriction flags in the view model's rules state. The rules state flow and a
 * LiveData of a general response are both collected as Compose state, and a schoolMode of 0 in
 * that response replaces all content with a disabled notice. Otherwise a pager shows one or two
 * pages, with tabs only when both lists are available. User actions go back to the view model, and
 * the dialogs' visibility is read back from the rules state on each recomposition.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator
import com.sollanor.pnphub.ui.common.SingleActionDialog
import kotlinx.coroutines.launch

/**
 * Entry screen that picks between the disabled notice, one or two list pages, or the locked
 * placeholder, and overlays the loading spinner and dialogs on top of that content.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun RulesSitesComposable(
    viewModel: RulesViewModel,
    onRetryClick: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val state by viewModel.rulesState.collectAsState()
    // The LiveData has no value before its first emission, so null is given as the initial value;
    // until data arrives, the schoolMode checks below see null, which is not 0, and the lists are
    // shown.
    val baseGeneResponse by viewModel.baseGeneResponseLD.asFlow().collectAsState(null)

    // Exactly one of these four flags is true for any pair of restriction values; for example
    // isBlockRestricted false and isAllowRestricted true gives showOnlyBlocked.
    val showBothTabs = !state.isBlockRestricted && !state.isAllowRestricted
    val showOnlyBlocked = !state.isBlockRestricted && state.isAllowRestricted
    val showOnlyAllowed = state.isBlockRestricted && !state.isAllowRestricted
    val hideBothTabs = state.isBlockRestricted && state.isAllowRestricted

    // Two pages only when both lists are unrestricted; in every other case there is a single page
    // 0, and the pager's when block picks what that page shows.
    val pagerState = rememberPagerState(pageCount = { if (showBothTabs) 2 else 1 })
    val scope = rememberCoroutineScope()

    // Only an explicit schoolMode of 0 counts as disabled; a null response, null data or any other
    // value keeps the normal background and content.
    val isParentalControlDisabled =
        baseGeneResponse?.data?.schoolMode == 0

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                if (isParentalControlDisabled) {
                    colorResource(R.color.white)
                } else {
                    colorResource(R.color.app_bg_color)
                }
            )
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Top App Bar
            HomeTopBar(
                title = when {
                    // When both lists are shown or both are restricted, the title falls through to
                    // the personalised string built from the view model's firstName.
                    showOnlyBlocked -> stringResource(R.string.blocked_sites)
                    showOnlyAllowed -> stringResource(R.string.allowed_sites)
                    else -> stringResource(R.string.kids_sites, viewModel.firstName)
                },
                onBackPressed = onBackPressed
            )

            // Same condition as isParentalControlDisabled, so the background colour and the
            // disabled text always switch together.
            if (baseGeneResponse?.data?.schoolMode == 0) {
                // Disabled state
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.sollanor_s_parental_control_feature_nhas_been_disabled_for_your_account),
                        color = colorResource(R.color.title_color),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Tabs
                if (showBothTabs) {
                    // The tab row appears only in the two-page case, so the current page is always
                    // 0 or 1 and indexes safely into tabPositions.
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = colorResource(R.color.white),
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                modifier = with(TabRowDefaults) {
                                    // The indicator slides to the position of the pager's current
                                    // page, so swiping the pager also moves the tab highlight.
                                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                },
                                color = if (pagerState.currentPage == 0) {
                                    // Both tab text colours are the same title colour, so only the
                                    // indicator colour, red for the deny page and green for the
                                    // allow page, marks which tab is selected.
                                    colorResource(R.color.home_red)
                                } else {
                                    colorResource(R.color.sollanor_green)
                                }
                            )
                        }
                    ) {
                        // Tab clicks only scroll the pager; the selected state is derived from
                        // pagerState.currentPage rather than stored separately.
                        Tab(
                            selected = pagerState.currentPage == 0,
                            onClick = {
                                scope.launch { pagerState.animateScrollToPage(0) }
                            },
                            text = { Text(stringResource(R.string.denied)) },
                            selectedContentColor = colorResource(R.color.title_color),
                            unselectedContentColor = colorResource(R.color.title_color)
                        )
                        Tab(
                            selected = pagerState.currentPage == 1,
                            onClick = {
                                scope.launch { pagerState.animateScrollToPage(1) }
                            },
                            text = { Text(stringResource(R.string.allowed)) },
                            selectedContentColor = colorResource(R.color.title_color),
                            unselectedContentColor = colorResource(R.color.title_color)
                        )
                    }
                }

                // Content
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->

                    when {
                        // In the single-page case page is always 0, so the restriction flags alone
                        // choose the list; in the two-page case page 0 is the deny list.
                        showOnlyBlocked || (showBothTabs && page == 0) -> {
                            // Deny list
                            RulesSitesDenyComposable(
                                viewModel = viewModel,
                                onSiteDeleted = { url -> viewModel.onRemoveSite(url, false) },
                                onSiteWarningClicked = { site ->
                                    viewModel.showRemoveFromListDialog(site = site, isAllowedSite = false)
                                }
                            )
                        }

                        // Page 1 exists only when both tabs are shown; in the single-page case
                        // this branch is reached through showOnlyAllowed on page 0.
                        showOnlyAllowed || (showBothTabs && page == 1) -> {
                            // Allow list
                            RulesSitesAllowComposable(
                                viewModel = viewModel,
                                onSiteDeleted = { url -> viewModel.onRemoveSite(url, true) },
                                onSiteWarningClicked = { site ->
                                    viewModel.showRemoveFromListDialog(site = site, isAllowedSite = true)
                                }
                            )
                        }

                        // Reached only when both lists are restricted, because both earlier
                        // conditions are then false for the single page 0.
                        hideBothTabs -> {
                            // Feature disabled
                            SitesFeatureDisabled()
                        }
                    }
                }
            }
        }

        // Loading indicator
        if (state.isLoading) {
            // Drawn after the column inside the same Box, so the spinner sits on top of the
            // content instead of replacing it.
            ProgressIndicator()
        }

        // Remove site dialog
        val isSiteDeleted: Boolean = state.showRemoveFromListDialog
        // The dialog needs both the flag and a non-null siteToRemove; if the flag is set without a
        // site, nothing is drawn.
        if (isSiteDeleted) {
            val selectedSite = state.siteToRemove
            val isAllowedSite = state.isAllowedSiteToRemove

            if (selectedSite != null) {
                // On confirm the site is removed first and then the dialog state is reset with
                // false, null, false, so the next recomposition hides the dialog; dismiss only
                // resets.
                SingleActionDialog(
                    title = stringResource(R.string.warning),
                    message = stringResource(R.string.this_site_url_should_be_removed),
                    actionButtonText = stringResource(R.string.remove_from_list),
                    onConfirm = {
                        viewModel.onRemoveSite(selectedSite, isAllowedSite)
                        viewModel.showRemoveFromListDialog(false, null, false)
                    },
                    onDismiss = {
                        viewModel.showRemoveFromListDialog(false, null, false)
                    }
                )
            }
        }

        // Conflict dialog
        if (state.showConflictWithSchoolDialog) {
            // Confirm and dismiss both only hide the dialog, so it is informational and never
            // changes the lists.
            SingleActionDialog(
                title = stringResource(R.string.warning),
                message = stringResource(R.string.this_site_url_cannot_be_added),
                actionButtonText = stringResource(R.string.got_it),
                onConfirm = {
                    viewModel.hideConflictWithSchoolDialog()
                },
                onDismiss = {
                    viewModel.hideConflictWithSchoolDialog()
                }
            )
        }
    }
}

/**
 * Placeholder used when both the deny and the allow list are restricted, showing the locked
 * message centred on the app background.
 */
@Composable
fun SitesFeatureDisabled(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(
                    R.string.this_feature_has_been_locked
                ),
                color = colorResource(R.color.description_color),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Card with a message and a small close button; the caller's onCloseClick decides what closing
 * does, and the banner keeps no visibility state of its own.
 */
@Composable
fun WarningBanner(
    message: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.feed_border)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all width left after the spacer and button, so long
            // messages wrap and the close button stays at the right edge.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.description_color),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The button is fixed at 16dp.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.size(16.dp)
            ) {
                WarningCloseIcon()
            }
        }
    }
}
