package com.lanlatix.weparty.module.operation.brironix.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user's gift wishes (activity/getUserRamadanInfo): the wish list's BriroNixStatus code, updated
 * in place by GIFT_WISH_UPDATE_NOTIFY, and the wished gifts.
 */
@Parcelize
data class UserBriroNixInfo(
    @SerializedName("status")
    var status: Int = BriroNixStatus.UnWish.status,
    @SerializedName("giftWishes")
    val giftWishes: List<BriroNix> = emptyList(),
) : Parcelable
