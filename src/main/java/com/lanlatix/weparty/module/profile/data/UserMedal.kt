/*
 * Medal entry that Gson parses from JSON and that is passed between Android components as a
 * Parcelable.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserMedal(
    @SerializedName("type")
    val type: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, level, url, dynamicUrl in that order; the Parcel constructor must read them in
     * the same order because Parcel fields are positional.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(type)
        out.writeInt(level)
        out.writeString(url)
        out.writeString(dynamicUrl)
    }

    companion object CREATOR : Parcelable.Creator<UserMedal> {
        override fun createFromParcel(parcel: Parcel): UserMedal {
            return UserMedal(parcel)
        }

        override fun newArray(size: Int): Array<UserMedal?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! reads rely on writeToParcel having written non-null strings; a null here throws.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readLong(),
        level = parcel.readInt(),
        url = parcel.readString()!!,
        dynamicUrl = parcel.readString()!!
    )
}
