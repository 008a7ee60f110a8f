package com.sollanor.pnphub.screens.fragments.timeOff.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Equality and hashCode cover every field, including the mutable isSelected and isDisabled, so
 * changing those changes equality.
 */
@Parcelize
data class ChipVO(
    var name: String? = null,
    var isWeekday: Boolean = false,      //  Weekday and Weekend
    var day: String? = null,
    var startChunk: Int = 0,
    var endChunk: Int = 0,
    var isSelected: Boolean = false,     // selected or not
    var isDisabled: Boolean = false,
    var isBigChip: Boolean = false
) : Parcelable
