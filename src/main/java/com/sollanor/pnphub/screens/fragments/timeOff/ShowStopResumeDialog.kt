/*
 * Opens the stop or resume dialog for a time-off by id and hands the work to the time-off
 * ViewModel.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal class ShowStopResumeDialog(
    private val fragment: TimeOffListingFragment,
) : (Int, Boolean) -> Unit {
    override fun invoke(timeOffId: Int, isStop: Boolean) {
        // The time-off is fetched first because its profileId picks the profile.
        val timeOff = fragment.timeOffVM.getTimeOffsById(timeOffId)
        val profile = fragment.profilesVM.getProfileById(timeOff.profileId)
        // isStop decides whether the dialog is for stopping or for resuming.
        fragment.timeOffVM.showStopResumeDialog(
            fragment.context,
            isStop,
            profile,
            timeOff,
            fragment.devicesVM
        )
    }
}
