/*
 * Keeps the attached Application and follows activities through one registered lifecycle callback.
 * The callback keeps weak references ordered by last resume, so the newest live entry is the top
 * activity. It also counts started activities to tell foreground from background, and passes each
 * event on to the observers added here. Every application getter throws until attachApplication or
 * onApplicationAttached has run, and init needs that application because it registers on it.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the application, the stack of living activities and the app's foreground state.
 * Observers added here get the activity callbacks plus onAppForeground/onAppBackground.
 */
object AppUtil {

    /**
     * Null until attached, and the application getter throws IllegalStateException while it is
     * null.
     */
    private var app0: Application? = null
    /**
     * Keeps the lifecycle callback from being registered more than once.
     */
    private var callbacksRegistered = false
    /**
     * Weak references keep the list from holding activities alive, and cleared entries are pruned
     * on resume and destroy. Copy-on-write lets getters iterate while the callbacks change the
     * list.
     */
    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()
    private val observers = CopyOnWriteArrayList<ActivityLifecycleObserver>()
    /**
     * Number of activities between onStart and onStop; the app counts as foreground while it is
     * above zero.
     */
    private var startedCount = 0

    val application: Application
        get() = app0 ?: throw IllegalStateException("AppUtil: no application attached")

    @get:JvmName("appContextValue")
    val appContext: Context get() = application

    fun getAppContext(): Context = application

    fun application(): Application = application

    fun app(): Application = application

    fun getApp(): Application = application

    fun appContext(): Context = application

    fun getContext(): Context = application

    fun requireContext(): Context = application

    fun requireApplication(): Application = application

    /**
     * Replaces any earlier application, unlike onApplicationAttached, which keeps the first one.
     */
    fun attachApplication(application: Application) {
        app0 = application
    }

    /**
     * Starts following the activities; runs once, the later calls do nothing.
     */
    fun onApplicationAttached(application: Application) {
        if (app0 == null) app0 = application
        init()
    }

    /**
     * Reads application, so it needs an attached application first.
     */
    fun init() {
        if (callbacksRegistered) return
        callbacksRegistered = true
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun setUncaughtExceptionHandler(handler: Thread.UncaughtExceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    fun getSystemService(name: String): Any? = application.getSystemService(name)

    fun addLifecycleObserver(observer: ActivityLifecycleObserver) {
        // The contains check keeps each observer in the list once, so it is not notified twice for
        // the same event.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeLifecycleObserver(observer: ActivityLifecycleObserver) {
        observers.remove(observer)
    }

    /** The newest activity that is neither finishing nor destroyed. */
    fun getTopActivity(): Activity? =
        activities.reversed().mapNotNull { it.get() }.firstOrNull { !it.isFinishing && !it.isDestroyed }

    fun topActivity(): Activity? = getTopActivity()

    fun currentActivity(): Activity? = getTopActivity()

    /** The class name of the activity on top, or "" with none. */
    fun getCurrentActivityName(): String = getTopActivity()?.javaClass?.name ?: ""

    fun getCurrentActivity(): Activity? = getTopActivity()

    fun requireTopActivity(): Activity? = getTopActivity()

    fun getActivityContext(): Context? = getTopActivity()

    fun activityClassNames(): List<String> = activities.mapNotNull { it.get()?.javaClass?.name }

    fun isForeground(): Boolean = startedCount > 0

    fun isBackground(): Boolean = !isForeground()

    fun isAppInBackground(): Boolean = !isForeground()

    /**
     * Starts the launcher activity in a new task and finishes every activity that was open.
     */
    fun restartApp() {
        val context = application
        // Without a launch intent for the package, nothing is started or finished.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The snapshot is taken before startActivity, so only the activities open before the
        // restart are finished.
        val old = activities.mapNotNull { it.get() }
        context.startActivity(intent)
        old.forEach { it.finish() }
    }

    fun rebootApp() = restartApp()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(WeakReference(activity))
            observers.forEach { it.onActivityCreated(activity, savedInstanceState) }
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            observers.forEach { it.onActivityStarted(activity) }
            // Fires only when the count goes from 0 to 1. Moving from A to B starts B (count 2)
            // before A stops (count 1), so neither app event fires.
            if (startedCount == 1) observers.forEach { it.onAppForeground() }
        }

        override fun onActivityResumed(activity: Activity) {
            // The resumed activity becomes the top of the stack.
            activities.removeAll { it.get() == null || it.get() === activity }
            // Removing the entry and adding it again at the end keeps the list ordered by last
            // resume, and the same pass drops cleared references.
            activities.add(WeakReference(activity))
            observers.forEach { it.onActivityResumed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            observers.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            // The guard keeps the count from going below zero, so a stop without a counted start
            // cannot make it negative.
            if (startedCount > 0) startedCount--
            observers.forEach { it.onActivityStopped(activity) }
            if (startedCount == 0) observers.forEach { it.onAppBackground() }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            observers.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Drops the destroyed activity together with any references already cleared.
            activities.removeAll { it.get() == null || it.get() === activity }
            observers.forEach { it.onActivityDestroyed(activity) }
        }
    }
}
