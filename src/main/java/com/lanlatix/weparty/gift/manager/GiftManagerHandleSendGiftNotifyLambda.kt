/*
 * Adapts a built gift message into a GiftListener callback that calls onGiftEffectReceived;
 * handleSendGiftNotify uses it for dispatch.
 */
package com.lanlatix.weparty.gift.manager

import gift.ui.GiftListener
import com.lanlatix.weparty.module.gift.data.SendGiftNotify as GiftMessage

internal class GiftManagerHandleSendGiftNotifyLambda(private val notify: GiftMessage) : Function1<GiftListener, Unit> {
    override fun invoke(listener: GiftListener) = listener.onGiftEffectReceived(notify)
}
