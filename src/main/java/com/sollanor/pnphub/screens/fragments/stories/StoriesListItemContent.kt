/*
 * Draws one lazy-list row: it looks up the item by index, chooses a card composable from the story
 * type and hands it handler objects bound to the view model. Handlers capture storyType and index,
 * so the view model can tell which row's link popup to toggle or close. An index outside items
 * makes the lookup throw.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO
import com.sollanor.pnphub.screens.fragments.stories.storyItems.StoriesGeneralItem
import com.sollanor.pnphub.screens.fragments.stories.storyItems.StoriesSnapshotItem
import com.sollanor.pnphub.screens.fragments.stories.storyItems.StoriesYoutubeItem

internal class StoriesListItemContent(
    private val items: List<MetaDataVO>,
    private val storyType: Int,
    private val storiesVM: StoriesViewModel,
    private val onSnapshotClick: (MetaDataVO) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // 3: YouTube cards, 5: snapshot cards, anything else: general link cards
        when (storyType) {
            3 -> {
                StoriesYoutubeItem(
                    item,
                    YoutubeLinkClick(storiesVM, storyType, index),
                    YoutubeWebsiteConfirm(storiesVM, storyType, index)
                )
            }

            // Snapshot cards open no popup; their click passes the item itself to onSnapshotClick.
            5 -> {
                StoriesSnapshotItem(
                    item,
                    SnapshotClick(storiesVM, storyType, onSnapshotClick, item)
                )
            }

            else -> {
                // Only type 11 gets the search label; any other fallback type, say 7, gets the URL
                // label.
                val openLinkDesc =
                    if (storyType == 11) {
                        stringResource(R.string.open_search)
                    } else {
                        stringResource(R.string.open_url)
                    }
                StoriesGeneralItem(
                    item,
                    openLinkDesc,
                    GeneralLinkClick(storiesVM, storyType, index),
                    GeneralWebsiteConfirm(storiesVM, storyType, index)
                )
            }
        }
    }
}
