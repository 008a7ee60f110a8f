/*
 * Holds one notification setting (id, title, description and on/off flag) and makes it Parcelable
 * so it can be passed between Android components. writeToParcel and createFromParcel must keep the
 * same field order: int, string, string, int.
 */
package com.sollanor.pnphub.screens.fragments.account.notification.model

import android.os.Parcel
import android.os.Parcelable

data class ManageNotificationVO(
    var notificationID: Int = 0,
    var notificationTitle: String? = null,
    var notificationDescription: String? = null,
    var isOn: Boolean = false
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(notificationID)
        out.writeString(notificationTitle)
        out.writeString(notificationDescription)
        out.writeInt(if (isOn) 1 else 0) // Write the boolean as an integer
    }

    companion object CREATOR : Parcelable.Creator<ManageNotificationVO> {
        override fun createFromParcel(parcel: Parcel): ManageNotificationVO {
            // Fields are read back in the order they were written. A flag written as 1 reads as
            // true, and any nonzero int would also read as true.
            return ManageNotificationVO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0 // Read the boolean as an integer
            )
        }

        override fun newArray(size: Int): Array<ManageNotificationVO?> {
            return arrayOfNulls(size)
        }
    }
}
