/*
 * Holds a couple user's name, id and avatar URL and makes it Parcelable by hand rather than
 * through @Parcelize.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPUserInfo(
    var name: String,
    var id: Long,
    var avatarUrl: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(id)
        out.writeString(avatarUrl)
    }

    companion object CREATOR : Parcelable.Creator<CPUserInfo> {
        /**
         * Reads fields in the exact order writeToParcel wrote them (name, id, avatar URL);
         * changing the order on either side alone corrupts the values.
         */
        override fun createFromParcel(parcel: Parcel) =
            CPUserInfo(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<CPUserInfo?> = arrayOfNulls(size)
    }
}
