/*
 * Holds the reward terms for a call and writes them to a Parcel as an int, a long, an int and a
 * long, in the order that ParcelCreator reads them back.
 */
package com.lanlatix.weparty.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val hasReward: Boolean, // 有奖励
    val rewardChatDurationS: Long, // 奖励发放时间点
    val rewardCurrency: Int, // 货币类型
    val rewardValue: Long, // 奖励值
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The boolean is stored as 1 or 0. When read, any nonzero int becomes true.
            writeInt(if (hasReward) 1 else 0)
            writeLong(rewardChatDurationS)
            writeInt(rewardCurrency)
            writeLong(rewardValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel): RewardInfo = with(parcel) {
            // The field order must match writeToParcel. Any swap would put the long and int values
            // in the wrong fields.
            return RewardInfo(
                hasReward = readInt() != 0,
                rewardChatDurationS = readLong(),
                rewardCurrency = readInt(),
                rewardValue = readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardInfo?> = arrayOfNulls(size)
    }

}
