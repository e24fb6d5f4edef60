/*
 * Adapts a gift list and its page type into a GiftListener callback that passes both together to
 * onGiftPageUpdated.
 */
package com.lanlatix.weparty.gift.manager

import gift.ui.GiftListener
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType

internal class GiftManagerNotifyGiftsLambda(
    private val gifts: List<GiftInfo>,
    private val giftPageType: GiftPageType
) : Function1<GiftListener, Unit> {
    override fun invoke(listener: GiftListener) = listener.onGiftPageUpdated(gifts, giftPageType)
}
