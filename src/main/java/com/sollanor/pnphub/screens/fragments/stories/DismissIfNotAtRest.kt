/*
 * Calls onDismiss when the drag state's current anchor is anything but Rest; at Rest nothing
 * happens.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun dismissIfNotAtRest(
    dragState: AnchoredDraggableState<StoriesDragValue>,
    onDismiss: () -> Unit
) {
    if (dragState.currentValue != StoriesDragValue.Rest) onDismiss()
}
