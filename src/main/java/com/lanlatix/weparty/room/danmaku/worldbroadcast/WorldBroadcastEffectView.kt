/*
 * Hosts a WorldBroadcastView banner as an effect view and runs each play as a chain: slide in from
 * off screen, hold, then slide out. play binds the notify and starts animateIn, which hands off to
 * animateStay, which hands off to animateOut. The banner's own dismiss also triggers animateOut.
 * currentListener is the state these steps share, and only the exit of the play it belongs to
 * reports onComplete, once.
 */
package com.lanlatix.weparty.room.danmaku.worldbroadcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import activity.setGone
import activity.setVisible
import app.effect.anim.EffectEntity
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import app.common.data.lazyUnsynchronized
import app.effect.listener.EffectListener

@Keep
class WorldBroadcastEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), AnimView2 {

    /**
     * Read once on first use, so a later change of screen width is not picked up.
     */
    private val screenWidth by lazyUnsynchronized { DensityUtil.screenWidth().toFloat() }
    // Slides out towards the reading-direction start edge, in from the opposite one
    private val endTranslationX: Float
        get() = if (DensityUtil.isRtl()) screenWidth else -screenWidth
    /**
     * With a 1080 px wide screen in a left-to-right layout, the banner starts at +1080, just off
     * the right edge, and leaves towards -1080.
     */
    private val startTranslationX: Float
        get() = if (DensityUtil.isRtl()) -screenWidth else screenWidth

    private val broadcastView by lazyUnsynchronized {
        WorldBroadcastView(context)
    }

    /**
     * Listener of the latest play. It is cleared once that play reports completion.
     */
    private var currentListener: EffectListener? = null

    init {
        addView(broadcastView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // An exit started by the banner itself reports onComplete to the listener of the current play.
        broadcastView.onDismiss = {
            animateOut(currentListener)
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type is rejected with error code 100, and the previous play's listener
        // stays in place.
        val worldBroadcastEntity = entity as? WorldBroadcastEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        val notify = worldBroadcastEntity.worldBroadcastNotify
        currentListener = listener
        broadcastView.run {
            setVisible()
            // Resets the start position off screen, so each play slides in even if an earlier play
            // left the banner elsewhere.
            translationX = startTranslationX
            bind(notify)
            animateIn(listener)
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Cancelling the animator drops its pending end actions, so an interrupted play neither moves
     * to the next step nor reports onComplete. currentListener is not cleared here.
     */
    override fun stop() {
        broadcastView.run {
            animate().cancel()
            translationX = 0f
            setGone()
        }
    }

    private fun animateIn(listener: EffectListener?) {
        broadcastView.animate()
            .translationX(0f)
            .setDuration(DURATION_ENTER)
            .withEndAction {
                animateStay(listener)
            }
            .start()
    }

    private fun animateOut(listener: EffectListener?) {
        broadcastView.animate()
            .translationX(endTranslationX)
            .setDuration(DURATION_EXIT)
            .withEndAction {
                // The identity check stops a stale exit from reporting twice or to the wrong
                // listener. That covers an exit from an earlier play, or a second exit in the same
                // play such as a dismiss plus the timed exit.
                if (listener != null && listener === currentListener) {
                    currentListener = null
                    listener.onComplete()
                }
            }
            .start()
    }

    /**
     * No property is animated here, so the animator only serves as a 3000 ms timer before the
     * exit. One full play takes 300 + 3000 + 300 = 3600 ms.
     */
    private fun animateStay(listener: EffectListener?) {
        broadcastView.animate()
            .setDuration(DURATION_STAY)
            .withEndAction {
                animateOut(listener)
            }
            .start()
    }

    companion object {
        private const val DURATION_ENTER = 300L
        private const val DURATION_STAY = 3000L
        private const val DURATION_EXIT = 300L
    }
}
