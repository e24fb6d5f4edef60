/*
 * Holds one rank board entry that Gson fills, where coins may be absent, and parcels it for
 * passing between Android components. Parcel has no nullable long, so writeToParcel writes a
 * marker int before coins (0 for null, 1 for a value), and the creator reads that marker to decide
 * whether a long follows.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankBoardRankInfo(
    // 排名
    @SerializedName("rank") val rank: Int,
    // 获得积分
    @SerializedName("score") val score: Long,
    // 获得币的数量
    @GsonNullable @SerializedName("coins") val coins: Long? = null,
    @SerializedName("packageId") val packageId: Long,
    @SerializedName("packageNum") val packageNum: Long,
    // 积分差距
    @SerializedName("scoreGap") val scoreGap: Long
) : Parcelable {
    companion object {
        fun createEmpty(): RankBoardRankInfo {
            // Rank is Int.MAX_VALUE, the largest Int. Coins is 0, not null, so writeToParcel
            // writes marker 1 and then 0.
            return RankBoardRankInfo(Int.MAX_VALUE, 0L, 0L, 0L, 0L, 0L)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<RankBoardRankInfo> = RankBoardRankInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(rank)
        out.writeLong(score)
        if (coins == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(coins)
        }
        out.writeLong(packageId)
        out.writeLong(packageNum)
        out.writeLong(scoreGap)
    }

    class RankBoardRankInfoCreator : Parcelable.Creator<RankBoardRankInfo> {
        override fun createFromParcel(parcel: Parcel): RankBoardRankInfo {
            // Kotlin evaluates arguments left to right, so the marker is read right before coins;
            // marker 0 gives null coins, and the next long goes to packageId.
            return RankBoardRankInfo(parcel.readInt(), parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<RankBoardRankInfo?> {
            return arrayOfNulls<RankBoardRankInfo>(size)
        }
    }
}
