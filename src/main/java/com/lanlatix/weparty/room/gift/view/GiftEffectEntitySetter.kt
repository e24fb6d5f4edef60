/*
 * Callback that queues a gift animation file on an EffectView, attaching the room's play listener
 * for this notify and, when dynamic entities were fetched, a provider built from them.
 */
package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.weparty.module.gift.data.GiftDynamicEntity
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider

internal class GiftEffectEntitySetter(
    private val fetchEntity: List<GiftDynamicEntity>?,
    private val roomGiftComp: RoomGiftComp,
    private val sendGiftNotify: SendGiftNotify,
    private val effectSavePath: String
) : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        // Each invocation creates a new play listener tied to this notify.
        val playListener = roomGiftComp.genGiftEffectPlayListener(sendGiftNotify)
        // The timeout is 3 * 5000 = 15000 ms, and a null fetchEntity list gives a null
        // animDynamicProvider.
        view.enqueue(
            WeEffectEntity(
                path = effectSavePath,
                timeoutMs = 3 * 5000L,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                animDynamicProvider = fetchEntity?.getGiftAnimDynamicProvider(),
                playListener = playListener
            )
        )
    }
}
