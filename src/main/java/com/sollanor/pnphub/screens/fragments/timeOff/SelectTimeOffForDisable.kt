/*
 * Opens the disable confirmation for one time-off by storing its id and raising the dialog flag.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class SelectTimeOffForDisable(
    private val disableConfirmationTimeOffId: MutableState<Int?>,
    private val showDisableConfirmation: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(timeOffId: Int) {
        disableConfirmationTimeOffId.value = timeOffId
        // CancelDisableConfirmation resets both fields.
        showDisableConfirmation.value = true
    }
}
