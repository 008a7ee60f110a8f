package com.sollanor.pnphub.screens.fragments.timeOff.model

/**
 * One custom date/time group: the days (chips) that share one time range.
 */
data class CustomDaysVO(
    val timeRange: String,
    val chips: ArrayList<ChipVO>
)
