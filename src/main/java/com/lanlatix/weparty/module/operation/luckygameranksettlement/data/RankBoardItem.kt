/*
 * Holds one leaderboard entry (uid, coin reward, score, optional user info and rank) that Gson
 * maps from JSON and that Android passes between components as a Parcelable. A Parcel stores no
 * field names, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 排行榜的選項
 */
data class RankBoardItem(
    @SerializedName("uid")
    val uid: Long,
    /* 幸運排行榜的幸運幣獎勵 */
    @SerializedName("coinReward")
    val coinReward: Long,

    @SerializedName("rankScore")
    val rankScore: Long,
    /* 用户信息 */
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @SerializedName("userRank")
    val userRank: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A flag of 0 gives a null userInfo;
     * any other flag reads a UserInfo from the next position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else UserInfo.CREATOR.createFromParcel(parcel) },
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(coinReward)
        out.writeLong(rankScore)
        // The 1/0 marker tells the reader whether UserInfo data comes before userRank.
        if (userInfo != null) {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(userRank)
    }

    companion object CREATOR : Parcelable.Creator<RankBoardItem> {
        override fun createFromParcel(parcel: Parcel): RankBoardItem {
            return RankBoardItem(parcel)
        }

        override fun newArray(size: Int): Array<RankBoardItem?> {
            return arrayOfNulls(size)
        }
    }
}
