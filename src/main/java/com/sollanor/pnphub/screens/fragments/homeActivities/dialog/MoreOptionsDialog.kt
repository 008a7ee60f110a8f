/*
 * Shows a modal options sheet for one activity feed item: a dimmed full-screen scrim with a card
 * pinned to the bottom. The card holds an optional status header, copy-website and visit-website
 * rows, a details row for one kind of item, and a cancel button. MoreOptionsDialog lays this out
 * and hands each row's callback to the same slide-animation object, so every close and action
 * takes one exit path. MoreDialogHeader takes its title, subtitle and tag from the item's
 * accessType, and draws nothing when there is no item or no feed tag.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.FeedTag
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.ui.common.HomeButtonBlueStrokeFullWidth
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimation

@Preview(showBackground = true)
@Composable
fun PreviewMoreOptionsDialog() {
    // accessType 2 with a nonzero feedTag makes the header show the flagged title, the flagged
    // description and the tag.
    val vo = ActivityVO(
        feedTag = R.drawable.feed_tag_flagged,
        accessType = 2
    )
    MoreOptionsDialog(
        feed = vo,
        onDismiss = {},
        onCopyWebsite = {},
        onVisitWebsite = {},
        onViewMoreDetails = {}
    )
}

/**
 * A null feed hides both the header and the details row. No callback is called directly; each one
 * is passed to anim.handleExitAnimation.
 */
@Composable
fun MoreOptionsDialog(
    feed: ActivityVO?,
    onDismiss: () -> Unit,
    onCopyWebsite: () -> Unit,
    onVisitWebsite: () -> Unit,
    onViewMoreDetails: () -> Unit,
) {
    // anim is remembered across recompositions. Its offsetModifier moves the scrim box, and the
    // card moves with it. Every dismissal and action goes through its handleExitAnimation.
    val anim = rememberDialogSlideAnimation()
    // usePlatformDefaultWidth and decorFitsSystemWindows are false so the scrim can cover the
    // whole window. Back press and outside taps reach onDismissRequest, which goes to onDismiss
    // through the same animation path as the other exits.
    Dialog(
        onDismissRequest = { anim.handleExitAnimation(onDismiss) },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            decorFitsSystemWindows = false
        )
    ) {
        // Fullscreen scrim + bottom-sheet-ish card (content-wrapped only)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable { anim.handleExitAnimation(onDismiss) }
                .then(anim.offsetModifier),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The source is remembered so one instance lasts across recompositions. With
            // indication set to null, the card's click-consuming handler shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    // respect system navigation bar without adding extra top/bottom space
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    // prevent background click from closing when clicking inside sheet
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { /* consume click */ },
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // Rows run in this order: header, copy, divider, visit, then an optional divider
                // and details row, then a divider and cancel. Each divider sits before the row it
                // separates, so adding the conditional row never leaves a doubled divider.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Activity header block
                    MoreDialogHeader(feed)
                    // The dialog does no copying itself. A tap only hands onCopyWebsite to the
                    // exit animation.
                    Text(
                        text = stringResource(R.string.copy_website_address),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { anim.handleExitAnimation(onCopyWebsite) }
                            .padding(horizontal = 8.dp, vertical = 18.dp),
                        color = colorResource(com.sollanor.pnphub.R.color.title_color),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = colorResource(com.sollanor.pnphub.R.color.divider_secondary)
                    )
                    Text(
                        text = stringResource(R.string.visit_this_website),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { anim.handleExitAnimation(onVisitWebsite) }
                            .padding(horizontal = 8.dp, vertical = 18.dp),
                        color = colorResource(com.sollanor.pnphub.R.color.title_color),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    // The safe call makes a null feed compare false. The string match is exact, so
                    // any other kind, including a different case, hides this divider and row.
                    if (feed?.kind == "ai-chat") {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = colorResource(com.sollanor.pnphub.R.color.divider_secondary)
                        )
                        Text(
                            text = stringResource(R.string.view_more_details),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { anim.handleExitAnimation(onViewMoreDetails) }
                                .padding(horizontal = 8.dp, vertical = 18.dp),
                            color = colorResource(com.sollanor.pnphub.R.color.title_color),
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    HorizontalDivider(
                        thickness = 1.dp,
                        color = colorResource(com.sollanor.pnphub.R.color.divider_secondary)
                    )

                    // Cancel uses the same exit as a scrim tap and a back press.
                    HomeButtonBlueStrokeFullWidth(
                        stringResource(R.string.cancel),
                        { anim.handleExitAnimation(onDismiss) },
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun MoreDialogHeader(feed: ActivityVO?) {
    // When this returns early, neither the header nor its divider is drawn, and the copy row
    // becomes the first thing in the card.
    if (feed == null || feed.feedTag == 0) {
        return
    }

    // Three parallel whens read accessType. For 2, the result is the flagged title, the flagged
    // drawable and the flagged description. A value outside 1 to 3 gives an empty title, an
    // iconRes of 0 and an empty subtitle. The row then renders an empty title with no tag and no
    // description, but the divider below still appears.
    val title = when (feed?.accessType) {
        1 -> stringResource(R.string._blocked_activity)
        2 -> stringResource(R.string._flagged_activity)
        3 -> stringResource(R.string._deflected_activity)
        else -> ""
    }
    val iconRes = when (feed?.accessType) {
        1 -> R.drawable.feed_tag_blocked
        2 -> R.drawable.feed_tag_flagged
        3 -> R.drawable.feed_tag_deflected
        else -> 0
    }
    val subtitle = when (feed?.accessType) {
        1 -> stringResource(R.string.more_dialog_blocked_description)
        2 -> stringResource(R.string.more_dialog_flagged_description)
        3 -> stringResource(R.string.more_dialog_deflected_description)
        else -> ""
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                color = colorResource(com.sollanor.pnphub.R.color.title_color),
                fontSize = 16.sp,
                style = MaterialTheme.typography.labelMedium
            )
            // iconRes is used only as a gate here. FeedTag receives the whole feed, not the
            // resolved drawable.
            if (iconRes != 0) {
                FeedTag(
                    Modifier.padding(start = 8.dp),
                    feed
                )
            }
        }
        // The empty string from the else branch suppresses the description line and its 4.dp top
        // padding.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(com.sollanor.pnphub.R.color.description_color),
                fontSize = 14.sp
            )
        }
    }
    // This divider separates the header from the copy row. It is drawn whenever the early return
    // is not taken, even if the title is empty.
    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(com.sollanor.pnphub.R.color.divider_secondary)
    )
}
