package com.lanlatix.weparty.commonui.widget.floatview

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.CallSuper
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import java.lang.ref.WeakReference

/**
 * Manages floating views for a window mode.
 */
abstract class WindowModeManager {

    /**
     * Activity reference that is bound to the current window manager.
     */
    protected var activityRef: WeakReference<Activity>? = null

    /** The activity the window manager is bound to. */
    fun getActivity(): WeakReference<Activity>? = activityRef

    /**
     * Adds a floating view into the current window mode.
     * @param view Target floating view.
     */
    abstract fun addView2(view: BaseFloatView)

    /** [addView2] under the name the float windows' callers use. */
    fun addView(view: BaseFloatView) = addView2(view)

    /**
     * Finds an existing floating view.
     * @param type Floating view type.
     */
    abstract fun findFloatView(type: String): BaseFloatView?

    /**
     * Dismisses the floating views of the given type in the current window mode.
     * @param type Floating view type
     * @param reason Dismiss reason
     */
    abstract fun dismissByType(type: String, reason: String)

    /**
     * Removes a floating view from current window mode.
     * @param view Target floating view.
     * @param reason Remove reason.
     */
    abstract fun removeView(view: BaseFloatView, reason: String = "")

    /**
     * Update floating view layout in current window mode.
     * @param view Target floating view.
     * @param params Layout params.
     */
    abstract fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams)

    /**
     * Called when an activity is created; tracks it as the current activity.
     */
    @CallSuper
    open fun onActivityCreated(activity: Activity) {
        // Created, started and resumed all track the same way; only a different activity replaces
        // the reference, so onActivityChanged fires once per switch rather than on every callback.
        // If the old activity was collected, get() returns null and any activity counts as new.
        if (activity != activityRef?.get()) {
            activityRef = WeakReference(activity)
            // Runs after activityRef already holds the new activity, so a subclass reading it here
            // sees the new one.
            onActivityChanged(activity)
        }
    }

    /**
     * Called when the tracked activity changes.
     */
    open fun onActivityChanged(activity: Activity) {

    }

    /**
     * Called when an activity is started; tracks it as the current activity.
     */
    @CallSuper
    open fun onActivityStarted(activity: Activity) {
        if (activity != activityRef?.get()) {
            activityRef = WeakReference(activity)
            onActivityChanged(activity)
        }
    }

    /**
     * Called when an activity is resumed; tracks it as the current activity.
     */
    @CallSuper
    open fun onActivityResumed(activity: Activity) {
        if (activity != activityRef?.get()) {
            activityRef = WeakReference(activity)
            onActivityChanged(activity)
        }
    }

    /**
     * Called when an activity is paused.
     */
    @CallSuper
    open fun onActivityPaused(activity: Activity) {

    }

    /**
     * Called when an activity is stopped.
     */
    @CallSuper
    open fun onActivityStopped(activity: Activity) {

    }

    /**
     * Called when an activity saves its instance state.
     */
    @CallSuper
    open fun onActivitySaveInstanceState(activity: Activity) {

    }

    /**
     * Called when an activity is destroyed; clears the tracked activity if it matches.
     */
    @CallSuper
    open fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears the reference; a late destroy of an older activity
        // leaves the newer one in place.
        if (activity == activityRef?.get()) {
            activityRef = null
        }
    }

    /**
     * Handler for screen off events.
     */
    @CallSuper
    open fun onScreenOff() {

    }

    /**
     * Handler for screen on events.
     */
    @CallSuper
    open fun onScreenOn() {

    }


    open fun onEnterForeground() {

    }


    open fun onEnterBackground() {

    }
}
