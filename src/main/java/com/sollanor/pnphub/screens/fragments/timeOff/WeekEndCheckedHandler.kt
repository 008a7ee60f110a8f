/*
 * Callback that records the weekend checkbox in the view model's state field and through its
 * setter, then shows the save button.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class WeekEndCheckedHandler(private val timeOffVM: TimeOffViewModel) :
    (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        timeOffVM.isWeekEndChecked.value = checked
        timeOffVM.setIsWeekEndChecked(checked)
        timeOffVM.setShowSaveButton(true)
    }
}
