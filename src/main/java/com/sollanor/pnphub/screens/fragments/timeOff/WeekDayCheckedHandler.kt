/*
 * Callback that records the weekday checkbox in the view model's state field and through its
 * setter, then shows the save button.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class WeekDayCheckedHandler(private val timeOffVM: TimeOffViewModel) :
    (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        timeOffVM.isWeekDayChecked.value = checked
        timeOffVM.setIsWeekDayChecked(checked)
        timeOffVM.setShowSaveButton(true)
    }
}
