/*
 * Hands vertical drag and fling that a nested scrollable child leaves unused to the stories drag
 * state, so the story can be dragged toward a dismiss anchor. Leftover drag deltas move the state
 * directly, and leftover fling velocity settles it onto an anchor.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
class StoriesDragNestedScrollConnection(
    private val dragState: AnchoredDraggableState<StoriesDragValue>,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only touch drags move the state; other sources report nothing consumed.
        if (source != NestedScrollSource.Drag) {
            return Offset.Zero
        }

        // Only the vertical part is passed on, and the amount the state accepts is reported as
        // consumed.
        val consumedY = dragState.dispatchRawDelta(available.y)
        return Offset(0f, consumedY)
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val currentOffset = dragState.requireOffset()
        // Within half a pixel of zero the state counts as resting, so the fling is left alone and
        // settle is skipped.
        if (abs(currentOffset) <= 0.5f) {
            return Velocity.Zero
        }

        val consumedY = dragState.settle(available.y)
        return Velocity(0f, consumedY)
    }
}
