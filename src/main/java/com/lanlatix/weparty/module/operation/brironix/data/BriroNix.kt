package com.lanlatix.weparty.module.operation.brironix.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One wished gift: the gift, its image and its BriroNixStatus code.
 */
@Parcelize
data class BriroNix(
    @SerializedName("giftId")
    val giftId: Long = 0L,
    @SerializedName("img")
    val img: String = "",
    @SerializedName("status")
    val status: Int = BriroNixStatus.UnWish.status,
) : Parcelable
