/*
 * Parcelable row model for the rules list, carrying header and switch flags, a title, metadata,
 * the school mode and a position index. writeToParcel and the Parcel constructor must handle
 * fields in the same order. CREATOR lets the framework rebuild instances, for example from a
 * Bundle.
 */
package com.sollanor.pnphub.screens.fragments.rules.model

import android.os.Parcel
import android.os.Parcelable

data class RulesVO(var isSectionHeader: Boolean = false,
                   var isSettingsOn: Boolean = false,
                   var isRestricted: Boolean = false,
                   var title: String? = null,
                   var metaData: String? = null,
                   var schoolMode: Int = 0,
                   var index: Int = 0): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans travel as ints, and
     * any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt())

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(isSectionHeader) 1 else 0)
        parcel.writeInt(if(isSettingsOn) 1 else 0)
        parcel.writeInt(if(isRestricted) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(metaData)
        parcel.writeInt(schoolMode)
        parcel.writeInt(index)
    }

    /**
     * A companion named CREATOR compiles to the static CREATOR field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<RulesVO> {
        override fun createFromParcel(parcel: Parcel): RulesVO {
            return RulesVO(parcel)
        }

        override fun newArray(size: Int): Array<RulesVO?> {
            return arrayOfNulls(size)
        }
    }

}
