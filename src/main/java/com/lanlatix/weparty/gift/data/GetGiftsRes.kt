package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 请求礼物信息更新到本地
 */
data class GetGiftsRes(
    @Must
    @SerializedName("updateConfigDetais")
    var giftList: List<GiftInfo>
)
