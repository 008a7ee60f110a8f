/*
 * Renders one page of the stories pager and handles its next or previous requests. Each request
 * passes an onboarding check and a bounds check, logs the card being left, updates the view
 * model's current item and then scrolls the pager to match.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import com.sollanor.pnphub.screens.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StoriesPagerPage(
    private val storyCards: List<Int>,
    private val storiesVM: StoriesViewModel,
    private val kidEmail: String,
    private val onDismiss: () -> Unit,
    private val onOpenActivities: (Int) -> Unit,
    private val onGoToActivityFeed: (String) -> Unit,
    private val state: State<StoriesState>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // A page past the end of the list gives a null card instead of throwing.
        val card = storyCards.getOrNull(page)
        StoriesPagerContent(
            storyState = storiesScreenState(state),
            viewModel = storiesVM,
            card = card,
            kidEmail = kidEmail,
            onDismiss = onDismiss,
            onOpenActivities = onOpenActivities,
            onGoToActivityFeed = onGoToActivityFeed,
        ) { isNext ->
            if (!Utils.isStoriesOnBoarded()) {
                // Until stories onboarding is complete, next and previous requests are ignored.
                return@StoriesPagerContent
            }
            val targetPage = if (isNext) page + 1 else page - 1
            // Stops at the ends: previous on page 0 gives -1, and next on the last page gives
            // storyCards.size, both outside indices.
            if (targetPage !in storyCards.indices) {
                return@StoriesPagerContent
            }
            if (storyCards.isNotEmpty()) {
                // The log names the card being left, storyCards[page], not the target card.
                if (isNext) {
                    storiesVM.logNextButtonClicked(storyCards[page])
                } else {
                    storiesVM.logPreviousButtonClicked(storyCards[page])
                }
            }
            // The view model is updated first; scrollToPage suspends, so it runs in the given
            // coroutine scope.
            storiesVM.updateCurrentItem(targetPage)
            coroutineScope.launch { pagerState.scrollToPage(targetPage) }
        }
    }
}
