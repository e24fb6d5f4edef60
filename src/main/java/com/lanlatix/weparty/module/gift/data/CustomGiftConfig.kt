package com.lanlatix.weparty.module.gift.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Custom gift settings (config/getCustomGiftConfig): the user level that may customize a gift,
 * the price of a modification, the renewal prices (days in seconds to coins) and the user's
 * custom gifts.
 */
@Parcelize
data class CustomGiftConfig(
    @SerializedName("userLevel")
    val userLevel: Int = 0,
    @SerializedName("modifyPrice")
    val modifyPrice: Int = 0,
    @SerializedName("renewalConfig")
    val renewalConfig: Map<Long, Int> = emptyMap(),
    @SerializedName("giftList")
    val configList: List<GiftInfo> = emptyList(),
) : Parcelable {
    // The user's own custom gift and the CP custom gift among the custom gifts, null when unset
    val myGiftInfo: GiftInfo? get() = configList.firstOrNull { it.isCustomGift && !it.isCPCustomGift }

    val cpGiftInfo: GiftInfo? get() = configList.firstOrNull { it.isCPCustomGift }
}
