/*
 * Callback object that stores each received DebugSliderAction in the weekend debug state,
 * replacing any earlier value.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class WeekendDebugActionSetter(
    private val weekendDebugAction: MutableState<DebugSliderAction?>,
) : (DebugSliderAction) -> Unit {
    override fun invoke(action: DebugSliderAction) {
        weekendDebugAction.value = action
    }
}
