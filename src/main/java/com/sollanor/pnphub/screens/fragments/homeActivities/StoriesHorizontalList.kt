/*
 * Renders a full-width horizontal strip of story avatars from the feed state, and each avatar
 * reports its own story when tapped. ShowStoriesView lays out a LazyRow over state.stories and
 * hands each entry to StoryItem, wrapping the click so the caller receives the tapped story.
 * StoryItem chooses an avatar drawable, stacks a status ring, the image and an optional badge in
 * one box, and puts a one-line name underneath.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityFeedState
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.utils.Params

@Composable
fun ShowStoriesView(
    state: ActivityFeedState,
    statusBarPadding: Dp,
    onStoryClick: (StoriesVO) -> Unit
) {
    // The top padding adds statusBarPadding so the row clears the status bar; for example, 24dp of
    // inset gives 34dp of top padding.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(
                start = 10.dp,
                top = 10.dp + statusBarPadding,
                end = 10.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each item's lambda captures its own story, so onStoryClick always receives the entry
        // that was tapped.
        items(state.stories) { story ->
            StoryItem(story, onClick = { onStoryClick(story) })
        }
    }
}

@Composable
fun StoryItem(
    story: StoriesVO,
    onClick: () -> Unit
) {
    // A named avatar takes precedence over a stored avatar path
    val iconId = if (story.avatarName != null) {
        // Enum valueOf matches names exactly and throws IllegalArgumentException when avatarName
        // matches no Params.Avatars constant.
        Params.Avatars.valueOf(story.avatarName!!).path
    } else {
        // When this path is null, the image step below is skipped and only the ring is drawn.
        story.avatarPath
    }
    
    // The click area covers the whole column, both the avatar and the name.
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar Box (ring/new dot)
        Box(
            modifier = Modifier.size(40.dp),
            contentAlignment = Alignment.Center
        ) {
            // Ring background depends on whether the story has unseen content
            if (story.storyStatus > 0) {
                // Any positive storyStatus gets the "new" ring, while zero or negative values fall
                // to the "old" ring.
                RingStoriesNew()
            } else {
                RingStoriesOld()
            }
            
            // Avatar image
            iconId?.let {
                // At 32dp inside the 40dp box, the image leaves 4dp of ring showing on each side.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
            
            // New badge
            if (story.storyStatus == 1) {
                // The dot appears only when storyStatus is exactly 1, so a status of 2 gets the
                // new ring but no badge.
                BadgeDot(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp)
                )
            }
        }
        // The name below shows empty text when kidName is null, and it is cut with an ellipsis
        // after 60dp on one line.
        Spacer(modifier = Modifier.height(4.dp))
        
        // Name
        Text(
            text = story.kidName ?: "",
            modifier = Modifier.widthIn(max = 60.dp),
            color = colorResource(id = R.color.colorPrimary),
            fontSize = 12.sp,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
