/*
 * Draws one story card inside the stories pager and sends its taps back to the view model and to
 * the screen's navigation callbacks. StoriesPagerContent picks the card's composable from its type
 * constant. Intro, AI snapshot, pro tip and reminder each have their own layout, and every other
 * type falls through to the generic list card. Two thin tap strips are drawn over whichever card
 * is chosen, so previous and next taps only land on the outer edges. The message cards share
 * StoriesMessageCard for the icon, title and description layout, while list cards read their
 * items, titles and view-more counts from StoriesState by story type.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.CARD_CATEGORIES
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.DATA_CARDS
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_ACTIVITY_SNAPSHOT
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_AI_SNAPSHOT
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_EDUCATIONAL
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_GAMES
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_INTRO
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_PRO_TIP
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_REMINDER
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_SEARCHES
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_SOCIAL
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_WIKI
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_YOUTUBE
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params

/**
 * One story card by its type, with the previous / next tap zones along its edges.
 */
@Composable
fun StoriesPagerContent(
    storyState: StoriesState,
    viewModel: StoriesViewModel,
    card: Int?,
    kidEmail: String,
    onDismiss: () -> Unit,
    onOpenActivities: (Int) -> Unit,
    onGoToActivityFeed: (String) -> Unit,
    onNavigate: (isNext: Boolean) -> Unit,
) {
    // Read here during composition because the reminder's onTurnOn lambda runs later from a click,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.stories_bg))
    ) {
        when (card) {
            // A null card draws only the background and the tap strips.
            null -> Unit
            STORY_INTRO -> StoriesIntroCard(storyState)
            STORY_AI_SNAPSHOT -> StoriesAISnapshotContent(
                storyType = card,
                items = viewModel.getItems(storyState, card),
                storiesVM = viewModel
            )
            STORY_PRO_TIP -> StoriesProTipCard(storyState) {
                // Logs first, then hands the kid's email to the screen's feed callback.
                viewModel.logGoToActivityFeed()
                onGoToActivityFeed(kidEmail)
            }
            // Maybe later closes the whole stories screen, not just this card. Turning on keeps
            // the card, which then switches to its own confirmation.
            STORY_REMINDER -> StoriesReminderCard(
                onTurnOn = { viewModel.turnOnReminder(context) },
                onMaybeLater = {
                    viewModel.logReminderMaybeLater()
                    onDismiss()
                }
            )
            else -> StoriesListCard(storyState, viewModel, card, onOpenActivities)
        }
        // Narrow strips, so the cards' own rows stay tappable
        Row(modifier = Modifier.fillMaxSize()) {
            // Left strip: onNavigate(false) steps back. clearAndSetSemantics replaces the default
            // semantics of this clickable box with whatever NavigationOverlayClearSemanticsA sets.
            Box(
                modifier = Modifier
                    .width(NAVIGATION_ZONE_WIDTH)
                    .fillMaxHeight()
                    .clearAndSetSemantics(NavigationOverlayClearSemanticsA)
                    .clickable { onNavigate(false) }
            )
            // The weighted spacer takes all the width between the strips and has no pointer
            // handling, so taps there pass through to the card below.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .width(NAVIGATION_ZONE_WIDTH)
                    .fillMaxHeight()
                    .clearAndSetSemantics(NavigationOverlayClearSemanticsB)
                    .clickable { onNavigate(true) }
            )
        }
    }
}

/**
 * Width of each tap strip. List cards pad by this width and message cards by twice it, so their
 * content stays clear of the strips.
 */
private val NAVIGATION_ZONE_WIDTH = 24.dp

@Composable
private fun StoriesCardTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        fontSize = 24.sp,
        lineHeight = 32.sp,
        color = colorResource(R.color.title_color)
    )
}

/**
 * A card of the kid's stories of one type, with "view more" into the feed when the server has
 * more than it sent.
 */
@Composable
private fun StoriesListCard(
    storyState: StoriesState,
    viewModel: StoriesViewModel,
    storyType: Int,
    onOpenActivities: (Int) -> Unit,
) {
    // The view model derives the list for this type from the state; its size is the lazy list's
    // item count.
    val items = viewModel.getItems(storyState, storyType)
    // A type with no entry counts as 0, which hides view more.
    val viewMoreCount = storyState.viewMoreCountByType[storyType] ?: 0
    // Null when CARD_CATEGORIES has no entry for the type; view more then stays hidden even when
    // there is a count.
    val category = CARD_CATEGORIES[storyType]
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = NAVIGATION_ZONE_WIDTH)
    ) {
        // A title sent in the state for this type takes precedence; otherwise a local string is
        // picked by type.
        StoriesCardTitle(storyState.storyTitleByType[storyType] ?: stringResource(defaultTitle(storyType)))
        LazyColumn(modifier = Modifier.weight(1f)) {
            // StoriesListItemContent returns an item content lambda, which is called here with
            // this lazy scope and the index. A row tap opens the feed through onOpenActivities
            // with that item's id.
            items(
                count = items.size,
                key = StoriesListItemKey({ index, _ -> index }, items),
                contentType = StoriesListItemType(items)
            ) { index ->
                StoriesListItemContent(items, storyType, viewModel) { item -> onOpenActivities(item.id) }.invoke(this, index)
            }
        }
        // Both conditions must hold. For example, a count of 5 for a type with no category shows
        // nothing, because there would be no filter to open.
        if (viewMoreCount > 0 && category != null) {
            Text(
                text = stringResource(R.string.stories_view_more, viewMoreCount),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .clickable {
                        // Logs with the story type, then opens the feed on the type's category,
                        // not on any single item's id.
                        viewModel.logViewMoreClicked(storyType)
                        onOpenActivities(category)
                    },
                fontSize = 16.sp,
                color = colorResource(R.color.colorPrimary)
            )
        }
    }
}

