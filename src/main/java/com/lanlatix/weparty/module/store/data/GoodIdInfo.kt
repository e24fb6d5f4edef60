package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A good id on sale (goods/getGoodIdInfo) with its prices. */
@Parcelize
data class GoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long = 0,
    @SerializedName("prices")
    val prices: List<GoodIdPrice> = emptyList(),
) : Parcelable
