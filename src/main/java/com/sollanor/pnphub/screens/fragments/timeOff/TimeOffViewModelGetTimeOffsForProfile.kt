/*
 * Loads the time-offs of one profile id from the view model's repository into a shared ObjectRef,
 * which the caller reads after calling load.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity

import kotlin.jvm.internal.Ref

internal class TimeOffViewModelGetTimeOffsForProfile(
    private val timeOffs: Ref.ObjectRef<List<TimeOffsEntity>>,
    private val viewModel: TimeOffViewModel,
    private val profileId: Int,
) {
    fun load() {
        timeOffs.element = viewModel.repository.getTimeOffsForProfile(profileId)
    }
}
