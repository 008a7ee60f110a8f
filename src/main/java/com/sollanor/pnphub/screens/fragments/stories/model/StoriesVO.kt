/*
 * Carries one child's story summary (avatar, names, email, status and story count) between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

import android.os.Parcel
import android.os.Parcelable

data class StoriesVO(
    var avatarPath: Int? = null,
    var avatarName: String? = null,
    var kidName: String? = null,
    var kidEmail: String? = null,
    var storyStatus: Int = 0,
    var numberOfStories: Int = 0
) : Parcelable {
    /**
     * The presence marker is read first. A 0 yields a null avatarPath and consumes no further int;
     * otherwise the next int is the path.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker precedes avatarPath so that null survives the round trip
        val path = avatarPath
        if (path == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(path)
        }
        parcel.writeString(avatarName)
        parcel.writeString(kidName)
        parcel.writeString(kidEmail)
        parcel.writeInt(storyStatus)
        parcel.writeInt(numberOfStories)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when it rebuilds StoriesVO objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StoriesVO> {
        override fun createFromParcel(parcel: Parcel): StoriesVO {
            return StoriesVO(parcel)
        }

        override fun newArray(size: Int): Array<StoriesVO?> {
            return arrayOfNulls(size)
        }
    }
}
