/*
 * Wraps another WindowModeManager and forwards view operations and lifecycle events to it,
 * filtering only activity resume and pause. The first resume after the tracked activity has paused
 * is passed to base and becomes currentActivity. Later resumes are recorded by toString and not
 * forwarded. A pause is forwarded when it matches currentActivity or when nothing is tracked.
 * Pauses of other activities are dropped.
 */
package app.floatwindow.activity

import android.app.Activity
import android.view.WindowManager
import app.log.Logger3 as LoggerHelper
import com.lanlatix.weparty.commonui.widget.floatview.WindowModeManager
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

/**
 * base is the manager that holds the views; this wrapper keeps no views of its own.
 */
class ActivityFloatWindowManager(private var base: WindowModeManager) : WindowModeManager() {

    /**
     * Set by the first forwarded resume and cleared only when that same activity pauses.
     */
    private var currentActivity: Activity? = null
    /**
     * Holds Activity.toString() values. It only decides whether a dropped pause is logged, and it
     * is cleared when the tracked activity pauses.
     */
    private val ignoredActivities = arrayListOf<String>()

    override fun addView2(view: BaseFloatView) {
        base.addView2(view)
    }

    override fun findFloatView(type: String): BaseFloatView? {
        return base.findFloatView(type)
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        base.onActivityChanged(activity)
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        base.onActivityCreated(activity)
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        base.onEnterBackground()
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        base.onEnterForeground()
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Example: A resumes, then B resumes before A pauses. base sees only A's resume, and B's
        // string goes into ignoredActivities.
        if (currentActivity == null) {
            currentActivity = activity
            base.onActivityResumed(activity)
        } else {
            ignoredActivities.add(activity.toString())
            LoggerHelper.i("tag_float_view", "error onResume ignore base onResume : ${activity.javaClass.name}")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super.onActivitySaveInstanceState(activity)
        base.onActivitySaveInstanceState(activity)
    }

    override fun onScreenOff() {
        super.onScreenOff()
        base.onScreenOff()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // 这里的前提是支持单个Activity的情况，stack中只有一个Activity是resume的状态
        if (currentActivity == null || currentActivity == activity) {
            // Tracking is cleared before base is told, so the next resume becomes the tracked
            // activity.
            if (currentActivity != null && currentActivity == activity) {
                currentActivity = null
                ignoredActivities.clear()
                base.onActivityPaused(activity)
            } else { // currentActivity == null
                LoggerHelper.i("tag_float_view", "unknown onPause activity: ${activity.javaClass.name} : $currentActivity")
                base.onActivityPaused(activity)
            }
        } else {
            // Continuing the example, B's pause is logged and not forwarded; A's later pause
            // clears the tracking and reaches base.
            if (ignoredActivities.contains(activity.toString())) {
                LoggerHelper.i("tag_float_view", "error onPause ignore base onPause : ${activity.javaClass.name}")
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        base.onActivityStarted(activity)
    }

    override fun onScreenOn() {
        super.onScreenOn()
        base.onScreenOn()
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        base.onActivityStopped(activity)
    }

    override fun dismissByType(type: String, reason: String) {
        base.dismissByType(type, reason)
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        base.removeView(view, reason)
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        base.updateViewLayout(view, params)
    }

}
