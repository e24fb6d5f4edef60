/*
 * Carries the string good id through Gson and through an explicit Parcelable that holds only that
 * one string.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user's string good id (a vanity id with letters); empty means none.
 */
data class StrGoodIdInfo(
    @SerializedName("strGoodId")
    val strGoodId: String = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(strGoodId)
    }

    companion object CREATOR : Parcelable.Creator<StrGoodIdInfo> {
        /**
         * A null string read back becomes empty, so a parcelled value always comes back with a
         * non-null id.
         */
        override fun createFromParcel(parcel: Parcel) = StrGoodIdInfo(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<StrGoodIdInfo?> = arrayOfNulls(size)
    }
}
