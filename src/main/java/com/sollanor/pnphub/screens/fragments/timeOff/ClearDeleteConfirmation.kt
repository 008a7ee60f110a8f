/*
 * Drops the pending delete confirmation; null means no delete request is held, which undoes
 * ShowDeleteConfirmation.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class ClearDeleteConfirmation(
    private val deleteConfirmationData: MutableState<TimeOffListingFragment.DeleteConfirmationData?>,
) : () -> Unit {
    override fun invoke() {
        deleteConfirmationData.value = null
    }
}
