/*
 * Holds one language choice and whether it is selected, and writes both into an Android Parcel so
 * the object can be passed between components. CREATOR rebuilds it by reading the fields back in
 * the same order they were written.
 */
package com.sollanor.pnphub.screens.fragments.account.language.model

import android.os.Parcel
import android.os.Parcelable

data class ChangeLanguageVO(
    var language: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        // The flag is sent as an int, 1 for true and 0 for false; createFromParcel reads any
        // nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLanguageVO> = object : Parcelable.Creator<ChangeLanguageVO> {
            override fun createFromParcel(parcel: Parcel): ChangeLanguageVO {
                return ChangeLanguageVO(
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChangeLanguageVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
