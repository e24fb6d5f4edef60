/*
 * A singleton that listens to activity lifecycle events, app foreground and background changes,
 * and screen on or off broadcasts. It forwards each one to a single WindowModeManager, which is a
 * ModeWindowManagerProxy created lazily the first time any event or windowModeManager needs it. No
 * events reach it until init() runs, because init() is what registers this object with AppUtil as
 * a lifecycle observer and registers the screen receiver. Callers use windowModeManager to add,
 * find, update or remove floating views.
 */
package com.lanlatix.weparty.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil

/**
 * Log tag shared by the classes in this package, including ModeWindowManagerProxy.
 */
internal const val TAG = "tag_float_view"

/**
 * Proxy that delegates lifecycle events to the active [WindowModeManager].
 */
object WindowManagerProxy : ActivityLifecycleObserver {

    /**
     * Lazy initialized window mode manager.
     */
    private val modeWindowManagerLazy: Lazy<WindowModeManager> = lazy { ModeWindowManagerProxy() }

    /**
     * Current windowmode manager.
     */
    private val modeWindowManager: WindowModeManager
        get() = modeWindowManagerLazy.value

    /**
     * Exposes window mode manager interface.
     */
    val windowModeManager: WindowModeManager
        get() = modeWindowManager

    /**
     * Broadcast receiver for screen on/off events.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action does nothing.
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> modeWindowManager.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> modeWindowManager.onScreenOff()
                else -> {}
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        modeWindowManager.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        modeWindowManager.onActivityStopped(activity)
    }

    /**
     * Only the activity is passed on, because WindowModeManager's lifecycle methods take no
     * Bundle.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        modeWindowManager.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        modeWindowManager.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        modeWindowManager.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        modeWindowManager.onActivityResumed(activity)
    }

    /**
     * outState is not passed on.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        modeWindowManager.onActivitySaveInstanceState(activity)
    }

    /**
     * Registers the lifecycle observer and the screen on/off receiver.
     */
    fun init() {
        // 申请屏幕亮屏暗屏的广播，
        registerScreenReceiver()
    }

    /**
     * Notifies the current window mode manager that the app entered the foreground.
     */
    fun notifyEnterForeground() {
        // Sends the same notification as onAppForeground, but the caller triggers it directly.
        modeWindowManager.onEnterForeground()
    }

    /**
     * Registers [screenReceiver] to track screen on/off events.
     */
    private fun registerScreenReceiver() {
        val appUtil = AppUtil
        // Lifecycle observation starts here, so init() sets up both the observer and the receiver.
        appUtil.addLifecycleObserver(this)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // The receiver is registered on the application context, so it stays registered for the
        // whole life of the process.
        appUtil.application.registerReceiver(screenReceiver, filter)
    }

    override fun onAppBackground() {
        // The interface's default is called first, then the event is forwarded.
        super<ActivityLifecycleObserver>.onAppBackground()
        modeWindowManager.onEnterBackground()
    }

    override fun onAppForeground() {
        super<ActivityLifecycleObserver>.onAppForeground()
        modeWindowManager.onEnterForeground()
    }
}
