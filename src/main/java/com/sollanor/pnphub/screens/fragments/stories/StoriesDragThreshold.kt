/*
 * Converts a fixed 1200 dp to pixels with the given density; at density 2 it returns 2400f.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class StoriesDragThreshold(
    private val density: Density,
) : () -> Float {
    override fun invoke(): Float {
        with(density) {
            return 1200.dp.toPx()
        }
    }
}
