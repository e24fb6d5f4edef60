/*
 * One subject entry, mapped from JSON by Gson and written to a Parcel as a long followed by four
 * strings; createFromParcel must read them in that same order.
 */
package com.lanlatix.weparty.operation.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("avatarTag")
    val avatarTag: String,
    @SerializedName("nameTag")
    val nameTag: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeString(url)
        writeString(avatarTag)
        writeString(nameTag)
        // Makes the with block yield Unit to match writeToParcel's void return.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<ItemInfo> {
        /**
         * Each string is asserted non-null, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ItemInfo(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            url = parcel.readString()!!,
            avatarTag = parcel.readString()!!,
            nameTag = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ItemInfo>(size)
    }
}
