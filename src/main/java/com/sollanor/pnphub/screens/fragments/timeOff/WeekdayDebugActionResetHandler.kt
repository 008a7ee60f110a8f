/*
 * Callback that empties the shared debug slider action holder by writing null, undoing what the
 * action handler stores.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class WeekdayDebugActionResetHandler(
    private val weekdayDebugActionDelegate: MutableState<DebugSliderAction?>
) : () -> Unit {
    override fun invoke() {
        weekdayDebugActionDelegate.value = null
    }
}
