/*
 * Carries a user and a list of rewards and flattens them into an Android Parcel. writeToParcel
 * writes the user, then the list size as an int, then each reward. createFromParcel reads the
 * user, reads the size and rebuilds that many rewards in order.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class NewUserGiftNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            with(userInfo) { writeToParcel(out, flags) }

            // The size prefix tells the reader how many rewards follow; an empty list writes only
            // 0.
            writeInt(rewards.size)
            rewards.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NewUserGiftNotify> {
        override fun createFromParcel(parcel: Parcel): NewUserGiftNotify {
            return NewUserGiftNotify(
                UserInfo.CREATOR.createFromParcel(parcel),
                mutableListOf<RewardDetailData>().apply {
                    val size = parcel.readInt()

                    repeat(size) {
                        // Each reward is rebuilt through the kotlinx.parcelize creator, which must
                        // match the layout that RewardDetailData.writeToParcel produced.
                        add(parcelableCreator<RewardDetailData>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<NewUserGiftNotify?> {
            return arrayOfNulls(size)
        }
    }
}
