/*
 * Adapts a custom gift configuration into a GiftListener callback that reports it through
 * onCustomGiftConfigUpdated.
 */
package com.lanlatix.weparty.gift.manager

import gift.ui.GiftListener
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig

internal class GiftManagerNotifyCustomGiftConfigLambda(private val config: CustomGiftConfig) : Function1<GiftListener, Unit> {
    override fun invoke(listener: GiftListener) = listener.onCustomGiftConfigUpdated(config)
}
