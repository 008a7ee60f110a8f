package com.sollanor.pnphub.screens.fragments.account.timeZone.model

/**
 * One row of the time zone list: its label, its offset in hours (e.g. -5.0) and whether it is the
 * saved one.
 */
data class TimeZoneVO(
    var timeZoneName: String? = null,
    var timeZoneValue: Double = 0.0,
    var isSelected: Boolean = false
)
