/*
 * Confirms the default-home alert by running its time-range action, if it has one, and then
 * dismissing the alert.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class DefaultHomeAlertConfirm(
    private val alertState: TimeOffViewModel.DefaultHomeAlertState,
    private val fragment: TimeOffListingFragment,
) : () -> Unit {
    override fun invoke() {
        alertState.setTimeRangeAction?.let { fragment.onSetTimeRange(it) }
        // The alert is dismissed even when there is no action.
        fragment.timeOffVM.dismissDefaultHomeAlert()
    }
}
