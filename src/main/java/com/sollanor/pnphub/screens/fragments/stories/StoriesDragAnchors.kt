package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.gestures.DraggableAnchorsConfig

/**
 * The sheet rests at 0 and is dismissed a full screen height above or below.
 */
private class StoriesDragAnchors(
    private val screenHeightPx: Float,
) : (DraggableAnchorsConfig<StoriesDragValue>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<StoriesDragValue>) {
        config.at(StoriesDragValue.DismissedTop, -screenHeightPx)
        config.at(StoriesDragValue.Rest, 0f)
        config.at(StoriesDragValue.DismissedBottom, screenHeightPx)
    }
}
