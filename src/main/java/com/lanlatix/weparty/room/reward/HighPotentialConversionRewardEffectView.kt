/*
 * Shows the conversion-reward effect as a sliding banner. play() takes the reward from the factory
 * entity and fills in the text. The banner then slides in from off-screen, waits, and slides out
 * through the opposite edge. The three steps are chained through withEndAction callbacks, and the
 * listener's onComplete fires only after the last one. The remaining AnimView2 methods handle
 * visibility and let the effect system attach and detach the view.
 */
package com.lanlatix.weparty.room.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.room.binding.HighPotentialConversionRewardBinding
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.toDisplayText
import com.lanlatix.weparty.room.R
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.util.resource.ResourceUtil

/**
 * 用户转化奖励拉链特效
 */
class HighPotentialConversionRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), AnimView2 {

    private val binding = HighPotentialConversionRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun isVisibility(): Boolean = this.visibility == VISIBLE

    /**
     * A false value maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) =
        parent.addView(this@HighPotentialConversionRewardEffectView, params)

    override fun removeFromParent(parent: ViewGroup) = parent.removeView(this)

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Only this factory type carries rewardNotify, so a null or any other entity reports error
        // 100 and nothing animates.
        val factory = entity as? HighPotentialConversionRewardViewFactory
        if (factory == null) {
            listener?.onError(100)
            return
        }
        binding.rewardTv.text = ResourceUtil.getString(
            R.string.room_high_potential_conversion_reward,
            factory.rewardNotify.name,
            factory.rewardNotify.amount
        ).toDisplayText()

        val screenWidth = DensityUtil.getScreenWidth()
        // For example, with width 1080 the banner starts at +1080 in LTR and at -1080 in RTL,
        // which is just past the reading-start edge.
        val startX = if (DensityUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        binding.root.translationX = startX
        binding.root.animate()
            .translationX(0f)
            .setDuration(300L)
            .withEndAction {
                holdThenExit(startX, listener)
            }.start()
    }

    override fun pause() = Unit

    /**
     * A canceled ViewPropertyAnimator skips its withEndAction, so after stop() the rest of the
     * chain and onComplete never run.
     */
    override fun stop() {
        binding.root.animate().cancel()
    }

    /**
     * This animation changes no property, so it only serves as a 3000 ms hold before the exit.
     */
    private fun holdThenExit(endTranslationX: Float, listener: EffectListener?) {
        binding.root.animate()
            .setDuration(3000L)
            .withEndAction {
                slideOutAndComplete(endTranslationX, listener)
            }.start()
    }

    private fun slideOutAndComplete(
        endTranslationX: Float,
        listener: EffectListener?
    ) {
        // This moves from 0 to the negated start, e.g. -1080 in LTR, so the banner leaves on the
        // side opposite to where it entered.
        binding.root.animate()
            .translationX(-endTranslationX)
            .setDuration(300L)
            .withEndAction { notifyComplete(listener) }
            .start()
    }

    private fun notifyComplete(listener: EffectListener?) {
        listener?.onComplete()
    }
}
