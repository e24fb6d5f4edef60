/*
 * An effect entity that pairs a reward notification with its view. createView builds a
 * HighPotentialConversionRewardEffectView, and that view's play() reads the name and amount from
 * rewardNotify.
 */
package com.lanlatix.weparty.room.reward

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import rewardnotify.RewardNotify

/**
 * 用户转化奖励
 */
class HighPotentialConversionRewardViewFactory(
    override val path: String,
    val rewardNotify: RewardNotify,
) : EffectEntity<HighPotentialConversionRewardEffectView>() {
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): HighPotentialConversionRewardEffectView =
        HighPotentialConversionRewardEffectView(ctx, attrs, defStyleAttr)
}
