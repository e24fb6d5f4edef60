/*
 * Wraps a Gson-parsed list of UserLevelConfigRewardData and parcels it as a count followed by each
 * reward's own parcel form, which createFromParcel reads back in the same order.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BirthdayBagRewardsData(
    @SerializedName(value = "rewards") val rewards: List<UserLevelConfigRewardData>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BirthdayBagRewardsData> {
        override fun createFromParcel(parcel: Parcel): BirthdayBagRewardsData = parcel.run {
            // The count written by writeToParcel sizes the list and sets how many rewards are
            // read; with a count of 3, three reward parcels are consumed in sequence.
            val size = readInt()
            val rewards = ArrayList<UserLevelConfigRewardData>(size)
            repeat(size) { rewards.add(UserLevelConfigRewardData.CREATOR.createFromParcel(parcel)) }
            BirthdayBagRewardsData(rewards)
        }

        override fun newArray(size: Int): Array<BirthdayBagRewardsData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rewards.size)
        rewards.forEach { it.writeToParcel(dest, flags) }
    }
}
