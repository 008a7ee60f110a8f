/*
 * Loads a single time-off, looked up by id through the view model's repository, into a shared
 * ObjectRef.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity

import kotlin.jvm.internal.Ref

internal class TimeOffViewModelGetTimeOffsById(
    private val timeOff: Ref.ObjectRef<TimeOffsEntity>,
    private val viewModel: TimeOffViewModel,
    private val timeOffId: Int,
) {
    fun load() {
        // A missing id yields a default-constructed TimeOffsEntity, so the ref never holds null
        // after load.
        timeOff.element = viewModel.repository.getTimeOffsById(timeOffId) ?: TimeOffsEntity()
    }
}
