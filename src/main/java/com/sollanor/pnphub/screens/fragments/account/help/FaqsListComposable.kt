/*
 * Renders an FAQ help screen: a top bar, then either a list of expandable question-and-answer
 * items or an empty-state prompt, and a footer with the app version. FaqsListComposable holds the
 * screen's only state, the index of the expanded item, and each item's toggle callback updates it,
 * so opening one item closes any other. The support-email prompt appears in just one place. It is
 * centered in the body when the list is empty, and in the footer otherwise, because the footer's
 * flag is faqs.isNotEmpty(). Both email texts forward taps to onSupportEmailClick.
 */
package com.sollanor.pnphub.screens.fragments.account.help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.help.model.FaqVo
import com.sollanor.pnphub.ui.common.HomeTopBar

@Composable
fun FaqsListComposable(
    faqs: List<FaqVo>,
    appVersion: String,
    onBackPressed: () -> Unit,
    onSupportEmailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Index of the currently expanded FAQ, or null when all are collapsed
    var expandedItemIndex by remember { mutableStateOf<Int?>(null) }

    // The body branch gets weight(1f), so the top bar and footer keep their natural heights and
    // the body takes whatever height is left.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color))
    ) {
        // Top Bar
        HomeTopBar(
            stringResource(R.string.frequently_asked_questions),
            onBackPressed
        )

        // With no FAQs, the support prompt is shown here, and the footer is told to hide its copy.
        if (faqs.isEmpty()) {
            // Empty state
            EmptyFaqsState(
                onSupportEmailClick = onSupportEmailClick,
                modifier = Modifier.weight(1f)
            )
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Each key joins the question to its index, so two identical questions still get
                // distinct keys, for example "How?_0" and "How?_1". A null question turns into the
                // text "null" in the key, while the item itself shows an empty string. The toggle
                // behaves as an accordion: if item 0 is open, tapping 1 sets the index to 1, and
                // tapping 1 again sets it to null, which closes everything.
                itemsIndexed(
                    items = faqs,
                    key = { index, faq -> "${faq.question}_$index" }
                ) { index, faq ->
                    FaqItemComposable(
                        question = faq.question ?: "",
                        answer = faq.answer ?: "",
                        isExpanded = expandedItemIndex == index,
                        onExpandToggle = {
                            expandedItemIndex = if (expandedItemIndex == index) null else index
                        }
                    )
                }
            }
        }

        // Footer with support email and version
        FaqsFooter(
            appVersion = appVersion,
            onSupportEmailClick = onSupportEmailClick,
            showSupportInfo = faqs.isNotEmpty()
        )
    }
}

@Composable
private fun EmptyFaqsState(
    onSupportEmailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box fills the weighted space and centers its content, so the prompt sits in the middle
    // between the top bar and the footer.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.for_any_queries_please_write_to_us_at),
                color = colorResource(id = R.color.heading_color),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // Padding comes before clickable in the chain, so the 8dp gap above the email is not
            // part of the tap area.
            Text(
                text = stringResource(R.string.support_email),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { onSupportEmailClick() }
            )
        }
    }
}

@Composable
private fun FaqsFooter(
    appVersion: String,
    onSupportEmailClick: () -> Unit,
    showSupportInfo: Boolean,
    modifier: Modifier = Modifier
) {
    // The version text below is drawn whatever showSupportInfo is, so even an empty FAQ screen
    // still shows the version.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Support email section
        if (showSupportInfo) {
            // This appears only when FAQs exist, because the empty state already shows the same
            // prompt and email in the body.
            Text(
                text = stringResource(R.string.for_any_queries_please_write_to_us_at),
                color = colorResource(id = R.color.heading_color),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )

            // This has the same look and click handling as the empty-state email, so a change to
            // one should usually be made to the other too.
            Text(
                text = stringResource(R.string.support_email),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { onSupportEmailClick() }
            )
        }

        // App version
        Text(
            text = appVersion,
            color = colorResource(id = R.color.version_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFaqsListComposable() {

    // Two sample entries exercise the list branch. Both start collapsed because the remembered
    // index starts as null.
    val sampleFaqs = listOf(
        FaqVo(
            question = "How do I set up parental controls?",
            answer = "To set up parental controls, go to Settings > Parental Controls and follow the step-by-step guide."
        ),
        FaqVo(
            question = "How can I monitor my child's activity?",
            answer = "You can monitor your child's activity through the Activity Feed section in the app."
        )
    )

    // The callbacks do nothing, so in the preview only the expand and collapse toggling responds
    // to taps.
    FaqsListComposable(
        faqs = sampleFaqs,
        appVersion = "Version 1.0.0",
        onBackPressed = {},
        onSupportEmailClick = {}
    )
}
