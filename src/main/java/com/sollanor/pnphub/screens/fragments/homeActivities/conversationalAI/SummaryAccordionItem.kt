/*
 * Draws the summary accordion row, followed by a 1 dp divider. The row reads its expanded flag and
 * summary text from shared state and sends toggles to the view model.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIState

class SummaryAccordionItem(
    private val viewModel: ConversationalAIViewModel,
    private val state: State<ConversationalAIState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading state.value here makes the row recompose when the expansion or the summary text
        // changes.
        val isExpanded = state.value.isSummaryExpanded
        val interactionSummaryText = state.value.interactionSummaryText

        SummaryAccordion(
            isExpanded = isExpanded,
            onToggle = viewModel::toggleSummaryExpanded,
            interactionSummaryText = interactionSummaryText
        )
        // The divider, in the feed border color, marks the bottom of this row.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.feed_border)
        )
    }
}
