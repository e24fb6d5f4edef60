/*
 * Shows a reward announcement banner that slides across the screen, waits, then slides out, as an
 * AnimView2 that an effect player drives. play accepts only a BelriLorRewardEffectProvider. It
 * fills the avatar and a formatted congratulation text, then chains three animator steps through
 * end actions: a 300 ms slide-in, a 4000 ms hold and a 300 ms slide-out to the opposite edge. It
 * calls onComplete only after the last step. stop and pause have empty bodies, so a running
 * sequence carries on to its end.
 */
package com.lanlatix.weparty.room.reward.belrilor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.room.binding.BelriLorRewardBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import belrilor.BelriLorRewardEffectProvider

class BelriLorRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * The layout is attached to this FrameLayout, and binding.root is the view that gets moved,
     * not this view itself.
     */
    val binding = BelriLorRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun play(data: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Only a BelriLorRewardEffectProvider carries reward data. Anything else, including null,
        // reports error code 100 and plays nothing.
        if (data !is BelriLorRewardEffectProvider) {
            listener?.onError(100)
            return
        }
        val userName = data.rewardNotify.userInfo.name
        val avatarView = binding.avatarView
        avatarView.setImageUrl(data.rewardNotify.userInfo.url)
        val rewardText = binding.rewardTv
        rewardText.text = ResourceUtil.getString(
            R.string.common_lucky_congratulations_gift_reward,
            userName,
            data.rewardNotify.giftInfo.name,
            data.rewardNotify.lotteryRatio
        )

        // With a 1080 px screen, LTR gives offset 1080, so the banner starts fully off the right
        // edge and leaves at -1080. RTL gives -1080, so it starts off the left edge and leaves at
        // 1080.
        val screenWidth = DensityUtil.getScreenWidth()
        val offset = if (DensityUtil.isRtl()) {
            screenWidth.toFloat() * -1
        } else {
            screenWidth.toFloat()
        }
        binding.root.translationX = offset
        // Each step starts the next from its end action, so the steps run strictly one after
        // another.
        binding.root.animate()
            .translationX(0F)
            .setDuration(300)
            .withEndAction { holdAndSlideOut(offset, listener) }
            .start()
    }

    private fun holdAndSlideOut(offset: Float, listener: EffectListener?) {
        // No property target is set, so this animation moves nothing and just acts as a 4 second
        // timer before the slide-out. animate() returns the view's one shared animator, so every
        // step sets its own duration.
        binding.root.animate().setDuration(4000)
            .withEndAction { slideOutAndComplete(offset, listener) }
            .start()
    }

    private fun slideOutAndComplete(offset: Float, listener: EffectListener?) {
        // Negating the offset sends the banner out past the edge opposite the one it came in from.
        binding.root.animate()
            .translationX(offset * -1)
            .setDuration(300)
            .withEndAction { notifyComplete(listener) }
            .start()
    }

    private fun notifyComplete(listener: EffectListener?) {
        listener?.onComplete()
    }

    override fun stop() {
    }

    override fun pause() {
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }
}
