/*
 * Renders one feed row for a conversational AI prompt: an avatar, the prompt text, and a deflected
 * tag when the item is flagged. ConversationalAIItem holds an overflow index and passes it to
 * PromptText, which sets it from its first text layout that overflows four lines and then rebuilds
 * the text as a shortened prompt plus an underlined "see more" link. The item-click callback only
 * fires once that index is set, while the whole row can separately take an optional onClick.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.FeedTag
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO

/**
 * Uses avatar 0 to show the default icon, plus a long prompt and the deflected flag, so truncation
 * and the tag both appear.
 */
@Preview(showBackground = true)
@Composable
fun PreviewConversationalAIItem() {
    ConversationalAIItem(
        avatarId = 0,
        conversationalAIVO = ConversationalAIVO(
            id = 1,
            prompt = "Explain the process of photosynthesis in simple words. Describe what plants need to perform this process. " +
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                    "\nUt enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ",
            isDeflected = true,
        )
    )
}

@Composable
fun ConversationalAIItem(
    modifier: Modifier = Modifier,
    avatarId: Int,
    conversationalAIVO: ConversationalAIVO,
    onClick: (() -> Unit)? = null,
    onItemClick: (ConversationalAIVO) -> Unit = {},
) {
    // Keyed on the prompt so a new prompt resets the index to null and is measured again; null
    // means no overflow has been seen yet.
    val seeMoreIndex = remember(conversationalAIVO.prompt) { mutableStateOf<Int?>(null) }
    // The prompt only accepts taps after an overflow was detected and the link is shown.
    val isClickable = seeMoreIndex.value != null
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.stories_bg),
                shape = RoundedCornerShape(4.dp)
            )
            .then(
                onClick
                    ?.let { Modifier.clickable(onClick = it) }
                    ?: Modifier
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DisplayAIUserIcon(avatarId = avatarId)

        // The weight lets the prompt take whatever width the icon and tag leave, so long text
        // wraps instead of pushing the tag out.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            PromptText(
                prompt = conversationalAIVO.prompt,
                overflowIndex = seeMoreIndex,
                isClickable = isClickable,
                onItemClick = {
                    if (seeMoreIndex.value != null)
                        onItemClick(conversationalAIVO)
                },
            )
        }

        // The tag is pinned to the top of the row, while the icon and text are centred vertically.
        if (conversationalAIVO.isDeflected) {
            FeedTag(
                modifier = Modifier.align(Alignment.Top),
                feed = ActivityVO(
                    feedTag = R.drawable.feed_tag_deflected
                )
            )
        }
    }
}

@Composable
fun DisplayAIUserIcon(
    modifier: Modifier = Modifier,
    avatarId: Int,
) {
    // 0 selects the default icon; any other value is used directly as a drawable resource id.
    val drawableId = if (avatarId == 0) R.drawable.ai_user else avatarId

    val imageModifier = Modifier.size(28.dp)
    Image(
        painter = painterResource(drawableId),
        contentDescription = null,
        modifier = imageModifier
    )
}

@Composable
private fun PromptText(
    modifier: Modifier = Modifier,
    prompt: String?,
    overflowIndex: MutableState<Int?>,
    isClickable: Boolean = false,
    onItemClick: () -> Unit = {},
) {
    // A null or blank prompt draws nothing, so the index stays null and the row's prompt area is
    // never clickable.
    if (prompt.isNullOrBlank()) return
    val text = androidx.compose.ui.text.buildAnnotatedString {
        if (overflowIndex.value != null) {
            // Cuts 10 characters before the end of the fourth line to leave room for the link,
            // e.g. a line end of 200 keeps 190 characters; coerceAtLeast(0) stops a line end below
            // 10 from giving a negative count.
            val visibleChars = prompt.take((overflowIndex.value!! - 10).coerceAtLeast(0))
            append(visibleChars.trim())
            append(" ")

            withStyle(
                SpanStyle(
                    color = colorResource(R.color.colorPrimary),
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.see_more))
            }
        } else {
            append(prompt.trim())
        }
    }

    // Remembered so the same interaction source survives recompositions.
    val interaction = remember { MutableInteractionSource() }
    Text(
        modifier = modifier.clickable(
            interactionSource = interaction,
            indication = null, // ❗ disables ripple
            enabled = isClickable,
            onClick = onItemClick
        ),
        text = text,
        color = colorResource(R.color.title_color),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        maxLines = 4,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowHeight && overflowIndex.value == null) {
                overflowIndex.value = textLayoutResult.getLineEnd(3, true)
            }
        }
    )
}
