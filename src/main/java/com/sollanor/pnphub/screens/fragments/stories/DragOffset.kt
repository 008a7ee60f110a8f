/*
 * Maps the drag state's offset to a vertical-only IntOffset; toInt truncates, so 120.7 px becomes
 * 120.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

@OptIn(ExperimentalFoundationApi::class)
internal class DragOffset(
    private val dragState: AnchoredDraggableState<StoriesDragValue>
) : (Density) -> IntOffset {
    /**
     * requireOffset throws until anchors give the state an offset.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = 0,
            y = dragState.requireOffset().toInt()
        )
}
