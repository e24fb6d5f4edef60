/*
 * Drives the room's edge flash view from gift effect playback events. On start it shows the gift's
 * flash image, or hides the view when the gift has no flash URL. On completion it resets and then
 * hides the view. Only onPlayStart and onComplete act here; onError and onInfiniteLoop are passed
 * to the proxy delegate.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import app.effect.listener.EffectListener
import java.lang.reflect.Proxy

class EdgeFlashPlayListener(
    private val roomGiftComp: RoomGiftComp,
    private val sendGiftNotify: SendGiftNotify
) : EffectListener {

    // No-op listener that receives the callbacks not handled here
    private val delegate = Proxy.newProxyInstance(
        EffectListener::class.java.classLoader,
        arrayOf(EffectListener::class.java),
        NoOpInvocationHandler
    ) as EffectListener

    override fun onComplete() {
        // A host that is no longer valid stops the callback before any view is looked up or
        // touched.
        if (!roomGiftComp.isHostValid()) {
            return
        }
        RoomGiftComp.edgeFlashEffectViewOf(roomGiftComp).withView(ResetViewsAction)
        RoomGiftComp.edgeFlashEffectViewOf(roomGiftComp).hideEffect()
    }

    override fun onError(error: Int) {
        delegate.onError(error)
    }

    override fun onInfiniteLoop() {
        delegate.onInfiniteLoop()
    }

    override fun onPlayStart() {
        if (!roomGiftComp.isHostValid()) {
            return
        }
        if (sendGiftNotify.giftInfo.flashUrl.isNotEmpty()) {
            // The image view is obtained or created before EdgeFlashUrlSetter runs, so the setter
            // has an image view to load the URL into.
            RoomGiftComp.edgeFlashEffectViewOf(roomGiftComp).getOrCreateImageView()
            RoomGiftComp.edgeFlashEffectViewOf(roomGiftComp).withView(EdgeFlashUrlSetter(sendGiftNotify, roomGiftComp))
        } else {
            // An empty flash URL hides the view instead of loading anything.
            RoomGiftComp.edgeFlashEffectViewOf(roomGiftComp).hideEffect()
        }
    }
}
