/*
 * Callback that turns float range values into whole numbers for the view model's chunk setter and
 * takes the bed-time flag from the current UI state.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar

internal class TimeChunkRangeHandler(private val timeOffVM: TimeOffViewModel) :
    (Float, Float, CrystalRangeSeekbar) -> Unit {
    override fun invoke(minValue: Float, maxValue: Float, seekbar: CrystalRangeSeekbar) {
        // toInt truncates toward zero, so a thumb value of 3.9 reaches the setter as 3.
        timeOffVM.setTimeChunks(
            minValue.toInt(),
            maxValue.toInt(),
            timeOffVM.createTOUiState.value.isBedTime,
            seekbar)
    }
}
