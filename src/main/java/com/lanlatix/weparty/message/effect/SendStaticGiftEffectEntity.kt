/*
 * Carries one gift effect request: icon, pixel size, source and target views, optional gift data
 * and callbacks.
 */
package com.lanlatix.weparty.message.effect

import android.view.View
import com.lanlatix.weparty.module.gift.data.SendGiftNotify

data class SendStaticGiftEffectEntity(
    val iconUrl: String,
    val giftImgSizePx: Int,
    val fromView: View,
    val toView: View,
    val gift: SendGiftNotify?,
    val listener: StaticGiftEffectListener
)
