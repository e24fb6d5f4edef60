package com.lanlatix.weparty.operation.drarito.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The new-guest gift package (user/checkNewGuestGift): the goods it gives and where its button
 * leads (a deeplink; none means the top hot room).
 */
@Parcelize
data class DrariToRes(
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("goodsInfoList")
    val goodsInfoList: List<DrariToInfo>? = null
) : Parcelable