/**
 * Fallback title resource by type; any type not listed gets the generic stories string.
 */
private fun defaultTitle(storyType: Int): Int = when (storyType) {
    STORY_EDUCATIONAL -> R.string.stories_title_educational
    STORY_YOUTUBE -> R.string.stories_title_youtube
    STORY_GAMES -> R.string.stories_title_games
    STORY_ACTIVITY_SNAPSHOT -> R.string.stories_title_activity_snapshot
    STORY_WIKI -> R.string.stories_title_wiki
    STORY_SOCIAL -> R.string.stories_title_social
    STORY_SEARCHES -> R.string.stories_title_searches
    else -> R.string.stories
}

/**
 * The first card: whose stories these are and over how many days.
 */
@Composable
private fun StoriesIntroCard(storyState: StoriesState) {
    val context = LocalContext.current
    // Defaults to 1 when the config holds no value. With 7, the quantity picks the plural form for
    // 7, and 7 is also the format argument.
    val pastDays = Config.getInt(Params.PAST_DAYS, 1, context)
    // Falls back to the first avatar and an empty name when the state has none.
    StoriesMessageCard(
        icon = storyState.kidAvatarId ?: R.drawable.avatar_1,
        title = stringResource(R.string.stories_intro_title, storyState.kidName.orEmpty()),
        description = context.resources.getQuantityString(R.plurals.stories_intro_description, pastDays, pastDays)
    )
}

/**
 * The pro tip, and the note that there is nothing new when the kid has no stories.
 */
@Composable
private fun StoriesProTipCard(storyState: StoriesState, onGoToActivityFeed: () -> Unit) {
    StoriesMessageCard(
        icon = R.drawable.info,
        title = stringResource(R.string.stories_pro_tip),
        description = storyState.proTipMessage
    ) {
        // Shown only when no card in the deck is listed in DATA_CARDS.
        if (storyState.storyCards.none { it in DATA_CARDS }) {
            Text(
                text = stringResource(R.string.stories_empty),
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.description_color)
            )
        }
        // The feed link is shown whether or not the empty note is shown.
        Text(
            text = stringResource(R.string.stories_go_to_activity_feed),
            modifier = Modifier
                .padding(top = 24.dp)
                .clickable { onGoToActivityFeed() },
            fontSize = 16.sp,
            color = colorResource(R.color.colorPrimary)
        )
    }
}

/**
 * Offers the daily reminder; once turned on it shows a check mark instead.
 */
@Composable
private fun StoriesReminderCard(onTurnOn: () -> Unit, onMaybeLater: () -> Unit) {
    // Held only while this page stays composed. If the pager disposes the page and builds it
    // again, the flag starts over from PagerReminderIsSuccessState.
    var isSuccess by remember(calculation = PagerReminderIsSuccessState)
    if (isSuccess) {
        StoriesMessageCard(
            icon = R.drawable.ic_toast_check,
            title = stringResource(R.string.stories_reminder_on),
            description = stringResource(R.string.stories_reminder_on_description)
        )
        // The early return skips the offer and both of its buttons once the reminder is on.
        return
    }
    StoriesMessageCard(
        icon = R.drawable.notification,
        title = stringResource(R.string.stories_reminder_card_title),
        description = stringResource(R.string.stories_reminder_card_description)
    ) {
        // The check mark appears as soon as onTurnOn returns; the flag does not wait for any
        // result from it.
        Button(
            onClick = {
                onTurnOn()
                isSuccess = true
            },
            modifier = Modifier.padding(top = 24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary))
        ) {
            Text(text = stringResource(R.string.stories_turn_on), color = colorResource(R.color.white))
        }
        Text(
            text = stringResource(R.string.stories_maybe_later),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onMaybeLater() },
            fontSize = 16.sp,
            color = colorResource(R.color.colorPrimary)
        )
    }
}

/**
 * Centred icon, title, optional description and any extra content. A null or empty description is
 * left out rather than drawn as an empty line. Horizontal padding is twice the tap-strip width, so
 * centred text stays off the strips.
 */
@Composable
private fun StoriesMessageCard(
    icon: Int,
    title: String,
    description: String?,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = NAVIGATION_ZONE_WIDTH * 2),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(64.dp))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.title_color)
        )
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.description_color)
            )
        }
        // Extra content goes last, so buttons and links sit below the text.
        content()
    }
}
