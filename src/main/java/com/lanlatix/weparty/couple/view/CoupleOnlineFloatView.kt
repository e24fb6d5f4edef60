/*
 * Shows a notification window at the top of the screen when a couple partner comes online, filled
 * from the CoupleOnlineNotify passed to the constructor. onCreate inflates the binding and hides
 * the content while the top activity is on the excluded list. It then binds the avatar and level
 * images and schedules a hide after 3000 ms, which onDestroy cancels. Tapping the go button opens
 * the room screen with the notify timestamp and hides the view, but that listener is attached only
 * when the timestamp is nonzero.
 */
package com.lanlatix.weparty.couple.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed as runDelayed
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import couple.databinding.OnlineNotifyBinding
import couple.display.CoupleImageUtils

class CoupleOnlineFloatView(
    coupleOnlineFloatData: CoupleOnlineNotify,
) : BaseFloatView(coupleOnlineFloatData) {

    /**
     * This is assigned in onCreate, and bindUserInfo reads it, so neither may run earlier.
     */
    private lateinit var binding: OnlineNotifyBinding

    val floatData = coupleOnlineFloatData

    private val autoHideTask = Runnable {
        dismissView()
    }

    private fun bindUserInfo() {
        val userInfo = floatData.coupleUserInfo
        val timestamp = floatData.timestamp
        binding.avatar.setImageUrl(userInfo.avatar)
        CoupleImageUtils.bindBadgeImage(userInfo.level, binding.deco)
        CoupleImageUtils.setRoundedLevelBackground(userInfo.level,binding.bg)
        CoupleImageUtils.setLevelBackground(userInfo.level,binding.btnGo)
        CoupleImageUtils.bindLevelImage(userInfo.level,binding.level)
        if (timestamp != 0L){
            binding.btnGo.setOnClickListener { openRoom(timestamp) }
        }
    }

    private fun dismissView() {
        hide("")
    }

    private val layoutParamHeight: Int
        get() = DensityUtil.dpToPx(60f)
    private val layoutParamWidth: Int
        get() = DensityUtil.getScreenWidth()

    // Hidden while the current activity is one of the excluded pages
    private val show: Boolean
        get() {
            // With no window manager or no live activity, the content counts as hidden.
            val activity = windowManager?.getActivity()?.get() ?: return false
            return activity.javaClass.name !in excludedActivities
        }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            this.width = layoutParamWidth
            this.height = layoutParamHeight
            this.format = PixelFormat.TRANSLUCENT
            // Key input stays with the app below. Touches outside the window pass to what is
            // behind it, while FLAG_WATCH_OUTSIDE_TOUCH still reports them here as outside events.
            this.flags = (
                    FLAG_NOT_FOCUSABLE
                            or FLAG_NOT_TOUCH_MODAL
                            or FLAG_WATCH_OUTSIDE_TOUCH
                    )
            gravity = Gravity.TOP or Gravity.START
            x = 0
            // The window is full screen width and 60 dp tall, pinned to the top-left corner with a
            // 15 dp offset from the top.
            y = DensityUtil.dpToPx(15f)
        }

    override fun onCreate() {
        super.onCreate()
        binding = OnlineNotifyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setVisibility(if (show) View.VISIBLE else View.GONE)
        bindUserInfo()
        runDelayed(autoHideTask, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayed(autoHideTask)
    }

    private fun openRoom(timestamp: Long){
        val activity = AppUtil.getTopActivity() ?: return
        // The notify timestamp goes into EnterRoomInfo together with the couple-online-notify
        // source value.
        Router.navigate(activity, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(timestamp, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from))
            .start()

        hide("")
    }


    companion object {
        /**
         * The set is built once from the class the router maps to /login. If that path resolves to
         * no class, the set stays empty and the window is shown on every page.
         */
        private val excludedActivities = HashSet<String>().apply {
            Router.getClassByPath("/login")?.let { add(it.name) }
        }
    }
}
