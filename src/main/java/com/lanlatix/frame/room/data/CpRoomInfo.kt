/*
 * Holds one CP room's listing fields, mapped to JSON keys by Gson's SerializedName, and can travel
 * in a Parcel. The private Parcel constructor must read fields in the same order and with the same
 * types that writeToParcel writes them.
 */
package com.lanlatix.frame.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * CP房信息
 */
data class CpRoomInfo(
    /** 房id */
    @SerializedName("roomId")
    val roomId: Long = 0,
    /** 房主uid */
    @SerializedName("owner")
    val owner: Long = 0,
    /** 房间名称 */
    @SerializedName("name")
    val name: String? = null,
    /** 房间封面 */
    @SerializedName("picurl")
    val picurl: String? = null,
    /** 用户头像 */
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String? = null,
    /** 房间是否设置密码 */
    @SerializedName("setPassword")
    val setPassword: Boolean = false,
    /** 房间人数 */
    @SerializedName("persons")
    val persons: Int = 0,
    /** 新房间-true,旧房间-false */
    @SerializedName("isNew")
    val isNew: Boolean = false
) : Parcelable
{
    // Reads fields in the order writeToParcel writes them; each Boolean arrives as an Int where
    // any nonzero value means true, so a written 1 gives setPassword true.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
    ) {
    }

    // The String fields may be null; Parcel writes null strings and readString gives them back as
    // null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(roomId)
            writeLong(owner)
            writeString(name)
            writeString(picurl)
            writeString(userAvatarUrl)
            writeInt(if (setPassword) 1 else 0)
            writeInt(persons)
            writeInt(if (isNew) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android framework can find it as the class's static creator.
    companion object CREATOR : Parcelable.Creator<CpRoomInfo> {
        override fun createFromParcel(parcel: Parcel): CpRoomInfo {
            return CpRoomInfo(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CpRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

}
