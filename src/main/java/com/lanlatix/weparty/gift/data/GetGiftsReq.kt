package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

/**
 * 请求礼物详细信息更新到本地
 */
data class GetGiftsReq(
    @SerializedName("configVersion")
    val giftVersionList: MutableList<GiftVersion> = mutableListOf()
)
