package com.sollanor.pnphub.screens.fragments.account.timeZone.model

/**
 * Progress of a time zone change. timeZoneUpdated is set once the change has an outcome, which
 * isSuccess or isError then tells.
 */
data class TimeZoneUpdateState(
    var isLoading: Boolean = false,
    var isUpdating: Boolean = false,
    var isSuccess: Boolean = false,
    var isError: Boolean = false,
    var timeZoneUpdated: Boolean = false
)
