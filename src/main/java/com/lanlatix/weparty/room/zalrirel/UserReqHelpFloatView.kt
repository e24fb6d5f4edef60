/*
 * Builds a full-width window pinned near the top of the screen whose content is an inflated
 * UserReqHelpBinding filled with four fixed string resources. getWindowLayoutParams describes the
 * window and onCreate fills it. Neither reads floatData, so every instance shows the same texts.
 * The only interaction is tapping the action text, which hides the window with the reason
 * "action".
 */
package com.lanlatix.weparty.room.zalrirel

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.room.R
import app.room.binding.UserReqHelpBinding

/**
 * The in-room window for a user's help request (USER_FOR_HELP_NOTIFY): a banner at the top of the
 * screen with the request's title, who needs help, the scene and an action that closes it.
 */
class UserReqHelpFloatView(floatData: UserReqHelpFloatData) : BaseFloatView(floatData) {

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = DensityUtil.getScreenWidth()
        // The height follows the inflated banner, so longer translated texts make the window
        // taller.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        // The window is not focusable and not touch-modal, so touches outside the banner reach the
        // room below it and the keyboard stays with the room.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        layoutParams.gravity = Gravity.TOP or Gravity.START
        // With TOP or START gravity, y is an offset from the top edge, so the banner sits 32 dp
        // down.
        layoutParams.y = DensityUtil.dpToPx(32)
        return layoutParams
    }

    override fun onCreate() {
        super.onCreate()
        val binding = UserReqHelpBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.setText(R.string.room_user_req_help_title)
        binding.tvWhoNeedHelp.setText(R.string.room_user_req_help_who_need_help)
        binding.tvScene.setText(R.string.room_user_req_help_scene)
        binding.tvAction.setText(R.string.room_user_req_help_action)
        // The action is the only control wired here, and it is the way the user closes the banner.
        binding.tvAction.setOnClickListener { hide("action") }
        setContentView(binding.view)
    }
}
