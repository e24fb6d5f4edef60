/*
 * Carries what one gift flight needs: the icon URL, its square size in pixels, and the source and
 * target views.
 */
package com.lanlatix.weparty.couple.effect

import android.view.View

data class SendStaticGiftEffectEntity(
    val iconUrl: String,
    val giftImgSizePx: Int,
    val fromView: View,
    val toView: View
)
