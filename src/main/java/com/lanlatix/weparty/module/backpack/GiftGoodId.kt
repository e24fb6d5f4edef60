/*
 * Gift record that Gson reads under keys equal to the property names, and that is passed between
 * Android components as a Parcelable written and read by hand.
 */
package com.lanlatix.weparty.module.backpack

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftGoodId(
    @SerializedName("id")
    val id: Int,
    /**
     * 送礼者uid
     */
    @SerializedName("sender")
    val sender: Long,
    /**
     * 送礼昵称
     */
    @SerializedName("name")
    val name: String,
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("value")
    val value: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel (Int, Long, String, Long, Long);
     * reordering either side misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(sender)
        out.writeString(name)
        out.writeLong(goodId)
        out.writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<GiftGoodId> {
        override fun createFromParcel(parcel: Parcel): GiftGoodId {
            return GiftGoodId(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GiftGoodId?> {
            return arrayOfNulls(size)
        }
    }
}
