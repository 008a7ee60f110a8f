/*
 * Holds one immutable snapshot of a screen for creating or editing a time-off schedule: form text,
 * date/time mode toggles, weekday and weekend range values with their labels, child choices,
 * custom days, button visibility and error texts. The defaults describe a blank form with the
 * preset date/time option selected and the child picker shown.
 */
package com.sollanor.pnphub.screens.fragments.timeOff.model

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO

/**
 * Both weekday and weekend ranges start at 33f to 40f with their checkboxes off, and
 * isRangeBarsInitDone starts false. The three error fields default to null, while other texts
 * default to empty strings. As a data class, equality compares every field, including the two
 * lists.
 */
data class CreateTimeOffUiState(
    val title: String = "",
    val scheduleName: String = "",
    val enableSchedule: Boolean = false,

    // Date/Time Toggles
    val isDateTimePresetSelected: Boolean = true,
    val isCustomDateTimeSelected: Boolean = false,

    // Range Slider checked/labels
    val isWeekDayChecked: Boolean = false,
    val isWeekEndChecked: Boolean = false,
    val weekdayMin: Float = 33f,
    val weekdayMax: Float = 40f,
    val weekendMin: Float = 33f,
    val weekendMax: Float = 40f,
    val weekdayStartLabel: String = "",
    val weekdayEndLabel: String = "",
    val weekendStartLabel: String = "",
    val weekendEndLabel: String = "",
    val weekdaysLabel: String = "",
    val weekendsLabel: String = "",

    // Children
    val childList: List<SpinnerVO> = emptyList(),
    val selectedKidEmailId: String = "",

    // Custom Days
    val customDaysList: List<CustomDaysVO> = emptyList(),

    // Buttons/visibility
    val showStopResume: Boolean = false,
    val stopResumeText: String = "",
    val showDelete: Boolean = false,

    // Error messages
    val scheduleNameError: String? = null,
    val dateTimeError: String? = null,
    val conflictError: String? = null,

    val isBedTime: Boolean = false,
    val showSaveButton: Boolean = false,
    val showChildSelection: Boolean = true,
    val scheduleNameEnabled: Boolean = true,
    val showCustomDateTimeConflictDialog: Boolean = false,
    
    // Range Bar Initialization lock
    val isRangeBarsInitDone: Boolean = false
)
