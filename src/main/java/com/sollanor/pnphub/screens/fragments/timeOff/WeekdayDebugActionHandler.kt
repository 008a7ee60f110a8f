/*
 * Callback that writes a debug slider action into a shared Compose state holder, so readers of
 * that state see the latest action.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class WeekdayDebugActionHandler(
    private val weekdayDebugActionDelegate: MutableState<DebugSliderAction?>
) : (DebugSliderAction) -> Unit {
    override fun invoke(action: DebugSliderAction) {
        weekdayDebugActionDelegate.value = action
    }
}
