/*
 * Opens the categories dialog by passing true to setShowCategoryDialog for the caller-held
 * visibility state.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.runtime.MutableState

/**
 * Shows dialog with categories.
 */
internal class ShowCategoryDialogAction(
    private val showCategoryDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowCategoryDialog(showCategoryDialog, true)
    }
}
