package com.lanlatix.weparty.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.wedding.lookup.WeddingLookup
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.DensityUtil

/**
 * The room headline of a wedding red packet upgrade, as its float view shows it: the level's
 * headline art with the couple's name, sliding in from the end edge, staying 5 s, then sliding out
 * past the opposite edge before reporting completion.
 */
class WeddingRedPacketHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    private val background = WeAnimView(context)
    private val nameView = AppCompatTextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(98)))
        addView(nameView, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(98)))
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type reports error 100 and shows nothing.
        val headline = entity as? WeddingRedPacketHeadlineEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        val notify = headline.weddingRedPacketUpgradeNotify
        background.setUrl(WeddingLookup.getWeddingLabel(notify.level))
        nameView.text = notify.name
        val startX = (if (DensityUtil.isRtl()) -DensityUtil.getScreenWidth() else DensityUtil.getScreenWidth()).toFloat()
        translationX = startX
        animate().translationX(0f).setDuration(300).withEndAction {
            animate().setDuration(5000).withEndAction {
                animate().translationX(-startX).setDuration(300).withEndAction { listener?.onComplete() }.start()
            }.start()
        }.start()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun stop() {
        // Cancelling drops the pending end actions, so no completion is reported after stop.
        animate().cancel()
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }
}
