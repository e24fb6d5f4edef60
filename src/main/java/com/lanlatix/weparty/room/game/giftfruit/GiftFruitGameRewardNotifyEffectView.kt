/*
 * Plays one reward notification: the text shows the win amount in a highlight colour, slides up
 * and fades in, holds, then slides up and fades out. The effect framework drives it through the
 * AnimView2 methods, chiefly play. Only play does real work; stop and pause do nothing. The
 * listener receives onError when the entity is the wrong type, and onComplete after the exit
 * animation ends.
 */
package com.lanlatix.weparty.room.game.giftfruit

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import activity.isLifecycleValid
import activity.setGone
import activity.setVisible
import app.room.binding.GiftFruitGameRewardNotifyEffectBinding
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GiftFruitGameRewardNotifyEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = GiftFruitGameRewardNotifyEffectBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Work in this scope runs on the UI thread and is cancelled when the view leaves the window.
     */
    private val scope = CoroutineScope(Dispatcher.uiDispatcher())

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val effect = entity as? GiftFruitRewardNotifyEffect
        if (effect == null) {
            // Error code 100 marks an entity that is not a GiftFruitRewardNotifyEffect; nothing is
            // drawn in that case.
            listener?.onError(100)
            return
        }
        val winAmount = effect.giftFruitRewardNotify.winAmount.toString() // 中奖金币
        val descFormat = ResourceUtil.getString(R.string.fruit_gift_reward_notify_desc, winAmount)
        val descStyledText = SpannableStringBuilder(descFormat)
        // 获取winAmount的索引
        val winAmountIndex = descFormat.indexOf(winAmount)
        descStyledText.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFFEF29)),
            winAmountIndex,
            winAmountIndex + winAmount.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.descText.text = descStyledText
        scope.launch {
            animateIn(listener)
        }
    }

    override fun stop() = Unit
    override fun pause() = Unit

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    private fun animateIn(listener: EffectListener?) {
        val tvDesc = binding.descText
        // Clearing any running or earlier animation keeps a replay from mixing with the previous
        // one's alpha and translation.
        tvDesc.animate().cancel()
        tvDesc.clearAnimation()

        // The offset is half the text height once the view is laid out, e.g. 80 px gives 40f.
        // Before layout the height is 0 and the fixed 40f is used.
        val targetTranslationY = tvDesc.height.takeIf { it > 0 }?.let { it / 2f } ?: 40f
        tvDesc.alpha = 0f
        tvDesc.translationY = targetTranslationY
        tvDesc.setVisible()
        tvDesc.animate()
            .setStartDelay(0)
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .withEndAction {
                // The exit starts 3000 ms after the entrance ends and moves up by the same offset,
                // so the text leaves upward rather than back down.
                tvDesc.animate()
                    .setStartDelay(3000)
                    .translationY(-targetTranslationY)
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction { completeEffect(listener) }
                    .start()
            }
            .start()
    }

    private fun completeEffect(listener: EffectListener?) {
        val tvDesc = binding.descText
        // The listener is told first, so the effect queue can move on even when the view is no
        // longer in a valid lifecycle state.
        listener?.onComplete()
        // Only hide the text while the view is still in a valid lifecycle state
        if (!isLifecycleValid()) return
        tvDesc.setGone()
    }

    companion object
}
