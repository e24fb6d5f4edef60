/*
 * Plays a global room headline as a timed effect. Play filters the notify through canShow, builds
 * a fresh headline view with HeadlineBuilder, adds it off screen, slides it in, holds it, slides
 * it out, removes it and reports completion. A rejected or unbuildable notify reports error 100
 * instead. Each play creates a new child and reads headlineOpListener at that moment.
 * curHeadlineView keeps the latest child so stop can remove it and cancel its animation.
 */
package com.lanlatix.weparty.headline.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.headline.effect.GlobalHeadlineEffectEntity
import app.room.notify.GlobalCalveTorNotify
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.headline.view.HeadlineBuilder
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.headline.HeadlineClickListener

@Keep
class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Taken once at construction and used as the off-screen start offset for every play.
     */
    private var screenWidth = DensityUtil.getScreenWidth()

    private var curHeadlineView: BaseHeadlineView? = null

    var headlineOpListener: HeadlineClickListener? = null

    /**
     * Returns false when the broadcast uri has no room tag. For a guard treasure success notify
     * that carries a box notify, the answer is RoomModule.isSeatMuted for its level. Every other
     * tagged uri passes.
     */
    private fun canShow(notify: GlobalCalveTorNotify): Boolean {
        val uri = notify.broadcastUri
        if (!RoomModule.hasRoomTag(uri)) {
            return false
        }
        var isContain = true
        if (uri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
            val boxNotify = notify.roomBoxGlobalNotify
            if (boxNotify != null) {
                isContain = RoomModule.isSeatMuted(boxNotify.level)
            }
        }

        return isContain
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val globalEntity = entity as? GlobalHeadlineEffectEntity
        val headlineNotify = globalEntity?.headlineNotify

        // A missing entity, a missing notify or a failed canShow all end in the error branch
        // below.
        if (headlineNotify != null && canShow(headlineNotify)) {
            val headlineView = HeadlineBuilder()
                .setContext(context)
                .setNotify(headlineNotify)
                .setListener(headlineOpListener)
                .create()

            // The builder can yield no view for a notify, in which case an error is reported and
            // nothing is added.
            if (headlineView == null) {
                listener?.onError(100)
                return
            }

            curHeadlineView = headlineView

            val translationX = if (DensityUtil.isRtl()) (-screenWidth).toFloat() else screenWidth.toFloat()

            // The offset is set before addView so the view sits off screen from its first frame.
            // For example, width 1080 in LTR starts at 1080 and exits to -1080.
            headlineView.translationX = translationX

            addView(headlineView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            headlineView.bindData(headlineNotify)

            // This is the same three-stage chain as the gift headline, but the middle no-op
            // animation waits only 5000 ms, about 5.6 s in total.
            headlineView.animate()
                .translationX(0f)
                .setDuration(300L)
                .withEndAction {

                    // 5 秒后移出屏幕
                    headlineView.animate()
                        .setDuration(5000L)
                        .withEndAction {
                            headlineView.animate()
                                .translationX(-translationX)
                                .setDuration(300L)
                                .withEndAction {
                                    // The child is removed before completion is reported.
                                    removeView(headlineView)
                                    listener?.onComplete()
                                }.start()
                        }.start()

                }.start()

        } else {
            listener?.onError(100)
        }
    }

    override fun stop() {
        curHeadlineView?.let {
            // Cancelling skips the chained end actions, so onComplete is never sent for a stopped
            // play.
            removeView(it)
            it.animate().cancel()
        }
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

    @MainThread
    override fun pauseWithStopPlaying() {
        super.pauseWithStopPlaying()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
