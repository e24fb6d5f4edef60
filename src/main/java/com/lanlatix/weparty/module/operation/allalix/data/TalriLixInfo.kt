/*
 * Carries one room entry of a ranking board: the room's identity, optional owner and rank details,
 * and the list of top contributing users. Gson fills it from JSON, and it crosses Android
 * components as a Parcelable. Its nested RankBoardUserInfo and RankBoardRankInfo objects write
 * themselves into the same parcel. Each optional member is preceded by an int presence flag and
 * the list by its size, so createFromParcel must consume exactly the sequence writeToParcel
 * produced.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 超级火箭->排行榜->房间榜信息
 *
 */
data class TalriLixInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("roomCover")
    val roomCover: String,
    @SerializedName("roomName")
    val roomName: String,
    @GsonNullable
    @SerializedName("roomOwnerInfo")
    val roomOwnerInfo: RankBoardUserInfo? = null,
    @GsonNullable
    @SerializedName("rankInfo")
    val rankInfo: RankBoardRankInfo? = null,
    @SerializedName("roomContributeTopUser")
    val roomContributeTopUser: List<RankBoardUserInfo>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TalriLixInfo> {
        override fun createFromParcel(parcel: Parcel): TalriLixInfo {
            val roomId = parcel.readLong()
            val roomCover = parcel.readString()!!
            val roomName = parcel.readString()!!
            // A flag of 0 means the owner was null. Any other value means owner data follows at
            // the current parcel position.
            val roomOwnerInfo = if (parcel.readInt() == 0) null else RankBoardUserInfo.CREATOR.createFromParcel(
                parcel
            )
            val rankInfo = if (parcel.readInt() == 0) null else RankBoardRankInfo.CREATOR.createFromParcel(
                parcel
            )
            // The size sets both the list capacity and how many users are read. Size 0 gives an
            // empty list and reads nothing more, while size 3 reads three consecutive users.
            val size = parcel.readInt()
            val roomContributeTopUser = ArrayList<RankBoardUserInfo>(size)
            repeat(size) {
                roomContributeTopUser.add(RankBoardUserInfo.CREATOR.createFromParcel(parcel))
            }
            return TalriLixInfo(roomId, roomCover, roomName, roomOwnerInfo, rankInfo, roomContributeTopUser)
        }

        override fun newArray(size: Int): Array<TalriLixInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeString(roomCover)
        dest.writeString(roomName)
        // Writes 0 for null, or 1 followed by the object's own data, matching the flag check in
        // createFromParcel.
        if (roomOwnerInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            roomOwnerInfo.writeToParcel(dest, flags)
        }
        if (rankInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rankInfo.writeToParcel(dest, flags)
        }
        // The size goes first so the reader knows how many entries to consume.
        dest.writeInt(roomContributeTopUser.size)
        roomContributeTopUser.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
