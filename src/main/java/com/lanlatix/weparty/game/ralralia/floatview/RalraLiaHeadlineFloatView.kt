package com.lanlatix.weparty.game.ralralia.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener
import com.lanlatix.weparty.module.game.ralralia.view.RalraLiaHeadlineView

/**
 * The money tree upgrade headline over every page: the level's headline with the room, sliding in
 * from the end edge, staying 10 s, then sliding out past the opposite edge and hiding (the money
 * tree manager shows the next queued upgrade when it is removed). Its go button hides it at once.
 */
class RalraLiaHeadlineFloatView(private val data: RalraLiaHeadlineData) : BaseFloatView(data) {

    private val headlineView by lazy {
        RalraLiaHeadlineView(context).apply {
            headlineOpListener = object : HeadlineOpListener {
                override fun onHeadlineBtnClick() {
                    this@RalraLiaHeadlineFloatView.hide("")
                }
            }
        }
    }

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
        setContentView(headlineView)
        headlineView.bindNotify(data.notify)
        val startX = if (isRtl()) -DensityUtil.getScreenWidth().toFloat() else DensityUtil.getScreenWidth().toFloat()
        translationX = startX
        animate().translationX(0f).setDuration(300L).withEndAction {
            animate().setDuration(10_000L).withEndAction {
                animate().translationX(-startX).setDuration(300L).withEndAction { hide("") }.start()
            }.start()
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        animate().cancel()
    }
}
