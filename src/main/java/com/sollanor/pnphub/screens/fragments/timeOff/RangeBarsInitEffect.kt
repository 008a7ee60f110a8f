/*
 * Suspend effect whose sole step marks range-bar initialisation as done on the view model.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal suspend fun rangeBarsInitEffect(
    timeOffVM: TimeOffViewModel
) {
    timeOffVM.setRangeBarsInitDone()
}
