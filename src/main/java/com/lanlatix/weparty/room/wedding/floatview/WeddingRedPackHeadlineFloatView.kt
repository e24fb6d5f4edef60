package com.lanlatix.weparty.room.wedding.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.wedding.lookup.WeddingLookup
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

/**
 * The headline of a wedding red packet upgrade: the level's headline art with the couple's name,
 * sliding in from the end edge, staying 5 s, then sliding out past the opposite edge and hiding
 * (the red packet manager shows the next queued upgrade when it is removed).
 */
class WeddingRedPackHeadlineFloatView(private val headlineData: WeddingRedPackHeadlineData) : BaseFloatView(headlineData) {

    private val background by lazy { WeAnimView(context) }
    private val nameView by lazy { AppCompatTextView(context).apply { gravity = Gravity.CENTER } }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = DensityUtil.getScreenWidth()
        layoutParams.height = DensityUtil.dpToPx(98)
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = DensityUtil.dpToPx(32)
        return layoutParams
    }

    override fun onCreate() {
        super.onCreate()
        val content = FrameLayout(context)
        content.addView(background, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        content.addView(nameView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(content)
        val notify = headlineData.data
        background.setUrl(WeddingLookup.getWeddingLabel(notify.level))
        nameView.text = notify.name
        slideIn()
    }

    private fun slideIn() {
        // Starts one screen width off screen: on the right in LTR and on the left in RTL.
        val startX = if (isRtl()) -DensityUtil.getScreenWidth().toFloat() else DensityUtil.getScreenWidth().toFloat()
        translationX = startX
        animate().translationX(0f).setDuration(300).withEndAction {
            animate().setDuration(5000).withEndAction {
                animate().translationX(-startX).setDuration(300).withEndAction { hide("") }.start()
            }.start()
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // No end action may hide the view after it is gone.
        animate().cancel()
    }
}
