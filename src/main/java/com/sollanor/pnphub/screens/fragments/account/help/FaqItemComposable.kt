/*
 * Renders one expandable question-and-answer item, plus a preview of it in the open state. The
 * item keeps no expanded state of its own. It reads isExpanded from its parameters and only calls
 * onExpandToggle on a tap. The arrow, its spoken label and the answer therefore change only after
 * the caller recomposes it with a new isExpanded. The white background, padding and divider are
 * shared by both states, so open and closed items line up in a list.
 */
package com.sollanor.pnphub.screens.fragments.account.help

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R

@Preview(showBackground = true)
@Composable
fun PreviewFaqItemComposable() {
    FaqItemComposable(
        question = "How do I set up parental controls?",
        answer = "Go to Rules and choose a child.",
        isExpanded = true,
        onExpandToggle = {}
    )
}

/**
 * One FAQ: the question with an arrow, and its answer below while expanded. A tap on the question
 * reports through onExpandToggle; the caller decides which FAQ is open.
 */
@Composable
fun FaqItemComposable(
    question: String,
    answer: String,
    isExpanded: Boolean,
    onExpandToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The white background is on the Column, so it covers the question row, the answer and the
    // divider alike.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        // clickable comes before padding, so the whole padded row, including its 16dp margins, is
        // the touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onExpandToggle() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question all width left after the spacer and arrow, so a long
            // question wraps instead of pushing the arrow off the row.
            Text(
                text = question,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.title_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Icon and label both follow isExpanded. While open, the row shows arrow_up with the
            // collapse label; while closed, it shows arrow_down with the expand label. A screen
            // reader thus announces what the next tap will do.
            Image(
                painter = painterResource(id = if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = stringResource(if (isExpanded) R.string.collapse else R.string.expand),
                colorFilter = ColorFilter.tint(colorResource(R.color.description_color))
            )
        }
        // While isExpanded is false, the answer takes no space; changes between the two states are
        // animated rather than instant.
        AnimatedVisibility(visible = isExpanded) {
            // There is no top padding here because the row above already ends with 16dp of
            // padding.
            Text(
                text = answer,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                color = colorResource(R.color.description_color),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
        // The divider comes after the answer, so it always sits at the bottom of the item, open or
        // closed.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}
