/*
 * Plays a gift treasure headline as a timed effect inside a frame view. One GiftTreasureHeadline
 * child is built lazily, added in init and reused for every play. Play makes it visible, slides it
 * in from the screen edge, holds it, slides it out the other side and then reports completion.
 * Stop cancels the animation and hides the child. The child is created during construction, so it
 * copies the listener given to the constructor, and assigning headlineOpListener later does not
 * reach it.
 */
package com.lanlatix.weparty.headline.effect

import activity.setGone as gone
import activity.setVisible as visible
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.data.lazyUnsynchronized as lazyUM
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.headline.effect.GiftTreasureEffectEntity
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.headline.view.GiftTreasureHeadline
import room.headline.HeadlineClickListener

class GiftTreasureHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: HeadlineClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    var headlineOpListener: HeadlineClickListener? = listener

    /**
     * Read once, on the first play, and reused afterwards.
     */
    private val screenWidth by lazyUM { DensityUtil.getScreenWidth() }

    private val curHeadlineView by lazyUM {
        GiftTreasureHeadline(context).apply {
            headlineOpListener = this@GiftTreasureHeadlineEffectView.headlineOpListener
        }
    }

    init {
        this.addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val giftEntity = entity as? GiftTreasureEffectEntity
        // An entity that is not a GiftTreasureEffectEntity, or one without a notify, fails with
        // code 100 and nothing animates.
        if (giftEntity?.notify == null) {
            listener?.onError(100)
            return
        }
        // The start offset works like this: with a width of 1080, LTR starts at 1080 (off the
        // right edge) and exits to -1080, and RTL mirrors this.
        val translationX = if (DensityUtil.isRtl()) (-screenWidth).toFloat() else screenWidth.toFloat()
        // This is needed because stop leaves the reused child gone.
        curHeadlineView.visible()
        curHeadlineView.translationX = translationX
        curHeadlineView.showTreasure(giftEntity.notify)
        // Three chained stages each start from the previous end action: a 300 ms slide in, a 10000
        // ms animation that changes no property and only acts as a delay, then a 300 ms slide out,
        // about 10.6 s in all.
        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300L)
            .withEndAction {
                // 10 秒后移出屏幕
                curHeadlineView.animate()
                    .setDuration(10000L)
                    .withEndAction {
                        curHeadlineView.animate()
                            .translationX(-translationX)
                            .setDuration(300L)
                            .withEndAction {
                                listener?.onComplete()
                            }.start()
                    }.start()
            }.start()
    }

    override fun stop() {
        // Cancelling drops the pending end actions, so the listener receives neither onComplete
        // nor onError after stop.
        curHeadlineView.stop()
        curHeadlineView.animate().cancel()
        curHeadlineView.gone()
    }

    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun isVisibility(): Boolean {
        return getVisibility() == View.VISIBLE
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun pause() {}

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
