/*
 * Completion callback that signals the optional subject with true and marks the time-zone update
 * state as finished and successful.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneUpdateState

import io.reactivex.subjects.PublishSubject

internal class TimeOffViewModelRefreshHomeInfo(
    private val publishSubject: PublishSubject<Boolean>?,
    private val viewModel: TimeOffViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        publishSubject?.onNext(true)
        // copy keeps every other field of the current state, clearing the loading and updating
        // flags while setting both success flags.
        viewModel._timeZoneUpdateState.value = viewModel._timeZoneUpdateState.value.copy(
            isLoading = false,
            isUpdating = false,
            isSuccess = true,
            timeZoneUpdated = true
        )
    }
}
