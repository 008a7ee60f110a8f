/*
 * Requests a delete confirmation by storing the time-off id and the schedule name together in
 * shared state, which replaces any pending request.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.MutableState

internal class ShowDeleteConfirmation(
    private val deleteConfirmationData: MutableState<TimeOffListingFragment.DeleteConfirmationData?>,
) : (Int, String) -> Unit {
    override fun invoke(timeOffId: Int, scheduleName: String) {
        deleteConfirmationData.value =
            TimeOffListingFragment.DeleteConfirmationData(timeOffId, scheduleName)
    }
}
