/*
 * Shows float views as in-app windows of the current activity and keeps them across pause and
 * resume. While the activity is not resumed, addView2 queues a view in pendingViews. Otherwise it
 * registers the view in floatViews and floatTypes and adds it to the activity's window manager.
 * onActivityPaused detaches each attached view but keeps it registered; onActivityResumed attaches
 * those views again, then replays the queue. Throughout, a non-null windowParams.token is read as
 * "attached", and every change to the lists runs inside runOnUiThread.
 */
package app.config3

import android.app.Activity
import android.view.WindowManager
import app.log.Logger3
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.commonui.widget.floatview.WindowModeManager
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import java.util.LinkedList

class FloatWindowManager : WindowModeManager() {

    /**
     * True between a resume and the next pause; while false, addView2 queues views instead of
     * adding them.
     */
    private var resumed: Boolean = false

    /**
     * Registered views, whether attached or detached by a pause; removeView is what unregisters
     * them.
     */
    private val floatViews = ArrayList<BaseFloatView>()
    /**
     * One entry per registered view; addView2 uses it to reject a second view whose type is
     * already shown.
     */
    private val floatTypes = ArrayList<String>()
    /**
     * Views handed to addView2 while not resumed, kept in arrival order until onActivityResumed
     * replays them.
     */
    private val pendingViews = LinkedList<BaseFloatView>()
    /**
     * Null when there is no activity or it is finishing, so window calls are skipped for a dying
     * activity.
     */
    private val windowManager: WindowManager?
        get() = activityRef?.get()?.takeUnless { it.isFinishing }?.windowManager


    override fun onActivityChanged(activity: Activity) {
        runOnUiThread {
            // A callback that adds or removes views would otherwise throw
            // ConcurrentModificationException while the loop walks floatViews.
            val toList = ArrayList<BaseFloatView>()
            toList.addAll(floatViews)
            for (floatView in toList) {
                floatView.onActivityChanged(activity)
            }
        }

    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        runOnUiThread {
            for (floatView in floatViews) {
                // Only views detached by onActivityPaused have a null token here; if addView
                // throws, the error is swallowed and onResume is skipped for that view.
                if (floatView.windowParams.token == null) {
                    try {
                        activity.windowManager.addView(floatView, floatView.windowParams)
                        floatView.onResume()
                    } catch (ignore: Exception) {

                    }
                } else {
                    val windowManager = activity.windowManager
                    Logger3.d(TAG, "ApplicationModeWindowManager, onResume, already addView: $floatView, currentWindowManager: $windowManager")
                }
                val windowManager = activity.windowManager
                Logger3.d(TAG, "ApplicationModeWindowManager, onResume, addView: $floatView, currentWindowManager: $windowManager")
            }

            // Set before the replay so addView2 adds the queued views directly rather than
            // queueing them again.
            resumed = true
            // Copied and cleared first, so the loop walks a fixed list while addView2 runs.
            val toList = LinkedList(pendingViews)
            pendingViews.clear()
            for (floatView in toList) {
                addView2(floatView)
            }
        }
    }


    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        runOnUiThread{
            resumed = false
            for (floatView in floatViews) {
                if (floatView.windowParams.token != null) {
                    try {
                        // removeViewImmediate detaches synchronously; if it throws, the error is
                        // logged and onPause is skipped, but the token is still cleared below.
                        activity.windowManager.removeViewImmediate(floatView)
                        floatView.onPause()
                    } catch (e: Exception) {
                        Logger3.e(TAG, "onPause, removeViewImmediate $floatView fail", e)
                    }
                    // A cleared token lets onActivityResumed add the view again
                    floatView.windowParams.token = null
                } else {
                    val windowManager = activity.windowManager
                    Logger3.d(TAG, "ApplicationModeWindowManager, onPause, already removeView: $floatView, activity.windowManager: $windowManager")
                }
                val windowManager = activity.windowManager
                Logger3.d(TAG, "ApplicationModeWindowManager, onPause, removeViewImmediate: $floatView, activity.windowManager: $windowManager")
            }
        }

    }

    override fun addView2(view: BaseFloatView) {
        runOnUiThread {
            // Example: a view added between onActivityPaused and onActivityResumed waits in
            // pendingViews and is added by the replay.
            if (!resumed) {
                pendingViews.add(view)
                return@runOnUiThread
            }
            val currentWindowManager = windowManager
            // With no live activity the view is neither added nor queued; only the log line below
            // runs.
            if (currentWindowManager != null) {
                if (floatTypes.contains(view.baseFloatData.type)) {
                    Logger3.i(TAG, view.baseFloatData.type + " is exist")
                } else {
                    try {
                        if (view.windowParams.token == null) {
                            // Registered before the window call; the type entry blocks later views
                            // of the same type until removeView frees it.
                            floatViews.add(view)
                            floatTypes.add(view.baseFloatData.type)
                            // Forced to TYPE_APPLICATION, so the view is a window of the activity,
                            // not a system overlay.
                            view.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
                            view.setupWindowManager(this)
                            currentWindowManager.addView(view, view.windowParams)
                            // The lifecycle callbacks run after attaching, in create, start,
                            // resume order.
                            view.onCreate()
                            view.onStart()
                            view.onResume()
                        } else {
                            Logger3.d(TAG, "ApplicationModeWindowManager, already addView, view: $view, currentWindowManager: $currentWindowManager")
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            Logger3.d(TAG, "ApplicationModeWindowManager, addView, view: $view, currentWindowManager: $windowManager")
        }

    }

    override fun removeView(view: BaseFloatView, reason: String) {
        runOnUiThread {
            // Unregistered first, so the type is free for a new view even if the detach below
            // fails.
            floatViews.remove(view)
            floatTypes.remove(view.baseFloatData.type)
            // The full teardown runs whether the view is attached, detached by a pause, or still
            // queued.
            view.onPause()
            view.onStop()
            view.onDestroy()
            if (view.windowParams.token != null) {
                try {
                    windowManager?.removeViewImmediate(view)
                } catch (ignore: Throwable) {
                    Logger3.w(TAG, "ApplicationModeWindowManager, removeView crash")
                }
                view.windowParams.token = null
            } else {
                // A null token means the view was detached on pause, already removed, or is still
                // queued. A queued view is dropped from the queue here.
                if (pendingViews.remove(view)) {
                    Logger3.d(TAG, "ApplicationModeWindowManager, removeView from toAddViewQueue, reason: $reason, view: $view")
                } else {
                    Logger3.d(TAG, "ApplicationModeWindowManager, already removeView, reason: $reason, view: $view")
                }
            }
            Logger3.d(TAG, "ApplicationModeWindowManager, removeView, reason: $reason, view: $view")
        }

    }


    /**
     * Runs on the calling thread; detached or queued views are skipped, and failures are only
     * logged.
     */
    override fun updateViewLayout(view: BaseFloatView, layoutParams: WindowManager.LayoutParams) {
        if (view.windowParams.token != null) {
            try {
                windowManager?.updateViewLayout(view, layoutParams)
            } catch (ignore: Throwable) {
                Logger3.w(TAG, "ApplicationModeWindowManager, updateViewLayout crash")
            }
        }
    }

    override fun dismissByType(type: String, reason: String) {
        // Acts on the first registered view of that type and does nothing when there is none;
        // queued views are not searched.
        findFloatView(type)?.hide(reason)
    }

    override fun findFloatView(type: String): BaseFloatView? {
        return floatViews.find { it.baseFloatData.type == type }
    }

    companion object {
        private const val TAG = "tag_float_view"
    }
}
