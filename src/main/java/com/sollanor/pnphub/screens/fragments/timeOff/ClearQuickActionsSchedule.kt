/*
 * Sets the quick-actions schedule state to null, and composables that read this MutableState
 * recompose on the change.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO

internal class ClearQuickActionsSchedule(
    private val quickActionsSchedule: MutableState<ScheduleVO?>,
) : () -> Unit {
    override fun invoke() {
        quickActionsSchedule.value = null
    }
}
