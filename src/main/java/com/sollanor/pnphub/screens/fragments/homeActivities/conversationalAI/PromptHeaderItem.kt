/*
 * Draws the header row of the prompt list. It shows the prompt total, the deflected count and a
 * chip that toggles the view model's deflected filter, followed by an 8 dp gap.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIState
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO

class PromptHeaderItem(
    private val prompts: List<ConversationalAIVO>,
    private val deflectedCount: Int,
    private val viewModel: ConversationalAIViewModel,
    private val state: State<ConversationalAIState>
) {
    @Composable()
    operator fun invoke(scope: LazyItemScope) {
        // The chip's selected state reads state.value on each composition, but both counts are
        // fixed at construction. For example, 12 prompts and 3 deflected stay as shown until a new
        // instance is built.
        PromptHeader(
            totalPrompts = prompts.size,
            deflectedCount = deflectedCount,
            isDeflectedFilterSelected = state.value.isDeflectedFilterSelected,
            onDeflectedChipClick = viewModel::toggleDeflectedFilter
        )
        Spacer(Modifier.height(8.dp))
    }
}
