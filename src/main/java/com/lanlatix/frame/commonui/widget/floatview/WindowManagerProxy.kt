/*
 * Holds the app's single float-window handler and relays outside events to it. It forwards screen
 * on/off through ScreenReceiver, app foreground/background changes, and every activity lifecycle
 * callback. Nothing reaches the handler from the system until startScreenListening has run. That
 * call registers this object for foreground callbacks and registers the receiver on the
 * application context. Each override first calls the ForegroundCallbacks default and then forwards
 * to the handler, passing the activity but not any Bundle.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ForegroundCallbacks

object WindowManagerProxy : ForegroundCallbacks {

    /**
     * The handler is built on first use by whichever method reaches it first, which can be a
     * screen broadcast. After that, every caller shares the same instance.
     */
    private val windowModeHandler: FloatWindowManager by lazy { WindowModeHandler() }

    private val screenReceiver = ScreenReceiver()

    /**
     * Callers get the handler typed as FloatWindowManager, the same object that every relayed
     * event reaches.
     */
    fun getWindowMode(): FloatWindowManager {
        return windowModeHandler
    }

    fun restoreWindows() {
        windowModeHandler.restoreWindows()
    }

    fun startScreenListening() {
        registerScreenReceiver()
    }

    fun suspendWindows() {
        windowModeHandler.suspendWindows()
    }

    private fun registerScreenReceiver() {
        // Foreground and activity callbacks are registered together with the receiver, so both
        // start flowing at the same moment.
        AppUtil.addForegroundCallbacks(this)
        val filter  = IntentFilter()
        // 设备关屏
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // 设备亮屏
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Registering on the application context ties the receiver to the app rather than to one
        // activity.
        AppUtil.appContext().registerReceiver(screenReceiver, filter)
    }

    override fun onForeground() {
        super.onForeground()
        windowModeHandler.onForeground()
    }

    override fun onBackground() {
        super.onBackground()
        windowModeHandler.onBackground()
    }

    /**
     * Only the activity is forwarded; outState is not passed to the handler.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        windowModeHandler.onActivitySaveInstanceState(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        windowModeHandler.onActivityStopped(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        windowModeHandler.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        windowModeHandler.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        windowModeHandler.onActivityPaused(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        windowModeHandler.onActivityDestroyed(activity)
    }

    /**
     * savedInstanceState is dropped here, so the handler sees only the created activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        windowModeHandler.onActivityCreated(activity)
    }
}
