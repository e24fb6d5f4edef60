package com.lanlatix.weparty.moment.effect

import android.view.View
import com.lanlatix.weparty.module.gift.data.SendGiftNotify

/**
 * 静态礼物效果实体类
 */
data class SendStaticGiftEffectEntity(
    val iconUrl: String,
    val giftImgSizePx: Int,
    val fromView: View,
    val toView: View,
    val sendGiftNotify: SendGiftNotify
)
