package com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model

import androidx.annotation.DrawableRes

/**
 * One monitoring notice as shown: createdAt is already formatted, and the kid's name and avatar
 * come from the devices of studentEmail.
 */
data class MonitoringNoticesVO(
    val id: Int,
    val productTitle: String?,
    val content: String?,
    val studentFirstName: String?,
    val createdAt: String?,
    @DrawableRes val productIcon: Int,
    @DrawableRes val kidAvatar: Int
)
