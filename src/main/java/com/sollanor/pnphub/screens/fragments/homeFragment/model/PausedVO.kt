package com.sollanor.pnphub.screens.fragments.homeFragment.model

/**
 * One row of the Pause list: a kid's device, its pause state and, while a schedule runs on it,
 * that schedule. name is the kid e-mail (or host name) the pause request names; fName is shown.
 */
data class PausedVO(
    var name: String? = null,
    var fName: String? = null,
    var avatarPath: String? = null,
    var profileId: Int = 0,
    var isPaused: Boolean = false,
    var isPauseToggle: Boolean = false,
    var isPauseSupported: Boolean = false,
    var isSchoolDevice: Boolean = false,
    var isDeviceList: Boolean = false,
    var hasSDWithNoPause: Boolean = false,
    var offTimeId: Int = 0,
    var offTimeName: String? = null,
    var offTimeIcon: String? = null,
    var offTimeDuration: String? = null,
    var isStop: Boolean = false,
    var offTimeStatus: Boolean = false,
    var timeOffDevicesCount: Int = 0
)
