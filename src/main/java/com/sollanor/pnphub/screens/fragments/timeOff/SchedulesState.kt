package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO

/**
 * State of the schedules tab. timeOffId picks what the editor opens: -1 a new schedule, -2 a
 * Bedtime not configured yet, any other id that schedule.
 */
data class SchedulesState(
    val isLoading: Boolean = false,
    val isQuickActionEnabled: Boolean = false,
    val profileId: Int = 0,
    val timeOffId: Int = 0,
    val listDataParent: List<SpinnerVO> = emptyList(),
    val listDataChild: Map<SpinnerVO, List<ScheduleVO>> = emptyMap(),
    val stopResumeDialogState: StopResumeDialogState? = null
)

/**
 * The stop-early or resume confirmation of a running schedule.
 */
data class StopResumeDialogState(
    val timeOffId: Int,
    val showResume: Boolean,
    val title: String,
    val description: String,
    val confirmButtonText: String
)
