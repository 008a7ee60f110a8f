/*
 * Renders one conversational AI prompt row of a lazy list. The row's prompt is picked by index
 * from a fixed list and drawn with the selected activity's avatar. Clicking the row stores that
 * prompt in the view model and then runs the caller's callback.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO

class ConversationalAIItemContent(
    private val items: List<ConversationalAIVO>,
    private val selectedActivity: ActivityVO,
    private val viewModel: ConversationalAIViewModel,
    private val onPromptClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val aivo = items[index]
        val avatarId = selectedActivity.avatarId

        ConversationalAIItem(
            modifier = with(scope) {
                Modifier
                    .animateItem()
                    .padding(horizontal = 16.dp)
            },
            avatarId = avatarId,
            conversationalAIVO = aivo,
            onItemClick = { aiv ->
                viewModel.setSelectedPrompt(aiv)
                onPromptClick()
            },
        )
    }
}
