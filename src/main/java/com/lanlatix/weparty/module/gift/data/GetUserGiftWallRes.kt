/*
 * Gson response holding a mutable list of gift wall items and an svipHide flag. seqId is parsed
 * but kept private.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class GetUserGiftWallRes(
    @SerializedName("seqId")
    private val seqId: Long,

    @SerializedName("userGiftWall")
    val userGiftWall: MutableList<GiftWallItem>,

    @SerializedName("svipHide")
    val svipHide: Boolean
)
