/*
 * Parcelable model for a site entry: an optional favicon bitmap, the website, a conflict flag and
 * the favicon URL. The Parcel constructor reads back the same four fields in the same order that
 * writeToParcel writes them.
 */
package com.sollanor.pnphub.screens.fragments.rules.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class SitesVO(var favicon: Bitmap? = null,
                   var website: String? = null,
                   var isConflict: Int = 0,
                   var faviconUrl: String? = null): Parcelable {
    /**
     * The class loader is passed so readParcelable can instantiate the Bitmap. The read order must
     * mirror writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SitesVO::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null favicon is written as a null marker and reads back as null, so entries with only
        // a URL survive the round trip.
        parcel.writeParcelable(favicon, flags)
        parcel.writeString(website)
        parcel.writeInt(isConflict)
        parcel.writeString(faviconUrl)
    }

    companion object CREATOR : Parcelable.Creator<SitesVO> {
        override fun createFromParcel(parcel: Parcel): SitesVO {
            return SitesVO(parcel)
        }

        override fun newArray(size: Int): Array<SitesVO?> {
            return arrayOfNulls(size)
        }
    }

}
