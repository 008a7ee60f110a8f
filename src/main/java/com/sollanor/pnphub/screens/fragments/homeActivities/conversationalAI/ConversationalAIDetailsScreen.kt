/*
 * Shows the details of one conversational AI prompt as a full-screen white column. A top bar shows
 * the state's source as its title and calls onBackPressed for back. Below it, a rounded card holds
 * the avatar icon, the prompt text, and a deflected tag when the prompt is flagged. The screen
 * reads everything from ConversationalAIState, avatarId and the callback, and keeps no state of
 * its own. The preview passes a long deflected prompt, a source and avatar id 0, so both the
 * scrolling text and the tag appear.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.FeedTag
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIState
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.theme.typography

@Preview(showBackground = true)
@Composable
fun PreviewConversationalAIDetailsScreen() {
    ConversationalAIDetailsScreen(
        ConversationalAIState(
            selectedPrompt = ConversationalAIVO(
                1,
                prompt = "Long prompt view  of photosynthesis in simple words. Describe what plants need to perform this process Explain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this processExplain the process of photosynthesis in simple words. Describe what plants need to perform this process",
                isDeflected = true
            ),
            source = "gemini.google.com"
        ),
        0,
        {})
}

@Composable
fun ConversationalAIDetailsScreen(
    conversationalAIState: ConversationalAIState,
    avatarId : Int,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With no selected prompt the composable returns before emitting anything, so even the top bar
    // and back control are absent. From here on, selectedPrompt is a non-null local.
    val selectedPrompt = conversationalAIState.selectedPrompt ?: return
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null source gives an empty title instead of removing the bar.
        HomeTopBar(conversationalAIState.source?:"", onBackPressed)
        // Modifier order matters here. The first 16dp padding comes before the background, so it
        // acts as an outer margin. The 20dp padding after the background spaces the content inside
        // the coloured card.
        Row(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth() // Make the Row take the full width
                .background(colorResource(R.color.stories_bg), RoundedCornerShape(4.dp))
                .padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            DisplayAIUserIcon(avatarId = avatarId)
            // weight(1f) gives the text all the row width left after the icon and the optional
            // tag, minus the 12dp gaps between them. verticalScroll lets a prompt taller than the
            // remaining screen height scroll inside the card instead of being cut off. A null
            // prompt shows as empty text.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                textAlign = null,
                text = selectedPrompt.prompt ?: "",
                color = colorResource(R.color.title_color),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                style = typography.labelMedium
            )
            // The tag is the last child, so it sits at the right edge. It is built from an
            // ActivityVO that sets only the deflected drawable.
            if (selectedPrompt.isDeflected) {
                FeedTag(feed = ActivityVO(feedTag = R.drawable.feed_tag_deflected))
            }
        }
    }
}
