package com.sollanor.pnphub.screens.fragments.timeOff.model

/**
 * Immutable state for the custom date/time dialog: chips, start and end values, an optional
 * conflict message and delete flags. As a data class, it is updated by producing a new instance
 * with copy().
 */
data class CustomDateTimeDialogState(
    val timeOffId: Int,
    val weekChips: List<ChipVO>,
    val isAddMore: Boolean,
    val isBedTime: Boolean,
    val startValue: Int,
    val endValue: Int,
    val conflictMessage: String? = null,
    val showDelete: Boolean,
    val showDeleteConfirmation: Boolean = false,
    val showDeleteScheduleConfirmationDialog: Boolean = false,
    val deleteScheduleTimeOffId: Int = 0,
    val deleteScheduleName: String? = null
)
