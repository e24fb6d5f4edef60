/*
 * Plays a bubble pop animation as an AnimView2 inside the effect queue. play checks that the
 * entity is the matching factory, then runs showBubble on the main-thread scope. showBubble chains
 * three steps: a 300 ms grow-in, a 3000 ms hold, and a 300 ms shrink-out. hideBubble then reports
 * completion to the listener, so the queue can move on.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.room.binding.GiftFruitGameWinEffectBinding
import activity.isLifecycleValid
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimView2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GiftFruitGameWinEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Inflating with this as the parent attaches the bubble layout directly to this
     * ConstraintLayout.
     */
    private val binding = GiftFruitGameWinEffectBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The scope runs on the main dispatcher because the view animations must start on the UI
     * thread; it is cancelled once the view leaves the window.
     */
    private val scope = CoroutineScope(Dispatcher.main())

    override fun stop() {
    }

    override fun pause() {
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type is reported with error code 100 and nothing is shown.
        if (entity !is GiftFruitGameWinEffectViewFactory) {
            listener?.onError(100)
            return
        }
        scope.launch {
            showBubble(listener)
        }
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    private fun showBubble(listener: EffectListener?) {
        val iv = binding.bubbleIcon
        // The old animation is cancelled and alpha and scale are reset to zero, so a replay always
        // grows from nothing rather than from a half-finished state.
        iv.animate().cancel()
        iv.clearAnimation()
        iv.alpha = 0f
        iv.scaleX = 0f
        iv.scaleY = 0f
        iv.setVisible()
        iv.animate().setStartDelay(0).alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(300)
            .withEndAction {
                // The 3000 ms start delay is the hold time, so the whole effect lasts about 3.6
                // seconds.
                iv.animate().setStartDelay(3000).alpha(0f).scaleX(0f).scaleY(0f)
                    .setDuration(300)
                    .withEndAction {
                        hideBubble(listener)
                    }.start()
            }.start()
    }

    private fun hideBubble(listener: EffectListener?) {
        val iv = binding.bubbleIcon
        // Completion is reported before the lifecycle check, so the listener is notified even when
        // the bubble is left visible.
        listener?.onComplete()
        if (!isLifecycleValid()) return
        iv.setGone()
    }

    companion object
}
