/*
 * A floating bar spans the full screen width and is pinned to the top of the window. It is shown
 * on every activity except those in the excluded set, which holds only the login route's class.
 * Visibility is first set when the content view is inflated, then re-evaluated each time the
 * hosting activity changes. The window flags let the bar show without taking focus or blocking
 * touches elsewhere.
 */
package com.lanlatix.weparty.network.view

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import app.option.ItemData
import app.binding2.NetworkReconnectBinding

class NetworkReconnectFloatView(baseFloatData: ItemData) : BaseFloatView(baseFloatData) {

    companion object {
        // Activities on which the reconnect bar stays hidden
        @JvmField
        val excludedActivities = HashSet<String>().apply {
            // Runs once when the companion object is initialized; if the router has no class for
            // "/login", the set stays empty.
            Router.instance.getRouteClass("/login")?.name?.let { add(it) }
        }
    }

    private val layoutParamHeight: Int
        get() = DensityUtil.dp2px(36f)

    private val layoutParamWidth: Int
        get() = DensityUtil.screenWidth()

    private val show: Boolean
        get() {
            // Both the window manager and the activity it refers to may be absent; either case
            // yields false, so the bar is hidden.
            val activity = windowManager?.getActivity()?.get()
            return activity != null && !excludedActivities.contains(activity::class.java.name)
        }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = layoutParamWidth
            height = layoutParamHeight
            format = PixelFormat.TRANSLUCENT
            // Not focusable and not touch-modal, so key input and touches outside the 36dp strip
            // go to the window beneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0
        }
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        // Re-checked on every activity switch, so the bar hides when the login activity comes to
        // the front and shows again on others.
        visibility = if (show) VISIBLE else GONE
    }

    override fun onCreate() {
        super.onCreate()
        setContentView(NetworkReconnectBinding.inflate(LayoutInflater.from(context)).root)
        visibility = if (show) VISIBLE else GONE
    }
}
