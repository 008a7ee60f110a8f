/*
 * Mutable Parcelable record for one schedule chip, whose selection, weekday and disabled flags
 * drive the binding adapters' colors. Parceling writes and reads the eight fields in one fixed
 * order, so any added field must change both sides.
 */
package com.sollanor.pnphub.screens.fragments.timeOff.model

import android.os.Parcel
import android.os.Parcelable

data class ChipVO(
    var name: String? = null,
    var isWeekday: Boolean = false,      //  Weekday and Weekend
    var day: String? = null,
    var startChunk: Int = 0,
    var endChunk: Int = 0,
    var isSelected: Boolean = false,     // selected or not
    var isDisabled: Boolean = false,
    var isBigChip: Boolean = false
) : Parcelable {
    /**
     * Reads fields in declaration order; a null string read back keeps the nullable name and day
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    // Booleans go as 0/1 ints, in the order the constructor above reads them
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isWeekday) 1 else 0)
        parcel.writeString(day)
        parcel.writeInt(startChunk)
        parcel.writeInt(endChunk)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(if (isBigChip) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are parceled.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Kotlin exposes it as the static field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ChipVO> {
        override fun createFromParcel(parcel: Parcel): ChipVO {
            return ChipVO(parcel)
        }

        override fun newArray(size: Int): Array<ChipVO?> {
            return arrayOfNulls(size)
        }
    }
}
