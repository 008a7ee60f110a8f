/*
 * Callback adapter that forwards a bed-time flag and a seekbar to the view model's default chunk
 * setup without changing either.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar

internal class DefaultChunksHandler(private val timeOffVM: TimeOffViewModel) :
    (Boolean, CrystalRangeSeekbar) -> Unit {
    override fun invoke(isBedTime: Boolean, seekbar: CrystalRangeSeekbar) {
        timeOffVM.setDefaultChunks(isBedTime, seekbar)
    }
}
