/*
 * Full-width container that plays a level-upgrade headline for the effect framework. play() takes
 * the notice from a RalraLiaHeadlineEffectEntity, binds it into one reused RalraLiaHeadlineView
 * and runs three chained animator passes on that child. stop() cancels the chain and hides the
 * child. A button listener set here is forwarded to the child, which is created and attached
 * during construction.
 */
package com.lanlatix.weparty.module.game.ralralia.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import app.common.data.lazyUnsynchronized
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.module.game.ralralia.view.RalraLiaHeadlineView

@Keep
class RalraLiaHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    var headlineOpListener: HeadlineOpListener? = null
        set(value) {
            field = value
            curHeadlineView.headlineOpListener = value
        }

    private val screenWidth by lazyUnsynchronized { DensityUtil.getScreenWidth() }

    /**
     * Reads the listener at creation time, which is null here because the init block below forces
     * creation.
     */
    private val curHeadlineView by lazyUnsynchronized {
        RalraLiaHeadlineView(context).apply {
            headlineOpListener = this@RalraLiaHeadlineEffectView.headlineOpListener
        }
    }

    init {
        addView(
            curHeadlineView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Deliberately empty: pausing leaves any running slide or hold untouched.
     */
    override fun pause() {
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE, so the container also gives up its layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    override fun play(effectEntity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type, or null, reports error code 100 to the listener and starts no
        // animation.
        val playEntity = effectEntity as? RalraLiaHeadlineEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        // Starts one screen width off on the entering side. For example, with a width of 1080 in
        // left-to-right layout it starts at +1080, slides to 0, and leaves at -1080.
        val startX = (if (DensityUtil.isRtl()) -screenWidth else screenWidth).toFloat()
        curHeadlineView.visible()
        curHeadlineView.translationX = startX
        curHeadlineView.bindNotify(playEntity.ralraLiaLevelUpgradeNotify)
        // Slide in, hold for ten seconds, then slide out to the opposite side.
        curHeadlineView.animate().translationX(0f).setDuration(300)
            .withEndAction {
                // translationX is not set in this pass, so it changes nothing and only delays the
                // exit slide.
                curHeadlineView.animate().setDuration(10 * 1000)
                    .withEndAction {
                        curHeadlineView.animate().translationX(-startX).setDuration(300)
                            .withEndAction {
                                // onComplete fires only after the whole sequence finishes, about
                                // 10.6 seconds in total. An end action does not run when the
                                // animation is cancelled, so stop() suppresses it.
                                listener?.onComplete()
                            }.start()
                    }.start()
            }.start()
    }

    @MainThread
    override fun pauseWithStopPlaying() {
        super.pauseWithStopPlaying()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun stop() {
        // Cancels whichever of the three chained passes is currently running, so the later ones
        // are never started.
        curHeadlineView.animate().cancel()
        curHeadlineView.gone()
    }
}
