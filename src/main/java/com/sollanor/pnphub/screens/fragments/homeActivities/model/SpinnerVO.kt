package com.sollanor.pnphub.screens.fragments.homeActivities.model

/**
 * One child in a child picker or list: a profile, or a school device without one (profileId -1).
 * avatarPath is a drawable id; showPause 1 lets the child be paused.
 */
data class SpinnerVO(
    var profileId: Int = 0,
    var profileName: String? = null,
    var kidEmail: String? = null,
    var fName: String? = null,
    var avatarPath: Int = 0,
    var timeOffActive: Boolean = false,
    var activeTimeOffIcon: String? = null,
    var isSchoolDevice: Boolean = false,
    var showPause: Int = 1,
    var isSelected: Boolean = false
)
