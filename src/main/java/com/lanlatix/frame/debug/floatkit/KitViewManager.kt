/*
 * Keeps the floats of each activity, keyed by class simple name, and the requests of sticky
 * floats. show attaches a float to the current activity and remembers its request when the float
 * is sticky. register replays the remembered requests into an activity that lacks those tags.
 * excludeView forgets a tag and dismisses that float everywhere. removeViews and clear only
 * detach.
 */
package com.lanlatix.frame.debug.floatkit

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import app.border.skip.FloatWindowManager
import com.lanlatix.frame.util.AppUtil
import lifecycle.ActivityTracker
import java.util.WeakHashMap

/**
 * The floats shown in each activity, by their class's simple name. A sticky float follows the
 * user: each activity that comes to the front gets it too.
 */
private class KitViewManager : FloatWindowManager {
    /**
     * Weak keys let an activity drop out once it is collected; each LinkedHashMap keeps its floats
     * in the order they were added.
     */
    private val views = WeakHashMap<Activity, LinkedHashMap<String, BaseFloatView2>>()
    /**
     * Keyed by tag, so showing the same sticky class again replaces its earlier request.
     */
    private val stickyRequests = LinkedHashMap<String, ViewRequest>()

    /** A fresh start: floats shown before are removed. */
    override fun setup(app: Application, debuggable: Boolean) {
        clear()
    }

    override fun viewsOf(activity: Activity): Map<String, BaseFloatView2> = views[activity] ?: emptyMap()

    override fun clear() {
        stickyRequests.clear()
        views.values.forEach { shown -> shown.values.forEach { it.detach() } }
        views.clear()
    }

    override fun show(request: ViewRequest) {
        // ActivityTracker is tried first, then AppUtil; with neither, nothing is shown.
        val activity = ActivityTracker.current() ?: AppUtil.currentActivity() ?: return
        val float = attach(activity, request) ?: return
        if (float.isSticky()) stickyRequests[request.targetClass.simpleName] = request
    }

    override fun register(activity: Activity) {
        val shown = views[activity]
        stickyRequests.values.toList().forEach {
            // A tag already shown in the activity is left as it is, whatever the request's mode.
            if (shown?.containsKey(it.targetClass.simpleName) != true) attach(activity, it)
        }
    }

    override fun removeViews(activity: Activity) {
        views.remove(activity)?.values?.forEach { it.detach() }
    }

    override fun excludeView(tag: String) {
        stickyRequests.remove(tag)
        views.values.forEach { shown ->
            shown.remove(tag)?.let {
                // Only excludeView calls onDismiss; every other removal in this class only
                // detaches.
                it.onDismiss()
                it.detach()
            }
        }
    }

    override fun findView(activity: Activity?, tag: String): BaseFloatView2? = views[activity]?.get(tag)

    override fun onAppForeground() {
        views.values.forEach { shown -> shown.values.forEach { it.setShown(true) } }
    }

    override fun onAppBackground() {
        views.values.forEach { shown -> shown.values.forEach { it.setShown(false) } }
    }

    private fun attach(activity: Activity, request: ViewRequest): BaseFloatView2? {
        // With no window, or a decor that is not a FrameLayout, null comes back before any map
        // entry is made.
        val decor = activity.window?.decorView as? FrameLayout ?: return null
        val tag = request.targetClass.simpleName
        val shown = views.getOrPut(activity) { LinkedHashMap() }
        shown[tag]?.let {
            // Mode 1 returns the float already shown, with its old arguments; any other mode
            // detaches it and builds a new one.
            if (request.mode == 1) return it
            shown.remove(tag)
            it.detach()
        }
        // The float class needs a no-argument constructor, or newInstance throws.
        val float = request.targetClass.getDeclaredConstructor().newInstance()
        shown[tag] = float
        float.attach(activity, decor, request.arguments)
        return float
    }
}

/**
 * The single manager is created at the first kitViewManager() call.
 */
private val kitViewManagerInstance: FloatWindowManager by lazy { KitViewManager() }

/** The float kit's one view manager. */
fun kitViewManager(): FloatWindowManager = kitViewManagerInstance
