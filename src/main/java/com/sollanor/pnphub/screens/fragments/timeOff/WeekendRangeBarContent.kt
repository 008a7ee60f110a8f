/*
 * Weekend counterpart of the weekday range bar content: it calls RangeBarSection with isWeekdayBar
 * = false and the weekend range callback. It wires the debug slider state through
 * WeekendDebugActionSetter and WeekendDebugActionReset objects instead of inline lambdas.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState

internal class WeekendRangeBarContent(
    private val uiState: CreateTimeOffUiState,
    private val setThumbDrawables: (Boolean, CrystalRangeSeekbar) -> Unit,
    private val setDefaultChunks: (Boolean, CrystalRangeSeekbar) -> Unit,
    private val setMinMax: (Float, Float, CrystalRangeSeekbar) -> Unit,
    private val onWeekendRangeChange: (Float, Float) -> Unit,
    private val timeOffViewModel: TimeOffViewModel,
    private val weekendDebugAction: MutableState<DebugSliderAction?>,
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Read during composition, so writes to weekendDebugAction by the setter or reset
        // recompose this content.
        val debugAction = weekendDebugAction.value
        RangeBarSection(
            uiState = uiState,
            isWeekdayBar = false,
            setThumbDrawables = setThumbDrawables,
            setDefaultChunks = setDefaultChunks,
            setMinMax = setMinMax,
            onRangeChange = onWeekendRangeChange,
            timeOffViewModel = timeOffViewModel,
            debugAction = debugAction,
            onDebugActionChange = remember { WeekendDebugActionSetter(weekendDebugAction) },
            onDebugActionReset = remember { WeekendDebugActionReset(weekendDebugAction) },
        )
    }
}
