/*
 * Holds a call reward, given as a duration in seconds, a currency code and a value, and writes it
 * to a Parcel in the fixed order that createFromParcel reads back. EnterCallInfo writes these
 * fields inline after its own.
 */
package com.lanlatix.weparty.call.data

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val hasReward: Boolean,
    val rewardChatDurationS: Long,  // 奖励通话时长(秒)
    val rewardCurrency: Int,
    val rewardValue: Long
        ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, and on read any nonzero int becomes true.
        parcel.writeInt(if (hasReward) 1 else 0)
        parcel.writeLong(rewardChatDurationS)
        parcel.writeInt(rewardCurrency)
        parcel.writeLong(rewardValue)
    }

    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            return RewardInfo(parcel.readInt() != 0, parcel.readLong(), parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }
    }

}
