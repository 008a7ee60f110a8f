/*
 * Hides the info dialog by setting its shared flag to false, the flag that OpenInfoDialog sets to
 * true.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class CloseInfoDialog(
    private val showInfoDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = false
    }
}
