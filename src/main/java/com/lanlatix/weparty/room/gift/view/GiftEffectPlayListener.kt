/*
 * Drives the edge flash alongside a gift effect. When playback starts, it shows the edge-flash
 * view and loads the gift's flash URL, or hides the view if that URL is empty. When playback
 * completes, it resets the view and then hides it. Every other EffectListener callback falls
 * through to a no-op proxy.
 */
package com.lanlatix.weparty.room.gift.view

import app.effect.listener.EffectListener
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import java.lang.reflect.Proxy

// Callbacks not overridden here go to a proxy that does nothing.
class GiftEffectPlayListener(private val roomGiftComp: RoomGiftComp, private val sendGiftNotify: SendGiftNotify) : EffectListener by Proxy.newProxyInstance(
    EffectListener::class.java.classLoader,
    arrayOf(EffectListener::class.java),
    NoOpInvocationHandler
) as EffectListener {
    override fun onComplete() {
        // Both callbacks return at once once the host is gone.
        if (roomGiftComp.isHostInvalid()) return
        // The view is reset before it is hidden, so the next gift starts from a cleared flash.
        roomGiftComp.edgeFlashEffectViewOf().withView(ResetEdgeFlashAction)
        roomGiftComp.edgeFlashEffectViewOf().hide()
    }

    override fun onPlayStart() {
        if (roomGiftComp.isHostInvalid()) return

        if (sendGiftNotify.giftInfo.flashUrl.isNotEmpty()) {
            roomGiftComp.edgeFlashEffectViewOf().show()
            roomGiftComp.edgeFlashEffectViewOf().withView(EdgeFlashUrlAction(sendGiftNotify, roomGiftComp))
        } else {
            roomGiftComp.edgeFlashEffectViewOf().hide()
        }
    }
}
