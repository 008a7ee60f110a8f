/*
 * Shows the info dialog by setting the shared flag that CloseInfoDialog resets.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class OpenInfoDialog(
    private val showInfoDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = true
    }
}
