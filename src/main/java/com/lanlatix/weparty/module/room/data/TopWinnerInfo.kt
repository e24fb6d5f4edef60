/*
 * Records one top winner, holding an ID, avatar, name, raw draw amount and preformatted amount
 * text, and can be passed through a Parcel.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TopWinnerInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("drawAmount")
    val drawAmount: Long,
    @SerializedName("formattedDrawAmount")
    val formattedDrawAmount: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order: uid, avatar, name, drawAmount, formattedDrawAmount.
     * createFromParcel depends on this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(avatar)
        out.writeString(name)
        out.writeLong(drawAmount)
        out.writeString(formattedDrawAmount)
    }

    class Creator : Parcelable.Creator<TopWinnerInfo> {
        /**
         * The reads are positional and mirror writeToParcel. The string fields are non-nullable,
         * so the writer never stores null, and each readString is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): TopWinnerInfo {
            return TopWinnerInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopWinnerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
