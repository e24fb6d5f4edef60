/*
 * Holds a user id and a URL, mapped from JSON by Gson field names. It crosses a Parcel as a long
 * and then a string, and CREATOR reads them back in that same order.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FriendInfo(
    @SerializedName("uid") val uid:Long,
    @SerializedName("url") val url:String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(uid)
            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<FriendInfo> {
        /**
         * The !! throws if the string read here is null; writeToParcel only writes the non-null
         * url in this slot.
         */
        override fun createFromParcel(parcel: Parcel): FriendInfo {
            return FriendInfo(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FriendInfo?> {
            return arrayOfNulls(size)
        }
    }
}
