/*
 * A full-width FrameLayout that plays a rocket headline as an AnimView2 effect by hosting one
 * RocketHeadlineView. play() accepts only a RocketHeadlineEffectEntity; it hands the entity's
 * listener and notify to the inner view, then chains three animations: slide in for 300 ms, wait
 * 10 s, and slide out to the opposite edge for 300 ms before reporting onComplete. stop() halts
 * the inner view's SVGA and countdown, cancels the animation chain and hides the inner view, and
 * the next play() shows it again.
 */
package com.lanlatix.weparty.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.game.rocket.view.RocketHeadlineView
import com.lanlatix.weparty.module.game.rocket.effect.RocketHeadlineEffectEntity
import activity.setGone as gone
import activity.setVisible as visible

class RocketHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Read once on first use and used as the slide distance, so the headline starts and ends fully
     * off screen.
     */
    private val screenWidth by lazy { DensityUtil.getScreenWidth() }

    private val curHeadlineView by lazy {
        RocketHeadlineView(context).apply {
            setKeepTime(10_000L)
        }
    }

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(curHeadlineView, -1, -2)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Checks only this container, not whether the inner headline is currently shown.
     */
    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun pause() {
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type reports error 100 and shows nothing.
        val headlineSource = entity as? RocketHeadlineEffectEntity
        if (headlineSource == null) {
            listener?.onError(100)
            return
        }
        // Slide in from the trailing edge, which depends on the layout direction
        val translationDistance = if (DensityUtil.isRtl()) {
            -screenWidth.toFloat()
        } else {
            screenWidth.toFloat()
        }
        curHeadlineView.visible()
        // The view is set off screen before binding, so the new content never flashes in place.
        // For example, on a 1080 px wide LTR screen it moves from 1080 to 0 and later exits to
        // -1080.
        curHeadlineView.translationX = translationDistance
        curHeadlineView.setHeadlineOpListener(headlineSource.opListener)
        curHeadlineView.bindNotify(headlineSource.rocketUpgradeNotify)
        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300L)
            .withEndAction {
                // This step animates no property, so it only holds the headline still for 10 s
                // before the slide-out starts.
                curHeadlineView.animate()
                    .setDuration(10_000L)
                    .withEndAction {
                        curHeadlineView.animate()
                            .translationX(-translationDistance)
                            .setDuration(300L)
                            .withEndAction {
                                // End actions run only when an animation ends normally, so after
                                // stop() cancels the chain the listener gets no onComplete.
                                listener?.onComplete()
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visibility: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden effect takes no layout space.
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun stop() {
        curHeadlineView.stop()
        curHeadlineView.animate().cancel()
        curHeadlineView.gone()
    }

    companion object {
        const val EFFECT_VIEW_TIME_OUT = 110_000L
    }
}
