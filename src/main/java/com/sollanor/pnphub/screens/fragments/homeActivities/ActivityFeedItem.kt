/*
 * Renders one row of the home activity feed with Compose, plus a trailing tag-and-menu cluster and
 * an optional tag icon. ActivityFeedItem reads every displayed value from an ActivityVO: the time
 * and category line, the favicon and title, and the optional kid avatar and name. It passes the
 * same item back through onTitleClick when the row or title is tapped, and through onMoreClick
 * when the menu icon is tapped. FeedTagAndMoreOptions and FeedTag draw the right side of the first
 * row. Accessibility is handled by merging the whole row into one TalkBack node with a hand-built
 * description, while the visible child texts are hidden from it.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO

@Composable
fun ActivityFeedItem(
    modifier: Modifier = Modifier,
    feed: ActivityVO,
    showKidName:Boolean,
    onMoreClick: (ActivityVO) -> Unit,
    onTitleClick: (ActivityVO) -> Unit
) {
    // The title arrives already styled, so this composable only displays it and never builds spans
    // itself.
    val annotatedTitle = feed.annotatedTitle  // ✅ Use precomputed AnnotatedString
    val context = LocalContext.current
    // The separator is a string resource, so it can differ by locale; it is used only in the
    // visible time line, not in the spoken description.
    val dot = stringResource(id = R.string.dot)
    // Access type 1 is blocked, 2 is flagged
    val feedTagForA11y = when(feed.accessType) {
        // The spoken tag comes only from accessType, while the icon comes from FeedTag, which
        // needs feedTag to be non-zero. For example, accessType 3 can show an icon while this text
        // stays empty.
        1 -> stringResource(id = R.string.blocked)
        2 -> stringResource(id = R.string.flagged)
        else -> ""
    }

    // Main Column
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .clickable(
                onClick = {
                    onTitleClick(feed)
                }
            )
            .semantics(mergeDescendants = true) {
                // The description is assembled by hand because the row merges its descendants and
                // the timestamp and name Texts clear their own semantics. TalkBack therefore reads
                // this one string in order: time, category, tag, title, name.
                contentDescription = "${feed.formattedTime}. ${feed.category}. $feedTagForA11y. ${feed.annotatedTitle}. ${feed.name}"
                role = Role.Button
            }
        ,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This style is shared by the timestamp and the kid name, so changing it restyles both.
        val timestampStyle = MaterialTheme.typography.labelSmall.copy(
            color = colorResource(id = R.color.description_color)
        )
        // For example, time "9:05 AM" with category "Social" gives "9:05 AM <dot> Social". A null
        // or empty category leaves just the time, and a null time with no category gives an empty
        // line.
        val fullTimeText = buildString {
            append(feed.formattedTime ?: "")
            if (!feed.category.isNullOrEmpty()) {
                append(" $dot ")
                append(feed.category)
            }
        }
        // This tests only accessType, so any non-zero value, not just 1 or 2, lets FeedTag try to
        // draw.
        val isFeedTagVisible = feed.accessType != 0
        // Row 1: Timestamp and MoreInformation
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Timestamp and Category
            Text(
                text = fullTimeText,
                modifier = Modifier
                    .weight(1f)  // Take remaining space
                    .padding(top = 16.dp, end = 8.dp)  // Add right padding
                    .clearAndSetSemantics {  }, // 👈 This hides it from TalkBack
                style = timestampStyle,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Right-aligned more section
            FeedTagAndMoreOptions(
                onMoreClick = { onMoreClick(feed) },
                showFeedTag = isFeedTagVisible,
                feed = feed,
            )
        }

        // Row 2: Favicon, Title, and Kid details
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Left side - Favicon + Title
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Favicon
                val placeHolderErrorImage = R.drawable.favicon_default
                // Coil loads feed.icon asynchronously at 16dp. The default favicon serves as both
                // placeholder and error image, so the slot is never blank while loading or when no
                // URL loads. Its contentDescription is null because the merged row description
                // already covers the item.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(feed.icon)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    placeholder = painterResource(id = placeHolderErrorImage),
                    error = painterResource(id = placeHolderErrorImage)
                )
                // Title
                val titleStyle = MaterialTheme.typography.bodyLarge
                .copy(color = colorResource(id = R.color.feed_title_text))
                // This Text has its own click handler, calling the same onTitleClick as the row,
                // so a tap on the title is consumed here rather than by the Column.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 4.dp)
                        .clickable(
                            onClick = {
                                onTitleClick(feed)
                            }
                        ),
                    text = annotatedTitle,
                    lineHeight = 20.sp,
                    style = titleStyle
                )
            }

            // When showKidName is false the kid block is not composed at all, and the title row
            // takes the full width.
            if (showKidName){
                // Right side - Kid details
                Row(
                    modifier = Modifier
                        .widthIn(max = 120.dp)
                        .padding(start = 4.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Kid's avatar
                    if (feed.avatarId != 0) {
                        // An avatarId of 0 means there is no avatar; any other value is passed to
                        // painterResource as a drawable id, so it must be valid.
                        Image(
                            painter = painterResource(id = feed.avatarId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.dp)
                        )
                    }
                    // Kid's name
                    Text(
                        text = feed.name ?: "",
                        style = timestampStyle,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clearAndSetSemantics {  },
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // A 1dp divider closes each item, so stacked items are separated without extra spacing.
        HorizontalDivider(
            color = colorResource(id = R.color.feed_border),
            thickness = 1.dp
        )
    }
}

/**
 * The onMoreClick lambda that ActivityFeedItem passes in ignores its argument and already captures
 * the feed. Invoking it here with feed works either way.
 */
@Composable
fun FeedTagAndMoreOptions(
    modifier: Modifier = Modifier,
    onMoreClick: (ActivityVO) -> Unit,
    showFeedTag: Boolean,
    feed: ActivityVO,
) {
    // Right side (FeedTag + More options)
    Row(
        modifier = modifier.wrapContentWidth(align = Alignment.End),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // showFeedTag comes from accessType, but FeedTag still draws nothing when feed.feedTag is
        // 0.
        if (showFeedTag) {
            FeedTag(
                feed = feed
            )
        }

        // MoreInfo with ripple effect
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(42.dp)
                .clickable(
                    onClick = { onMoreClick(feed) },

                    ),
            contentAlignment = Alignment.Center
        ) {
            // The Box provides a 48x42dp touch target around the 24dp icon. The icon is clickable
            // too, so taps on the icon land here and taps on the padding land on the Box, both
            // calling onMoreClick. This Image carries the only contentDescription in the cluster.
            Image(
                painter = painterResource(id = R.drawable.more_options_grey),
                contentDescription = stringResource(R.string.more_information),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = { onMoreClick(feed) },
                    )
            )
        }
    }
}

@Composable
fun FeedTag(
    modifier: Modifier = Modifier,
    feed: ActivityVO,
    ) {

    // feedTag is used as a drawable resource id, with 0 meaning no tag; the image has no
    // description because the tag is spoken through the row's merged description.
    if (feed.feedTag != 0) {
        val painter = painterResource(id = feed.feedTag)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
        )
    }
}
