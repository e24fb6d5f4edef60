/*
 * Shows a rocket-upgrade headline from a RocketHeadlineData notification as a full-width floating
 * strip near the top of the screen. onCreate sets the lazily built RocketHeadlineView as content,
 * binds the notification, and chains a slide-in, a 10-second hold and a slide-out that ends in
 * hide. The show check combines RocketManager2.shouldNotify with whether an operation module or a
 * full-screen web game is active. It is evaluated on creation and on every activity change, and a
 * failing check on an activity change cancels animations and hides the view.
 */
package com.lanlatix.weparty.game.rocket.floatview

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.game.rocket.manager.RocketManager2
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener
import com.lanlatix.weparty.game.rocket.view.RocketHeadlineView
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.webview.WebViewActivity
import app.common.data.LazyUtils

class RocketHeadlineFloatView(private val data: RocketHeadlineData) : BaseFloatView(data) {

    /**
     * Built on first access in onCreate; its button click hides this whole float view.
     */
    private val rocketHeadlineView by LazyUtils.lazyUnsynchronized {
        RocketHeadlineView(context).apply {
            setKeepTime(10000L)
            setHeadlineOpListener(object : HeadlineOpListener {
                override fun onHeadlineBtnClick() {
                    this@RocketHeadlineFloatView.hide("")
                }
            })
        }
    }

    /**
     * Cached once, unlike layoutParamWidth, which reads the screen width again each time layout
     * params are requested.
     */
    private val screenWidth by LazyUtils.lazyUnsynchronized {
        DensityUtil.getScreenWidth()
    }

    private val layoutParamHeight: Int
        get() = DensityUtil.dpToPx(98)

    private val layoutParamWidth: Int
        get() = DensityUtil.getScreenWidth()

    /**
     * Recomputed on every read, so its result can change between onCreate and later activity
     * changes.
     */
    private val show: Boolean
        get() = RocketManager2.shouldNotify(data.notify)
                && !OperationModule.isActive() && !WebViewActivity.isCurrentFullScreenGame()

    private fun updateHeadlineData() {
        rocketHeadlineView.bindNotify(data.notify)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = layoutParamWidth
        layoutParams.height = layoutParamHeight
        // Translucent, not focusable, not touch-modal, watching outside touches, anchored at top-start
        layoutParams.format = -3
        layoutParams.flags = 262184
        layoutParams.gravity = 8388659
        layoutParams.x = 0
        layoutParams.y = DensityUtil.dpToPx(32)
        return layoutParams
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        if (show) {
            setVisibility(0)
        } else {
            setVisibility(8)
            animate().cancel()
            hide("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Starts one screen width beyond the edge, positive for left-to-right and negative for
        // right-to-left; for example, a width of 1080 starts at 1080 and exits at -1080.
        val startX = if (isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        setContentView(rocketHeadlineView)
        setTranslationX(startX)
        setVisibility(if (show) 0 else 8)
        updateHeadlineData()
        // Slide in, stay for 10 seconds, slide out to the opposite side, then hide
        animate().translationX(0.0f).setDuration(300L).withEndAction {
            // Changes only the duration, not the translation, so this step acts as a 10-second
            // delay before the slide-out.
            animate().setDuration(10000L).withEndAction {
                animate().translationX(-startX).setDuration(300L).withEndAction {
                    hide("")
                }.start()
            }.start()
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops whichever step of the slide chain is still running once the view is destroyed.
        animate().cancel()
    }
}
