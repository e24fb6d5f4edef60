/*
 * Holds the new-user gift rewards, coin amounts and room id, read from JSON through Gson and
 * passed between components as a Parcelable. writeToParcel writes each list as a count followed by
 * its elements and writes roomId last. createFromParcel must read back in exactly that order.
 */
package com.lanlatix.weparty.operation.newusergift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewUserGiftData(
    @SerializedName("rewards") val rewards: List<RewardDetailData>,
    @SerializedName("giftCoins") val giftCoins: List<Int>,
    @SerializedName("roomId") val roomId: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two rewards and three coins are written as int 2, two parcelables, int 3, three
        // ints, then the long.
        dest.writeInt(this.rewards.size)
        rewards.forEach { dest.writeParcelable(it, flags) }

        dest.writeInt(this.giftCoins.size)
        giftCoins.forEach { dest.writeInt(it) }

        dest.writeLong(this.roomId)
    }

    companion object CREATOR : Parcelable.Creator<NewUserGiftData> {
        override fun createFromParcel(parcel: Parcel): NewUserGiftData {
            // The count read first sizes the list and bounds the loop, so it must come from the
            // matching writeInt.
            val readInt = parcel.readInt()
            val rewards = ArrayList<RewardDetailData>(readInt)
            for (i in 0 until readInt) {
                // This class's loader is used to resolve the RewardDetailData parcelables.
                rewards.add(parcel.readParcelable(NewUserGiftData::class.java.classLoader))
            }
            val giftCoinsSize = parcel.readInt()
            val giftCoins = ArrayList<Int>(giftCoinsSize)
            for (i in 0 until giftCoinsSize) {
                giftCoins.add(parcel.readInt())
            }
            return NewUserGiftData(
                rewards = rewards,
                giftCoins = giftCoins,
                roomId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NewUserGiftData?> {
            return arrayOfNulls(size)
        }
    }
}
