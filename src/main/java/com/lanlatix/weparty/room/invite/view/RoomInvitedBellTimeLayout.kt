/*
 * Shows an animated bell with a remaining-time label that counts down each second. startCountdown
 * replaces any running timer, shows the layout, loads the SVGA asset and starts the timer. When
 * the animation finishes, a task reloads it two seconds later through a weak reference. release
 * runs when the timer ends or the view detaches: it hides the layout, cancels a pending reload,
 * stops and clears the animation, and cancels the timer.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import activity.getViewInflater
import activity.setGone
import activity.setVisible
import app.room.binding.InviteTimeBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.opensource.svgaplayer.SVGACallback
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * @Description 房间邀请铃铛
 */
class RoomInvitedBellTimeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val binding = InviteTimeBinding.inflate(getViewInflater(), this)

    private val svgaCallback = BellSvgaCallback(WeakReference(this))

    private var countDownTimer: CountDownTimer? = null

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        binding.svgaBell.callback = svgaCallback
    }

    fun startCountdown(millsTime: Long) {
        // The old timer is cancelled so two timers never write the label at once.
        countDownTimer?.cancel()
        countDownTimer = BellCountdownTimer(millsTime, this)
        setVisible()
        // This comes after setVisible because loadBellAsset does nothing unless the layout is
        // visible and attached.
        loadBellAsset()
        countDownTimer?.start()
    }

    private fun loadBellAsset() {
        // This check also makes a delayed reload after release do nothing, because release hides
        // the layout.
        if (visibility != VISIBLE || !isAttachedToWindow) return
        binding.svgaBell.setAsset("room_invited_bell_icon.svga")
    }

    fun release() {
        setGone()
        svgaCallback.cancelRestart()
        binding.svgaBell.stopAnimation()
        binding.svgaBell.clear()
        countDownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    // 倒计时
    private class BellCountdownTimer(millsTime: Long, private val layout: RoomInvitedBellTimeLayout) : CountDownTimer(millsTime, 1000L) {
        /**
         * With 90000 ms, the label is set about once per second from near 90000 down toward zero.
         */
        override fun onTick(millisUntilFinished: Long) {
            layout.binding.inviteRemainTime.text = DateUtils2.formatMinuteSecond(millisUntilFinished)
        }

        /**
         * When the time runs out, the layout is released and hidden.
         */
        override fun onFinish() {
            layout.release()
        }
    }

    // Callbacks other than the overridden one go to a proxy that does nothing
    private class BellSvgaCallback(
        reference: WeakReference<RoomInvitedBellTimeLayout>,
    ) : SVGACallback by Proxy.newProxyInstance(SVGACallback::class.java.classLoader, arrayOf(SVGACallback::class.java), NoOpInvocationHandler) as SVGACallback {

        /**
         * A single task instance is kept so cancelRestart can remove exactly what onFinished
         * posted.
         */
        private val restartTask = RestartAssetTask(reference)

        // Reload the bell animation two seconds later
        override fun onFinished() {
            postDelayed(restartTask, 2000L)
        }

        fun cancelRestart() {
            removeCallbacks(restartTask)
        }
    }

    private object NoOpInvocationHandler : InvocationHandler {
        /**
         * Every SVGACallback method except onFinished reaches this handler and does nothing.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
    }

    private class RestartAssetTask(private val host: WeakReference<RoomInvitedBellTimeLayout>) : Runnable {
        override fun run() {
            // If the layout has been collected, get() returns null and nothing runs.
            host.get()?.loadBellAsset()
        }
    }

}
