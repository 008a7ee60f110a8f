/*
 * Feeds the weekday bar's setters, range callback, view model and UI state to RangeBarSection. It
 * also passes a debug slider action kept in a MutableState, which flows both ways: the value is
 * read here and passed down, and the two remembered callbacks write it back.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState

/**
 * Weekday range bar content, called with the AnimatedVisibilityScope of the content it shows in.
 * Everything is forwarded to RangeBarSection with isWeekdayBar = true.
 */
internal class WeekdayRangeBarContent(
    private val uiState: CreateTimeOffUiState,
    private val setThumbDrawables: (Boolean, CrystalRangeSeekbar) -> Unit,
    private val setDefaultChunks: (Boolean, CrystalRangeSeekbar) -> Unit,
    private val setMinMax: (Float, Float, CrystalRangeSeekbar) -> Unit,
    private val onWeekdayRangeChange: (Float, Float) -> Unit,
    private val timeOffViewModel: TimeOffViewModel,
    private val weekdayDebugAction: MutableState<DebugSliderAction?>,
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Reading value inside the composable subscribes it to the state, so a write from either
        // callback below triggers recomposition with the new action.
        val debugAction = weekdayDebugAction.value
        RangeBarSection(
            uiState = uiState,
            isWeekdayBar = true,
            setThumbDrawables = setThumbDrawables,
            setDefaultChunks = setDefaultChunks,
            setMinMax = setMinMax,
            onRangeChange = onWeekdayRangeChange,
            timeOffViewModel = timeOffViewModel,
            debugAction = debugAction,
            onDebugActionChange = remember { { action: DebugSliderAction -> weekdayDebugAction.value = action } },
            onDebugActionReset = remember { { weekdayDebugAction.value = null } },
        )
    }
}
