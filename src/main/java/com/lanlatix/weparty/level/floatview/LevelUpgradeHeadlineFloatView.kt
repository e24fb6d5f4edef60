/*
 * Shows a level-up headline in a full-width floating window near the top of the screen. onCreate
 * sets the content view, binds the notify, places the float one screen width off-screen and slides
 * it in over 300 ms. A chain of animate() end actions then holds it for 5 s, slides it out to the
 * opposite side and calls hide(""). Tapping it navigates away and hides it, and each activity
 * change shows it or, on a login activity, cancels the chain and hides it.
 */
package com.lanlatix.weparty.level.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.common.data.LazyUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

class LevelUpgradeHeadlineFloatView(
    val levelData: LevelUpgradeData
) : BaseFloatView(levelData) {
    /**
     * Built on first access, which is the setContentView call in onCreate, so context is available
     * by then.
     */
    private val headlineViewLazy = LazyUtils.lazyUnsynchronized {
        LevelUpgradeHeadlineView(context)
    }

    /**
     * Cached once for the slide offsets, while layoutParamWidth re-reads the screen width on every
     * call.
     */
    private val screenWidthLazy = LazyUtils.lazyUnsynchronized {
        DensityUtil.screenWidth()
    }

    private val layoutParamHeight: Int
        get() = DensityUtil.dp(98f)

    private val layoutParamWidth: Int
        get() = DensityUtil.screenWidth()

    private val levelUpgradeHeadlineView: LevelUpgradeHeadlineView
        get() = headlineViewLazy.value

    private val screenWidth: Int
        get() = screenWidthLazy.value

    // Hidden while the current activity is the login screen.
    private val show: Boolean
        get() = windowManager?.getActivity()?.get()?.javaClass?.name?.let {
            // A missing window manager, activity reference or activity yields false, so the float
            // starts GONE until an activity is known.
            !loginActivityNames.contains(it)
        } ?: false

    /**
     * Runs after setContentView in onCreate, and the listener reads levelData, so every float
     * routes to the target of its own notify.
     */
    private fun bindHeadlineView() {
        levelUpgradeHeadlineView.bindNotify(levelData.notify)
        levelUpgradeHeadlineView.setOnClickListener { onHeadlineClickCb(it) }
    }

    // Opens the room when there is one, otherwise the user's profile.
    private val onHeadlineClickCb: (view: View) -> Unit = { view ->
        val activity = AppUtil.currentActivity()
        if (activity != null) {
            val roomId = levelData.notify.roomId
            // Only a positive roomId opens the room; 0 or a negative id falls through to the
            // profile of notify.uid.
            if (roomId > 0) {
                Router.createRequest(activity, "/room")
                    .putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from)
                    )
                    .navigate()
                // Hiding after navigate removes the float rather than leaving it over the screen
                // just opened.
                hide("")
            } else {
                Router.createRequest(activity, "/userProfile")
                    .putExtra("extra_uid", levelData.notify.uid)
                    .navigate()
                hide("")
            }
        }
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = layoutParamWidth
            height = layoutParamHeight
            format = PixelFormat.TRANSLUCENT
            // Not focusable and not touch-modal, so key focus stays with the activity and touches
            // outside the window reach the app beneath.
            flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.START or Gravity.TOP
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            x = 0
            // Anchored top-left at x 0 with a 32 dp gap from the top.
            y = DensityUtil.dp(32f)
        }
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        if (this.show) {
            this.setVisibility(VISIBLE)
        } else {
            this.setVisibility(GONE)
            // Cancelling first drops the pending end actions, so the slide chain never runs on a
            // float that is already hidden.
            this.animate().cancel()
            this.hide("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        val screenWidth = screenWidth.toFloat()
        // Example with a 1080 px screen: LTR starts at 1080 and exits to -1080, RTL starts at
        // -1080 and exits to 1080.
        val startX = if (DensityUtil.isRtl()) {
            -screenWidth
        } else {
            screenWidth
        }
        this.setContentView(levelUpgradeHeadlineView)
        this.setTranslationX(startX)
        this.setVisibility(if (show) VISIBLE else GONE)
        bindHeadlineView()
        this.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                startScrollAnimation(this, startX)
            }
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled ViewPropertyAnimator skips its end actions, so the chain stops once the
        // float is destroyed.
        this.animate().cancel()
    }

    companion object {
        /**
         * Filled once from the class routed at "/login"; if that route has no class, the set stays
         * empty and show never hides the float for being on a login screen.
         */
        val loginActivityNames: HashSet<String> = hashSetOf<String>().apply {
            Router.getRouteClass("/login")?.name?.let {
                add(it)
            }
        }

        // Keeps the headline on screen for a while before sliding it out.
        private fun startScrollAnimation(floatView: LevelUpgradeHeadlineFloatView, startX: Float) {
            // No property is animated here, so the 5000 ms run only delays the next step while
            // translationX stays at 0.
            floatView.animate()
                .setDuration(5000L)
                .withEndAction {
                    slideOutAndClear(floatView, startX)
                }
                .start()
        }

        private fun slideOutAndClear(
            floatView: LevelUpgradeHeadlineFloatView,
            slideStartX: Float
        ) {
            floatView.animate()
                .translationX(-slideStartX)
                .setDuration(300L)
                .withEndAction {
                    clearHeadlineText(floatView)
                }
                .start()
        }

        private fun clearHeadlineText(floatView: LevelUpgradeHeadlineFloatView) {
            floatView.hide("")
        }
    }
}
