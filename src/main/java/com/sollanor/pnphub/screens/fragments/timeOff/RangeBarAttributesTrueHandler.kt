/*
 * Callback that binds a context and the view model, so each range-bar update calls
 * setRangeBarAttributes with the last flag fixed to true.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.content.Context

internal class RangeBarAttributesTrueHandler(
    private val context: Context,
    private val timeOffVM: TimeOffViewModel
) : (Float, Float) -> Unit {
    override fun invoke(minValue: Float, maxValue: Float) {
        setRangeBarAttributes(context, timeOffVM, minValue, maxValue, true)
    }
}
