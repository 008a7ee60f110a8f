/*
 * Callback that forwards integer chunk bounds, a bed-time flag and a seekbar unchanged to the view
 * model's chunk setter, with the caller supplying the flag.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar

internal class TimeChunksHandler(private val timeOffVM: TimeOffViewModel) :
    (Int, Int, Boolean, CrystalRangeSeekbar) -> Unit {
    override fun invoke(start: Int, end: Int, isBedTime: Boolean, seekbar: CrystalRangeSeekbar) {
        timeOffVM.setTimeChunks(start, end, isBedTime, seekbar)
    }
}
