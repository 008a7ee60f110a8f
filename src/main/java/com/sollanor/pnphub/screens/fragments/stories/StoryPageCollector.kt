/*
 * Flow collector that forwards every emitted page index to handleStoryPageSelected, together with
 * the story cards, kid email, both view models, dismiss callback and context it was built with.
 * Each emission is handled before emit returns.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.content.Context

import com.sollanor.pnphub.screens.activities.HomeScreenViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class StoryPageCollector(
    private val storyCards: List<Int>,
    private val kidEmail: String,
    private val storiesVM: StoriesViewModel,
    private val homeScreenVM: HomeScreenViewModel,
    private val onDismiss: () -> Unit,
    private val context: Context
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleStoryPageSelected(
            value,
            storyCards,
            kidEmail,
            storiesVM,
            homeScreenVM,
            onDismiss,
            context
        )
    }
}
