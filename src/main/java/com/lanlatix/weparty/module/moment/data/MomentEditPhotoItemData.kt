/*
 * Holds a mutable photo entry with a remote URL, a local path and a flag marking an add button. It
 * can travel through a Parcel in that field order.
 */
package com.lanlatix.weparty.module.moment.data

import android.os.Parcel
import android.os.Parcelable

data class MomentEditPhotoItemData(
    var photoUrl: String? = null,
    var photoPath: String? = null,
    var isAddBtn: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        parcel.writeString(photoPath)
        // Parcel gets 1 for true and 0 for false, and createFromParcel maps any nonzero int back
        // to true.
        parcel.writeInt(if (isAddBtn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MomentEditPhotoItemData> {
        override fun createFromParcel(parcel: Parcel): MomentEditPhotoItemData {
            return MomentEditPhotoItemData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MomentEditPhotoItemData?> {
            return arrayOfNulls(size)
        }
    }
}
