/*
 * Carries a user's name, numeric id and avatar URL across Android Parcels, writing and reading the
 * three fields in one fixed order.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPUserInfo(
    var name: String,
    var id: Long,
    var avatarUrl: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeLong(id)
        writeString(avatarUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CPUserInfo> = object : Parcelable.Creator<CPUserInfo> {
            // Reads the fields in the same order that writeToParcel wrote them; a null string read
            // from the parcel throws at the !! check.
            override fun createFromParcel(source: Parcel): CPUserInfo = CPUserInfo(
                source.readString()!!,
                source.readLong(),
                source.readString()!!
            )
            override fun newArray(size: Int): Array<CPUserInfo?> = arrayOfNulls(size)
        }
    }
}
