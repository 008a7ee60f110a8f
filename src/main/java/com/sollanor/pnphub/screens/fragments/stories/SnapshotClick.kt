/*
 * Snapshot click handler: logs a content click and a snapshot click for the story type, then
 * passes its item to onSnapshotClick.
 */
package com.sollanor.pnphub.screens.fragments.stories

import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO

internal class SnapshotClick(
    private val storiesVM: StoriesViewModel,
    private val storyType: Int,
    private val onSnapshotClick: (MetaDataVO) -> Unit,
    private val item: MetaDataVO
) : () -> Unit {
    override fun invoke() {
        storiesVM.logStoriesContentClick(storyType)
        storiesVM.logSnapshotClick(storyType)
        onSnapshotClick(item)
    }
}
