/*
 * Callback that passes the date-time preset choice to the view model, both into its state field
 * and through its setter.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class DateTimePresetSelectedHandler(
    private val timeOffVM: TimeOffViewModel
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        timeOffVM.isDateTimePresetSelected.value = selected
        timeOffVM.setIsDateTimePresetSelected(selected)
    }
}
