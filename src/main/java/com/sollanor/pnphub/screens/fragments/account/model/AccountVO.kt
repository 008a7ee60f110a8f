package com.sollanor.pnphub.screens.fragments.account.model

import androidx.annotation.DrawableRes

/**
 * One row of the Account list. rowType 0 is a section header, 1 a setting row and 2 the log out
 * button; settingId is the ordinal of AccountViewModel.Settings.
 */
data class AccountVO(
    var title: String? = null,
    var settingId: Int = -1,
    var selected: Boolean = false,
    @DrawableRes var rowIcon: Int = 0,
    var rowType: Int = 1,
    var moreInfo: String? = null,
    var showRedBadge: Boolean = false,
    var badgeCount: Int = 0
)
