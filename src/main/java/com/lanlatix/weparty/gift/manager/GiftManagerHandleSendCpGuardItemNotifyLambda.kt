/*
 * Wraps a CP guard item notification so it can be passed to any GiftListener through
 * onGiftStateChanged.
 */
package com.lanlatix.weparty.gift.manager

import gift.ui.GiftListener
import com.lanlatix.weparty.module.gift.data.SendGiftCPGuardItemNotify

internal class GiftManagerHandleSendCpGuardItemNotifyLambda(private val notify: SendGiftCPGuardItemNotify) : Function1<GiftListener, Unit> {
    override fun invoke(listener: GiftListener) = listener.onGiftStateChanged(notify)
}
