/*
 * Fills a shared ObjectRef with every time-off row from the view model's repository; element keeps
 * its old value until load runs.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity

import kotlin.jvm.internal.Ref

internal class TimeOffViewModelGetAllTimeOffs(
    private val timeOffs: Ref.ObjectRef<List<TimeOffsEntity>>,
    private val viewModel: TimeOffViewModel,
) {
    fun load() {
        timeOffs.element = viewModel.repository.getAllTimeOffs()
    }
}
