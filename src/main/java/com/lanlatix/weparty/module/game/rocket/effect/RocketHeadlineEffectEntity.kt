package com.lanlatix.weparty.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.rocket.RocketUpgradeNotify
import com.lanlatix.weparty.game.rocket.effect.RocketHeadlineEffectView
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener

/**
 * A rocket upgrade shown as a room headline: the notify the headline binds, the listener told when
 * it ends and the headline's button listener. It may stay up to the view's 110 s timeout.
 */
class RocketHeadlineEffectEntity(
    override val path: String = "",
    val rocketUpgradeNotify: RocketUpgradeNotify,
    private val listener: EffectListener? = null,
    val opListener: HeadlineOpListener? = null
) : EffectEntity<RocketHeadlineEffectView>() {

    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): RocketHeadlineEffectView =
        RocketHeadlineEffectView(context, attrs, defStyleAttr)

    override val playListener: EffectListener?
        get() = listener

    override val timeoutMs: Long
        get() = RocketHeadlineEffectView.EFFECT_VIEW_TIME_OUT
}
