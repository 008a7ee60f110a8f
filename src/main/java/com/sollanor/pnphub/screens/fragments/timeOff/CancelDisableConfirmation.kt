/*
 * Dismisses the disable confirmation by hiding it and clearing the pending time-off id.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class CancelDisableConfirmation(
    private val showDisableConfirmation: MutableState<Boolean>,
    private val disableConfirmationTimeOffId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        showDisableConfirmation.value = false
        // This undoes both fields that SelectTimeOffForDisable sets, so no pending id is left.
        disableConfirmationTimeOffId.value = null
    }
}
