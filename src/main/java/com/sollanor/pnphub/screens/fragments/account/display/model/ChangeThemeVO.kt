/*
 * Carries one theme option (numeric id, name, selection flag, extra string) as a mutable data
 * class that can be packed into and rebuilt from a Parcel.
 */
package com.sollanor.pnphub.screens.fragments.account.display.model

import android.os.Parcel
import android.os.Parcelable

data class ChangeThemeVO(
    var themeId : Int = 2,
    var theme : String? = null,
    var isSelected : Boolean = false,
    var metaData : String? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(themeId)
        parcel.writeString(theme)
        // The Boolean is written as an Int, 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(metaData)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeThemeVO> {
            override fun createFromParcel(parcel: Parcel): ChangeThemeVO {
                // Fields are read in the same order writeToParcel writes them, so changing either
                // order swaps fields.
                return ChangeThemeVO(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChangeThemeVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
