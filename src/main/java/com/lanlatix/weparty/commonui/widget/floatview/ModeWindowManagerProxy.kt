package com.lanlatix.weparty.commonui.widget.floatview

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import app.floatwindow.activity.ActivityFloatWindowManager
import app.config3.FloatWindowManager
import app.config3.SystemFloatWindowManager
import app.log.Logger3

/**
 * Manager that proxies operations to mode-specific window managers.
 */
class ModeWindowManagerProxy : WindowModeManager() {

    /**
     * Mapping of window modes to their managers.
     */
    private val modeManagers = mutableMapOf<Int, WindowModeManager>()

    /**
     * Mode 1 goes to SystemFloatWindowManager, mode 2 to FloatWindowManager, wrapped in
     * ActivityFloatWindowManager only on Android 10 (API 29). Add, remove and update look up the
     * view's windowMode here, so a view with any other mode is silently ignored.
     */
    init {
        modeManagers[1] = SystemFloatWindowManager()
        val floatWindowManager = FloatWindowManager()
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            modeManagers[2] = ActivityFloatWindowManager(floatWindowManager)
        } else {
            modeManagers[2] = floatWindowManager
        }
    }

    /**
     * Performed when an activity has been paused.
     * Delegates to mode-specific managers.
     * @param activity Paused activity.
     */
    override fun onActivityPaused(activity: Activity) {
        // Every lifecycle override calls super first, then fans the event out to each mode manager
        // in map order.
        super.onActivityPaused(activity)
        modeManagers.values.forEach {
            it.onActivityPaused(activity)
        }
    }

    /**
     * Add view into window
     * @param view BaseFloatView
     */
    override fun addView2(view: BaseFloatView) {
        // Exceptions from the mode manager are logged and swallowed, so a failed add never reaches
        // the caller.
        try {
            modeManagers[view.baseFloatData.windowMode]?.addView2(view)
        } catch (e: Exception) {
            Logger3.error(TAG, "ModeWindowManagerProxy addView ", e)
        }
    }

    /**
     * Find float view in window
     * @param type Float view type
     * @return BaseFloatView
     */
    override fun findFloatView(type: String): BaseFloatView? {
        // mutableMapOf keeps insertion order, so mode 1 is searched before mode 2; if both hold a
        // view of this type, the mode-1 view is returned.
        modeManagers.values.forEach {
            val view = it.findFloatView(type)
            if (view != null) {
                return view
            }
        }
        return null
    }

    /**
     * Performed when an activity has been destroyed.
     * Delegates to mode-specific managers.
     * @param activity Destroyed activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        modeManagers.values.forEach {
            it.onActivityDestroyed(activity)
        }
    }

    /**
     * Performed when an activity has been created.
     * Delegates to mode-specific managers.
     * @param activity Created activity.
     */
    override fun onActivityCreated(activity: Activity) {
        // super updates this proxy's own activityRef; each mode manager then tracks the activity
        // on its own.
        super.onActivityCreated(activity)
        modeManagers.values.forEach {
            it.onActivityCreated(activity)
        }
    }

    /**
     * The log line runs only after every mode manager returns; there is no try here, so a throwing
     * manager stops the rest and skips the log.
     */
    override fun onEnterBackground() {
        super.onEnterBackground()
        modeManagers.values.forEach {
            it.onEnterBackground()
        }
        Logger3.info(TAG, "onEnterBackground")
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        modeManagers.values.forEach {
            it.onEnterForeground()
        }
        Logger3.info(TAG, "onEnterForeground")
    }

    /**
     * Performed when an activity has been resumed.
     * Delegates to mode-specific managers.
     * @param activity Resumed activity.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        modeManagers.values.forEach {
            it.onActivityResumed(activity)
        }
    }

    /**
     * Performed when an activity saves its instance state.
     * Delegates to mode-specific managers.
     * @param activity Activity saving its state.
     */
    override fun onActivitySaveInstanceState(activity: Activity) {
        super.onActivitySaveInstanceState(activity)
        modeManagers.values.forEach {
            it.onActivitySaveInstanceState(activity)
        }
    }

    override fun onScreenOff() {
        super.onScreenOff()
        modeManagers.values.forEach {
            it.onScreenOff()
        }
        Logger3.info(TAG, "onScreenOff")
    }

    /**
     * Performed when an activity has started.
     * Delegates to mode-specific managers.
     * @param activity Started activity.
     */
    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        modeManagers.values.forEach {
            it.onActivityStarted(activity)
        }
    }

    /**
     * Performed when the screen turns on.
     * Delegates to mode-specific managers.
     */
    override fun onScreenOn() {
        super.onScreenOn()
        modeManagers.values.forEach {
            it.onScreenOn()
        }
        Logger3.info(TAG, "onScreenOn")
    }

    /**
     * Performed when an activity has stopped.
     * Delegates to mode-specific managers.
     * @param activity Stopped activity.
     */
    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        modeManagers.values.forEach {
            it.onActivityStopped(activity)
        }
    }

    /**
     * The type alone does not say which mode holds the view, so every manager is asked to dismiss.
     */
    override fun dismissByType(type: String, reason: String) {
        modeManagers.values.forEach {
            it.dismissByType(type, reason)
        }
    }

    /**
     * Overrides inherit the base default, so callers that omit reason pass "".
     */
    override fun removeView(view: BaseFloatView, reason: String) {
        try {
            modeManagers[view.baseFloatData.windowMode]?.removeView(view, reason)
        } catch (e: Exception) {
            Logger3.error(TAG, "ModeWindowManagerProxy removeView ", e)
        }

    }

    /**
     * Logged only when the delegate call does not throw, including when no manager matches the
     * mode.
     */
    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        try {
            modeManagers[view.baseFloatData.windowMode]?.updateViewLayout(view, params)
            Logger3.info(
                TAG, "updateViewLayout, getWindowMode: ${view.baseFloatData.windowMode}, " +
                    "floatView: $view"
            )
        } catch (e: Exception) {
            Logger3.error(TAG, "ModeWindowManagerProxy updateViewLayout ", e)
        }
    }
}
