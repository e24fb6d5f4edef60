/*
 * Shows a floating top banner for an invite bell. On creation it binds the headline data, prepares
 * a ten-second countdown and slides in from a screen edge. When the slide-in ends, the countdown
 * starts and a ten-second hold runs. The banner then slides out past the opposite edge and hides
 * itself. Closing the headline also hides it, and destruction cancels both the timer and the
 * animation.
 */
package com.lanlatix.weparty.room.invite.view

import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.room.invite.manager.InvitedBellSettings
import app.option.ItemData
import app.invite.InviteBellHeadline
import app.common.data.lazyUnsynchronized
import java.util.concurrent.TimeUnit

class InvitedBellFloatView(private val headlineFloatData: ItemData) : BaseFloatView(headlineFloatData) {
    // 弹窗10秒倒计时
    private var countdownTimer: CountDownTimer? = null

    /**
     * The close callback passed to the headline calls hide, as the end of the slide-out does.
     */
    private val headlineViewLazy = lazyUnsynchronized {
        InvitedBellHeadlineLayout(context) {
            hide("")
        }
    }
    private val headlineView by headlineViewLazy

    // The timer is only created here; it starts once the slide-in animation ends.
    private fun startCountdown() {
        // Cancelling first drops any earlier timer if onCreate runs again.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // toSeconds truncates: 9,998 ms left shows 9, and 999 ms left shows 0.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).coerceAtLeast(0)
                headlineView.setCountdownText(seconds.toString())
            }

            override fun onFinish() {

            }
        }
    }

    private fun slideIn() {
        val screenWidth = DensityUtil.getScreenWidth()
        // For example, a screen width of 1080 gives +1080 (offscreen right) in LTR and -1080
        // (offscreen left) in RTL.
        val startX = if (isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        translationX = startX
        animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction { onSlideInEnd(startX) }
            .start()
    }

    private fun onSlideInEnd(startX: Float) {
        countdownTimer?.start()

        // No property changes here, so translationX stays at 0. The ten-second duration only
        // delays slideOut, and it runs alongside the timer that was just started, not tied to it.
        animate()
            .setDuration(10000)
            .withEndAction { slideOut(startX) }
            .start()
    }

    private fun slideOut(startX: Float) {
        animate()
            .translationX(-startX)
            .setDuration(300)
            .withEndAction { onSlideOutEnd() }
            .start()
    }

    private fun onSlideOutEnd() {
        // The timer is cancelled in case it is still running when the hold ends.
        countdownTimer?.cancel()
        hide("")
    }

    /**
     * Read on each call, so the window width follows the screen width at the time the params are
     * built.
     */
    private val layoutParamWidth: Int
        get() = DensityUtil.getScreenWidth()

    private val layoutParamHeight: Int
        get() = DensityUtil.dpToPx(98)

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = layoutParamWidth
        layoutParams.height = layoutParamHeight
        layoutParams.format = PixelFormat.TRANSLUCENT
        // NOT_TOUCH_MODAL lets touches outside the banner reach the windows behind it.
        // NOT_FOCUSABLE keeps key input away from it. WATCH_OUTSIDE_TOUCH reports those outside
        // touches as ACTION_OUTSIDE.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // The window is fixed at top-start, x 0 and 32 dp down; the horizontal motion comes only
        // from the view's translationX.
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = DensityUtil.dpToPx(32)
        return layoutParams
    }

    override fun onCreate() {
        super.onCreate()
        setContentView(headlineView)
        // Data that is not an InviteBellHeadline, or that has no headline data, leaves the view
        // with no content bound and with neither the timer nor the animation started.
        val itemData = headlineFloatData as? InviteBellHeadline
        val headlineData = itemData?.inviteBellHeadlineData
        if (headlineData != null) {
            // When logged out the view is GONE, but the timer and the slide sequence still run and
            // end in hide.
            visibility = if (InvitedBellSettings.isLoggedIn()) VISIBLE else GONE
            headlineView.showHeadline(headlineData)
            // The timer must exist before slideIn finishes, because onSlideInEnd only starts a
            // timer that is already there.
            startCountdown()
            slideIn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
        // Cancelling the animator also drops its pending end actions, so slideOut and hide do not
        // run after destruction.
        animate().cancel()
    }
}
