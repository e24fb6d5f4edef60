/*
 * Holds one tag's expiry, rank, id, duration, type and two optional resource URLs. SerializedName
 * maps each field to a JSON key, and the two URLs are annotated GsonNullable. It can travel in a
 * Parcel, where writeToParcel and the private Parcel constructor share one field order.
 */
package com.lanlatix.frame.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class TagInfo(
    /** 标签过期时间 */
    @SerializedName("expireTime")
    val expireTime: Long,
    /** 标签等级 */
    @SerializedName("rank")
    val rank: Int,
    /** 标签id */
    @SerializedName("tagId")
    val tagId: Int,
    /** 标签时长 */
    @SerializedName("time")
    val time: Int,
    /** 标签类型 */
    @SerializedName("type")
    val type: Int,
    /** 背景资源URL */
    @GsonNullable
    @SerializedName("bgResourceUrl")
    val bgResourceUrl: String? = null,
    /** 位置资源URL */
    @GsonNullable
    @SerializedName("placeResourceUrl")
    val placeResourceUrl: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one Long, then four Ints, then the two nullable Strings. The private constructor must
     * read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(expireTime)
            writeInt(rank)
            writeInt(tagId)
            writeInt(time)
            writeInt(type)
            writeString(bgResourceUrl)
            writeString(placeResourceUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<TagInfo> {
        override fun createFromParcel(parcel: Parcel) = TagInfo(parcel)

        override fun newArray(size: Int): Array<TagInfo?> = arrayOfNulls(size)
    }

    /**
     * Reads in writeToParcel's order. Swapping any of the four Int reads would silently mix up
     * rank, tagId, time and type.
     */
    private constructor(parcel: Parcel):this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )
}
