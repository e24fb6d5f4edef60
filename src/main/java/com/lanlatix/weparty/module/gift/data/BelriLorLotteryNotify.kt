/*
 * Carries a lottery notice made of a user, a gift and three int values, and flattens itself into
 * an Android Parcel. writeToParcel writes the user, then the gift, then lotteryRatio, lotteryCoins
 * and showPlace. createFromParcel reads them back in that exact order, so both sides must change
 * together.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class BelriLorLotteryNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio")
    val lotteryRatio: Int,
    @SerializedName("lotteryCoins")
    val lotteryCoins: Int,
    @SerializedName("showPlace")
    val showPlace: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            with(userInfo) { writeToParcel(out, flags) }
            with(giftInfo) { writeToParcel(out, flags) }
            writeInt(lotteryRatio)
            writeInt(lotteryCoins)
            writeInt(showPlace)
        }
    }

    companion object CREATOR : Parcelable.Creator<BelriLorLotteryNotify> {
        /**
         * The UserInfo and GiftInfo creators run in sequence, and each consumes its own part of
         * the parcel before the ints are read. Any change to their parcel layout shifts every
         * field read after them.
         */
        override fun createFromParcel(parcel: Parcel): BelriLorLotteryNotify {
            return BelriLorLotteryNotify(
                userInfo = UserInfo.CREATOR.createFromParcel(parcel),
                giftInfo = GiftInfo.CREATOR.createFromParcel(parcel),
                lotteryRatio = parcel.readInt(),
                lotteryCoins = parcel.readInt(),
                showPlace = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BelriLorLotteryNotify?> {
            return arrayOfNulls(size)
        }
    }
}
