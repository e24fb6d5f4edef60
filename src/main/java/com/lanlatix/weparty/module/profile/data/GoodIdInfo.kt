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
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodId)
    }

    companion object CREATOR : Parcelable.Creator<GoodIdInfo> {
        override fun createFromParcel(parcel: Parcel) = GoodIdInfo(parcel.readInt())

        override fun newArray(size: Int): Array<GoodIdInfo?> = arrayOfNulls(size)
    }
}
