/*
 * Plays a gift's animation file over the mic-seat avatar. playGift reads the saved effect path and
 * animation type from the gift info. It returns early when the path is null or empty, or when the
 * type is not SVGA, MP4 or TC. Otherwise it enqueues an effect entity on the EffectView,
 * centre-cropped with a 15 second timeout. The view sits in a square 1.6 times the slot, centred
 * on the avatar decor.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

class TrickGiftDecorView(
    dynamicLayers: DecorDynamicLayers
) : DecorBaseView<EffectView>(R.id.id_mic_seat_trick_gift, dynamicLayers), TrickGiftDecorListener {

    override fun createView(context: Context) = EffectView(context)

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val ratio = 1.6f
        // For example, a slot of 100 px gives a 160 px square.
        val size = (slot * ratio).toInt()
        val anchor = R.id.id_mic_seat_avatar_decor
        return ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = anchor
            endToEnd = anchor
            topToTop = anchor
            bottomToBottom = anchor
        }
    }

    override fun playGift(info: GiftInfo?) {
        val path = info?.effectSaveResource?.effectFile?.use()
        val type = info?.effectSaveResource?.animType
        // A null info, resource or file makes the path null through the ?. chain, so all those
        // cases end here.
        if (path.isNullOrEmpty()) return
        // The type may be null when info is null, but that case has already returned above.
        val effectType = EffectAnimType.fromType(type)
        // Only SVGA, MP4 and TC effects are played
        if (effectType != EffectAnimType.SVGA && effectType != EffectAnimType.MP4 && effectType != EffectAnimType.TC) return
        withView { view ->
            view.enqueue(
                WeEffectEntity(
                    path = path,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    timeoutMs = 15_000
                )
            )
        }
    }
}
