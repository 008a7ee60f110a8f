package com.sollanor.pnphub.screens.fragments.stories.storyItems

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO

/**
 * A video row: the general row, titled with the video's title once its meta data is in.
 */
@Composable
fun StoriesYoutubeItem(item: MetaDataVO, onCardClick: () -> Unit, onOpenLinkClick: (String) -> Unit) {
    StoriesGeneralItem(item, stringResource(R.string.open_url), onCardClick, onOpenLinkClick)
}
