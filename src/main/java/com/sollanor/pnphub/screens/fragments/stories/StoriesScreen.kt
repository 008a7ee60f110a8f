/*
 * Lays out the stories sheet and drives its side effects. State comes from the view model's
 * StateFlow through collectAsState and is read through storiesScreenState. The card list sizes
 * both the pager and the header's progress segments. Two effects watch snapshot state: the pager's
 * current page is collected while the deck is not empty, and the drag state's settled value is
 * checked to close the sheet. Until onboarding is done, the tutorial covers the pager and swiping
 * is off. The website and deflected-info dialogs are driven by fields in the same state.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.content.Context
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.fragments.account.parentResources.WebsiteDialog
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.InfoDialog

/**
 * A kid's stories: header with the kid and one progress segment per card, the cards in a pager,
 * the first-use tutorial over them, and the whole sheet dragged up or down to close.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoriesScreen(
    kidEmail: String,
    storiesVM: StoriesViewModel,
    homeScreenVM: HomeScreenViewModel,
    onDismiss: () -> Unit,
    onOpenActivities: (Int) -> Unit,
    onGoToActivityFeed: (String) -> Unit,
) {
    val context = LocalContext.current
    val state = storiesVM.storiesState.collectAsState()
    // Both the pager's page count and, through the state, the header segments come from this card
    // list.
    val storyCards = storiesScreenState(state).storyCards
    val pagerState = rememberPagerState(pageCount = { storyCards.size })
    val coroutineScope = rememberCoroutineScope()
    // Seeded once from stored preferences. Later the local flag alone hides the tutorial, without
    // reading the preference again.
    var isOnBoarded by remember { mutableStateOf(Utils.isStoriesOnBoarded()) }

    val density = LocalDensity.current
    // Screen height in pixels for the drag anchors. The drag state is keyed on it, so a new
    // height, for example after rotation, builds a new drag state.
    val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val dragState = remember(screenHeightPx) {
        AnchoredDraggableState(
            initialValue = StoriesDragValue.Rest,
            anchors = DraggableAnchors(StoriesDragAnchors(screenHeightPx)),
            positionalThreshold = StoriesDragScale,
            velocityThreshold = StoriesDragThreshold(density),
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }
    // Built from the drag state and rebuilt together with it.
    val nestedScrollConnection = remember(dragState) { StoriesDragNestedScrollConnection(dragState) }

    // Every page shown (tap, swipe or progress) is marked viewed
    LaunchedEffect(pagerState, storyCards) {
        // An empty deck starts no collection, so nothing is marked viewed. The effect restarts
        // whenever the card list changes.
        if (storyCards.isNotEmpty()) {
            snapshotFlow(CurrentPageProvider(pagerState))
                .collect(StoryPageCollector(storyCards, kidEmail, storiesVM, homeScreenVM, onDismiss, context))
        }
    }
    LaunchedEffect(dragState) {
        // snapshotFlow emits the current value at start, so the collector also runs once with the
        // initial Rest value.
        snapshotFlow { dragState.settledValue }.collect { dismissIfNotAtRest(dragState, onDismiss) }
    }

    // Order matters: the offset comes before the drag handling and the background, so the whole
    // sheet, background included, moves with the drag.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .offset(DragOffset(dragState))
            .anchoredDraggable(dragState, Orientation.Vertical)
            .nestedScroll(nestedScrollConnection)
            .background(colorResource(R.color.stories_bg))
    ) {
        // The header reads the same collected state as the pager below it.
        StoriesHeader(
            state = storiesScreenState(state),
            onProgressClick = StoriesProgressTapHandler(storiesVM, kidEmail, coroutineScope, state, pagerState),
            onDismiss = onDismiss
        )
        Box(modifier = Modifier.weight(1f)) {
            // User swipes are off until onboarding finishes. The tutorial, drawn after the pager
            // in the same Box, sits on top of it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = isOnBoarded,
            ) { page ->
                StoriesPagerPage(
                    storyCards, storiesVM, kidEmail, onDismiss, onOpenActivities, onGoToActivityFeed,
                    state, coroutineScope, pagerState
                ).invoke(this, page)
            }
            if (!isOnBoarded) {
                StoriesTutorial(onPageSelected = { step -> Utils.logAnalyticsEvent(Params.TUTORIAL, mapOf("step" to step)) }) {
                    // Stores the onboarded flag through the view model, while the local flag
                    // removes the overlay right away.
                    storiesVM.setStoriesOnBoarded()
                    isOnBoarded = true
                }
            }
        }
    }

    // Shown for as long as the state holds a URL; its dismiss goes to the view model's
    // hideWebsiteDialog.
    storiesScreenState(state).websiteUrlToShow?.let { url ->
        WebsiteDialog(url = url, onDismiss = storiesVM::hideWebsiteDialog)
    }
    if (storiesScreenState(state).isAiDeflectedInfoDialogShown) {
        InfoDialog(
            title = stringResource(R.string.deflected),
            message = stringResource(R.string.stories_deflected_info),
            onDismissRequest = storiesVM::hideAiDeflectedInfoDialog
        )
    }
}

/**
 * The screen's state as last collected.
 */
