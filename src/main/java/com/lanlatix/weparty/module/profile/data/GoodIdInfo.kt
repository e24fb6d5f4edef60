package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user's numeric good id (a vanity id); 0 means none.
 */
data class GoodIdInfo(
    @SerializedName("goodId")
    val goodId: Int = 0,
    @SerializedName("uid")
    val uid: Long = 0,
    /** When the good id runs out (server time); the room and the store compare it. */
    @SerializedName("expire")
    val expire: Long = 0,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    companion object CREATOR : Parcelable.Creator<GoodIdInfo> {
        override fun createFromParcel(parcel: Parcel) = GoodIdInfo(parcel.readInt(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<GoodIdInfo?> = arrayOfNulls(size)
    }
}
