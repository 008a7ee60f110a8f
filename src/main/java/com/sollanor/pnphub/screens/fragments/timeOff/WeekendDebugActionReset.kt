/*
 * Callback object that clears the weekend debug action state to null when invoked.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class WeekendDebugActionReset(
    private val weekendDebugAction: MutableState<DebugSliderAction?>,
) : () -> Unit {
    override fun invoke() {
        weekendDebugAction.value = null
    }
}
