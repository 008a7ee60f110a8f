/*
 * Supplies the three vertical anchors for an anchored drag: DismissedTop one screen height above
 * rest, Rest at zero, and DismissedBottom one screen height below.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

@OptIn(ExperimentalFoundationApi::class)
internal class StoriesDragAnchors(
    private val screenHeightPx: Float,
) : (DraggableAnchorsConfig<StoriesDragValue>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<StoriesDragValue>) {
        with(config) {
            // With a screen height of 2000f the anchors are -2000f, 0f and 2000f.
            StoriesDragValue.DismissedTop at -screenHeightPx
            StoriesDragValue.Rest at 0f
            StoriesDragValue.DismissedBottom at screenHeightPx
        }
    }
}
