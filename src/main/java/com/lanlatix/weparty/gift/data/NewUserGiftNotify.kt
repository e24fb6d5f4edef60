/*
 * Holds a new-user gift notification: the user plus a list of rewards, filled from JSON by Gson
 * and passed between components as a Parcelable. The list is flattened into a count followed by
 * one parcelable per reward. createFromParcel reads the user, then the count, then that many
 * rewards.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewUserGiftNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewUserGiftNotify> {
            override fun createFromParcel(parcel: Parcel): NewUserGiftNotify {
                val user = parcel.readParcelable<UserInfo>(NewUserGiftNotify::class.java.classLoader)!!
                // The count must be read before the loop so the list can be presized; a count of 0
                // yields an empty list.
                val size = parcel.readInt()
                val list = ArrayList<RewardDetailData>(size)
                for (i in 0 until size) {
                    val item = parcel.readParcelable<RewardDetailData>(NewUserGiftNotify::class.java.classLoader)!!; list.add(item)
                }
                return NewUserGiftNotify(user, list)
            }

            override fun newArray(size: Int): Array<NewUserGiftNotify?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userInfo, flags)
        // The size prefix tells the reader how many items follow, e.g. two rewards write 2 and
        // then two parcelables.
        out.writeInt(rewards.size)
        for (item in rewards) {
            out.writeParcelable(item, flags)
        }
    }
}
