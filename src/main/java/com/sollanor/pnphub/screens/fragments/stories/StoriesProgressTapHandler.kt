/*
 * Handles a tap on a progress segment: it logs the move using one-based positions, then moves the
 * view model's current item and the pager at most one card toward the tapped index. The current
 * item is read from the screen state each time it is needed.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StoriesProgressTapHandler(
    private val storiesVM: StoriesViewModel,
    private val kidEmail: String,
    private val coroutineScope: CoroutineScope,
    private val state: State<StoriesState>,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(selectedProgress: Int) {
        // Both logged positions are one-based: with current item 0 and a tap on index 2, it logs 1
        // and 3.
        val previousItem = storiesScreenState(state).currentItem + 1
        val newItem = selectedProgress + 1
        storiesVM.logStoryProgressClick(kidEmail, previousItem, newItem)
        // Moves one card toward the tapped segment rather than jumping to it: with current item 2
        // and a tap on index 4, the next page is 3.
        val nextPage =
            if (selectedProgress > storiesScreenState(state).currentItem) {
                storiesScreenState(state).currentItem + 1
            } else if (selectedProgress < storiesScreenState(state).currentItem) {
                storiesScreenState(state).currentItem - 1
            } else {
                storiesScreenState(state).currentItem
            }
        // Tapping the current segment still sets the same item again and scrolls to it.
        storiesVM.updateCurrentItem(nextPage)
        coroutineScope.launch { pagerState.scrollToPage(nextPage) }
    }
}
