/*
 * Sets the shared selection to 0, so afterwards only a row whose categoryId is 0 shows as
 * selected.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.runtime.MutableIntState

internal class ClearCategorySelection(
    private val selectedCategoryState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedCategoryState.intValue = 0
    }
}
