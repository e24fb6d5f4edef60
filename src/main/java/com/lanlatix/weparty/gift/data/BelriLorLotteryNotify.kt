/*
 * Carries a lottery notification made of a user, a gift and three integers, filled from JSON by
 * Gson and sent between Android components as a Parcelable. The parcel layout is positional.
 * writeToParcel writes the user, then the gift, then lotteryRatio, lotteryCoins and showPlace.
 * createFromParcel must read them back in exactly that order.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BelriLorLotteryNotify> {
            override fun createFromParcel(parcel: Parcel): BelriLorLotteryNotify {
                // Each argument consumes the next value from the parcel, so reordering these reads
                // would hand one field's bytes to another.
                return BelriLorLotteryNotify(
                    parcel.readParcelable(BelriLorLotteryNotify::class.java.classLoader)!!,
                    GiftInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BelriLorLotteryNotify?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userInfo, flags)
        // The gift is written inline with no class-name header, which is why the creator reads it
        // with GiftInfo.CREATOR directly instead of readParcelable.
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
    }
}
