/*
 * Callback that stores an edited schedule name on the view model and shows the save button on
 * every call.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class ScheduleNameChangeHandler(
    private val timeOffVM: TimeOffViewModel
) : (String) -> Unit {

    override fun invoke(name: String) {
        timeOffVM.setScheduleName(name)
        timeOffVM.setShowSaveButton(true)
    }
}
