/*
 * Callback that binds a context and the view model, so each range-bar update calls
 * setRangeBarAttributes with the last flag fixed to false.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.content.Context

internal class RangeBarAttributesFalseHandler(
    private val context: Context,
    private val timeOffVM: TimeOffViewModel
) : (Float, Float) -> Unit {
    override fun invoke(minValue: Float, maxValue: Float) {
        setRangeBarAttributes(context, timeOffVM, minValue, maxValue, false)
    }
}