fun storiesScreenState(state: State<StoriesState>): StoriesState = state.value

/**
 * A page came into view: it becomes the current card and is marked viewed; the last one completes
 * the stories. A page with no card (the cards changed under the pager) closes them.
 */
fun handleStoryPageSelected(
    page: Int,
    storyCards: List<Int>,
    kidEmail: String,
    storiesVM: StoriesViewModel,
    homeScreenVM: HomeScreenViewModel,
    onDismiss: () -> Unit,
    context: Context,
) {
    // A page past the end closes the stories instead of marking anything. For example, page 3
    // after the deck shrank to 3 cards returns through onDismiss.
    val card = storyCards.getOrNull(page) ?: return onDismiss()
    storiesVM.updateCurrentItem(page)
    // Viewed is recorded by card type, not by page index.
    storiesVM.markAsViewed(kidEmail, card)
    // With 4 cards, lastIndex is 3, so completion is logged each time page 3 becomes current.
    if (page == storyCards.lastIndex) {
        Utils.logAnalyticsEvent(Params.STORIES_COMPLETED, null)
    }
    // The announcement is 1-based: page 0 of 4 cards is read as position 1 of 4.
    homeScreenVM.handleAccessibilityAnnouncement(context.getString(R.string.stories_card_position, page + 1, storyCards.size))
}

@Composable
private fun StoriesHeader(state: StoriesState, onProgressClick: (Int) -> Unit, onDismiss: () -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // One tappable segment per card. The 16dp tall box gives a larger touch target than
            // the 4dp bar centred in it.
            state.storyCards.indices.forEach { index ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .clickable { onProgressClick(index) },
                    contentAlignment = Alignment.Center
                ) {
                    // Segments up to and including the current card are filled; for example,
                    // currentItem 2 fills the first three.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(
                                colorResource(if (index <= state.currentItem) R.color.colorPrimary else R.color.graph_axis_lines),
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }
        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(state.kidAvatarId ?: R.drawable.avatar_1),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = state.kidName.orEmpty(),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                fontSize = 16.sp,
                color = colorResource(R.color.title_color)
            )
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() },
                tint = colorResource(R.color.title_color)
            )
        }
    }
}

/**
 * The first-use walk-through over the first card: one step at a time, then the stories open up.
 */
@Composable
fun StoriesTutorial(onPageSelected: (Int) -> Unit, onDismiss: () -> Unit) {
    // The step index sits in a remembered int state that starts from whatever StoriesTutorialStep
    // supplies.
    val step = remember(calculation = StoriesTutorialStep)
    val steps = listOf(
        R.string.stories_tutorial_story_time to R.string.stories_tutorial_story_time_description,
        R.string.stories_tutorial_swipe_to_read to R.string.stories_tutorial_swipe_to_read_description,
    )
    // The index must stay within the two entries. Next only increments while below lastIndex, so
    // from step 0 it moves to 1, and after that the button dismisses.
    val (title, description) = steps[step.intValue]
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f))
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The overlay is black in both display modes, so its text stays white.
        Text(text = stringResource(title), fontSize = 24.sp, color = Color.White, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(description), fontSize = 16.sp, color = Color.White, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        Button(
            onClick = {
                if (step.intValue < steps.lastIndex) {
                    step.intValue += 1
                    // Reports the step just moved to, so from here step 1 is reported but step 0
                    // never is.
                    onPageSelected(step.intValue)
                } else {
                    onDismiss()
                }
            },
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary))
        ) {
            // The label reads next until the last step, then got it, matching what the click will
            // do.
            Text(
                text = stringResource(if (step.intValue < steps.lastIndex) R.string.stories_tutorial_next else R.string.got_it),
                color = colorResource(R.color.white)
            )
        }
    }
}

@Preview
@Composable
private fun PreviewStoriesTutorial() {
    // Preview with fixed callbacks, so no view model or preferences are needed.
    StoriesTutorial(onPageSelected = PreviewTutorialPageSelected, onDismiss = PreviewTutorialDismiss)
}
