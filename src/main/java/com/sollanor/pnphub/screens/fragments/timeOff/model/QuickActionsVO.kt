package com.sollanor.pnphub.screens.fragments.timeOff.model

/**
 * One entry of a schedule's quick actions; id is one of TimeOffViewModel's ACTION_* values and
 * title the text shown for it.
 */
class QuickActionsVO(
    val profileId: Int,
    val id: Int,
    val timeOffId: Int,
    val isBedTime: Boolean
) {
    var title: String? = null
}
