/*
 * Gson model of extra data on a send notification. It has a private isExpired value stored as an
 * Int, a mutable list of dynamic entities and a GiftExtraInfo that may be absent.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GiftSendNotifyExtraInfo(

    @SerializedName("isExpired")
    private val isExpired: Int,

    @SerializedName("dynamicEntities")
    val dynamicEntities: MutableList<GiftDynamicEntity>,

    @GsonNullable
    @SerializedName("giftExtraInfo")
    val giftExtraInfo: GiftExtraInfo?,
)
