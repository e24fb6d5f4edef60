/*
 * Connects app-wide activity events to the float views. It counts started activities to tell
 * kitViewManager() when the app moves to the foreground or background, registers each resumed
 * activity with it, and forwards resume, pause and fragment attach/detach events to the listeners
 * in CallbackRegistry. Activities for which isExcluded() is true are skipped. While floatEnabled
 * is false, creation and resume do nothing. Fragment callbacks are added to each FragmentActivity
 * when it is created and removed when it is destroyed, and the views kept for that activity are
 * removed at the same time.
 */
package com.lanlatix.frame.debug.floatkit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import lifecycle.ActivityTracker
import lifecycle.CallbackRegistry
import lifecycle.isExcluded

internal class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Activities that are not excluded and have started but not yet stopped. Going from 0 to 1
     * means foreground, and dropping back to 0 means background.
     */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity.isExcluded()) return
        if (!floatKit().floatEnabled) return

        if (activity is FragmentActivity) {
            // Passing true makes the callbacks recursive, so fragments in child fragment managers
            // are reported as well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.isExcluded()) return

        // Foreground is reported only for the first start and only while floats are enabled. The
        // count still goes up when floats are disabled, so the matching stop keeps it balanced.
        if (startedCount == 0 && floatKit().floatEnabled) {
            kitViewManager().onAppForeground()
        }
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.isExcluded()) return
        if (!floatKit().floatEnabled) return

        ActivityTracker.track(activity)
        registerActivity(activity)
        CallbackRegistry.getListeners().forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.isExcluded()) return

        // Excluded activities were never counted in onActivityStarted, so they are skipped here
        // too and the count stays balanced.
        startedCount--
        if (startedCount == 0) {
            kitViewManager().onAppBackground()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity.isExcluded()) return
        CallbackRegistry.getListeners().forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An activity that still owns float views is cleaned up even if it is excluded. The
        // exclusion check stops cleanup only when the activity has no views.
        if (kitViewManager().viewsOf(activity).isEmpty()) {
            if (activity.isExcluded()) return
        }

        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
        kitViewManager().removeViews(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity.isExcluded()) return
    }

    companion object {
        private val className = ActivityLifecycleHandler::class.java.name

        private fun registerActivity(activity: Activity) {
            kitViewManager().register(activity)
        }

        /**
         * One shared instance, so the object registered in onActivityCreated is the same one that
         * onActivityDestroyed unregisters.
         */
        private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks =
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentAttached(fm, f, context)
                    Log.d(className, "onFragmentAttached: $f")
                    CallbackRegistry.getListeners().forEach {
                        it.onFragmentAttached(f)
                    }
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    Log.d(className, "onFragmentDetached: $f")
                    CallbackRegistry.getListeners().forEach {
                        it.onFragmentDetached(f)
                    }
                }
            }
    }
}
