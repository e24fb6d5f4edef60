/*
 * Adapts a single GiftInfo into a GiftListener callback that delivers it through onGiftReceived.
 */
package com.lanlatix.weparty.gift.manager

import gift.ui.GiftListener
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal class GiftManagerNotifyFreeGiftInfoUpdatedLambda(private val giftInfo: GiftInfo) : Function1<GiftListener, Unit> {
    override fun invoke(listener: GiftListener) = listener.onGiftReceived(giftInfo)
}
