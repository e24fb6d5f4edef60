package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import belrilor.BelriLorRewardEffectProvider

internal class BelriLorRewardAction(private val notify: BelriLorLotteryNotify) : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        // Each call enqueues a new provider with an empty path, so rewards queue instead of
        // replacing each other.
        view.enqueue(BelriLorRewardEffectProvider(path = "", rewardNotify = notify))
    }
}
