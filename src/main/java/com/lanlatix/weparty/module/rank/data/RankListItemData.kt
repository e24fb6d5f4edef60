/*
 * Holds one ranking entry that Gson fills from JSON and that can be written to and restored from a
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same fixed order. A
 * 0 or 1 int marker comes before the nullable userInfo and roomId. countryFlag relies on
 * writeString and readString carrying null. areItemsTheSame matches entries by uid.
 */
package com.lanlatix.weparty.module.rank.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback

data class RankListItemData(

    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rankScore")
    var rankScore: Long,
    @GsonNullable
    @SerializedName("countryFlag")
    var countryFlag: String? = null,
    @SerializedName("userInRoom")
    val userInRoom: Long = 0,
    @GsonNullable
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null,
    @SerializedName("roomId")
    var roomId: Long? = 0L,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("starNum")
    val starNum: Int = 0,
    @SerializedName("userRank")
    val userRank: Int = 0,
    @SerializedName("likeUidCount")
    var likeUidCount: Long = 0,

    ) : ItemDiffCallback, Parcelable {

    /**
     * Two entries count as the same list item when their uid matches, even if score, rank or other
     * fields differ.
     */
    override fun areItemsTheSame(newItem: Any) = newItem is RankListItemData && newItem.uid == uid

    fun isInRoom(): Boolean {
        // Any nonzero userInRoom counts as in a room, including negative values.
        return userInRoom != 0L
    }

    /**
     * The write order here must match the constructor argument order in createFromParcel; changing
     * it in only one place shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeLong(rankScore)
        dest.writeString(countryFlag)
        dest.writeLong(userInRoom)
        // Marker 0 means no UserInfo data follows, so the reader skips UserInfo.CREATOR entirely.
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo!!.writeToParcel(dest, flags)
        }
        // roomId defaults to 0L but may be null; null writes only the 0 marker, so reading
        // restores null rather than 0.
        if (roomId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(roomId!!)
        }
        dest.writeInt(level)
        dest.writeInt(starNum)
        dest.writeInt(userRank)
        dest.writeLong(likeUidCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankListItemData> {
        override fun createFromParcel(parcel: Parcel): RankListItemData {
            // Reads positionally; for userInfo and roomId, marker 0 gives null and any other value
            // reads the payload that follows.
            return RankListItemData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt().let { if (it == 0) null else UserInfo.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RankListItemData?> {
            // Every slot starts as null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
