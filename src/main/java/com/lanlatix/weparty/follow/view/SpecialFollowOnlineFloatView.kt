/*
 * Shows a top-of-screen banner, as a window-level float view, saying that a specially followed
 * user is online. onCreate inflates the layout and hides it when a login screen is in front. It
 * then binds the text and join button, builds a countdown timer and slides the banner in. The
 * slide-in's end action starts the timer, the timer's finish slides the banner out, and the
 * slide-out's end action hides it. onDestroy cancels the timer.
 */
package com.lanlatix.weparty.follow.view

import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.follow.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import follow.binding.SpecialFollowOnlineNotifyBinding
import app.follow.SpecialFollowOnlineNotify2
import app.util.resource.ResourceUtil
import java.util.concurrent.TimeUnit

class SpecialFollowOnlineFloatView(
    private val floatData: SpecialFollowOnlineNotify2
) : BaseFloatView(floatData) {
    companion object {
        /**
         * Built once when the class loads, from whatever class the router maps to "/login"; it
         * stays empty if no such route exists.
         */
        val loginActivityNames = HashSet<String>().apply {
            Router.getRouteClass("/login")?.let { add(it.name) }
        }
    }

    private val layoutParamWidth: Int
        get() = DensityUtil.getScreenWidth()

    private val layoutParamHeight: Int
        get() = DensityUtil.dpToPx(60f)

    private var countDownTimer: CountDownTimer? = null
    /**
     * False when no current activity is known or when it is a login activity, so onCreate sets the
     * banner to GONE in those cases.
     */
    private val show: Boolean
        get() {
            val curActivity = windowManager?.getActivity()?.get()
            return curActivity?.let {
                loginActivityNames.contains(it.javaClass.name).not()
            } ?: false
        }

    private lateinit var binding: SpecialFollowOnlineNotifyBinding

    /**
     * Full screen width and wrapped height, placed 15dp below the top-start corner; not focusable
     * and not touch-modal, so touches outside the banner reach the window beneath.
     */
    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val windowLayoutParams = WindowManager.LayoutParams()
        return windowLayoutParams.apply {
            width = layoutParamWidth
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = DensityUtil.dpToPx(15f)
        }
    }

    /**
     * Order matters: binding must exist before bindContent and the timer callbacks use it, and the
     * timer must be created before slideIn, whose end action starts it.
     */
    override fun onCreate() {
        super.onCreate()
        binding = SpecialFollowOnlineNotifyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        visibility = if (show) View.VISIBLE else View.GONE
        bindContent()

        createCountDownTimer()

        slideIn()
    }

    private fun bindContent() {
        val userInfo = floatData.userInfo
        val name = UserNameTextView.getDisplayName(userInfo.uid, userInfo.name)
        binding.desc.text = ResourceUtil.getString(R.string.follow_special_follow_online_notify_desc, name)

        // The notification's timestamp is used as the room id; when it is 0, the join button gets
        // no click handler.
        val roomId = floatData.timestamp
        if (roomId != 0L) {
            binding.btnGo.setOnClickListener {
                val curActivity = AppUtil.getTopActivity() ?: return@setOnClickListener
                Router.createRequest(curActivity, "/room")
                    .add(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from)
                    )
                    .start()
                hide("")
            }
        }
    }

    fun slideIn() {
        val screenWidth = DensityUtil.getScreenWidth()
        // Starts one screen width off toward the end side: on a 1080px LTR screen translationX
        // starts at 1080 and animates to 0 over 300ms.
        translationX = if (DensityUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                countDownTimer?.start()
            }
            .start()
    }

    fun slideOut() {
        val screenWidth = DensityUtil.getScreenWidth()
        // Exits toward the start side, opposite to slideIn: on a 1080px LTR screen target is 1080,
        // so the banner animates to -1080 and is then hidden.
        val target = if (DensityUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        animate()
            .translationX(-target)
            .setDuration(300)
            .withEndAction {
                hide("")
            }
            .start()
    }

    /**
     * Cancels any earlier timer so only one runs; the 10-second timer updates the button label
     * every second and slides the banner out when it finishes.
     */
    fun createCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer(10000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // toSeconds truncates, so 9999ms left shows as 9.
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    binding.btnGo.text = ResourceUtil.getString(
                        R.string.follow_special_follow_online_notify_go_with_countdown,
                        if (seconds < 0) "0" else seconds.toString()
                    )
                }

                override fun onFinish() {
                    slideOut()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onFinish cannot call slideOut on a destroyed view.
        countDownTimer?.cancel()
    }
}
