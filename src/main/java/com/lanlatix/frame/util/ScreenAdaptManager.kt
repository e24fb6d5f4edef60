/*
 * Snapshots the system display metrics once in init, then rescales every activity so that the
 * fixed design size fits the real screen. Activity callbacks call adapt on create and on start.
 * adapt writes density, scaledDensity and densityDpi into both the activity's and the
 * application's display metrics. A component callback compares each configuration change against
 * the snapshot and sets needRestart, and an app-foreground observer reboots the app when that flag
 * is set. All state lives in this object's private fields, and nothing acts until init has run.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import app.log.Logger3

/**
 * Records the system display metrics at start-up and reboots the app on its next return to the
 * foreground if they have changed. Each activity's density is set so that the design size
 * (375 x 667 dp) fills the screen: by its width on screens as narrow as the design or narrower,
 * else by its height.
 */
object ScreenAdaptManager {

    /** 应用回到前台时，若屏幕参数已变化则重启应用。 */
    private class AppLifecycleCallbacks : ActivityLifecycleObserver {
        /**
         * super runs first. The reboot happens only after checkIfNeedRestart has flagged a changed
         * system metric, and the flag is not cleared here.
         */
        override fun onAppForeground() {
            super.onAppForeground()
            if (ScreenAdaptManager.isNeedRestart()) {
                log("AppUtil.rebootApp()")
                AppUtil.rebootApp()
            }
        }
    }

    /**
     * Hook points around adapt that only log; adapt passes the activity as both arguments.
     */
    private class AdaptCallback {
        fun onAdaptAfter(target: Any, activity: Activity) {
            log("${target.javaClass.name} onAdaptAfter!")
        }

        fun onAdaptBefore(target: Any, activity: Activity) {
            log("${target.javaClass.name} onAdaptBefore!")
        }
    }

    /** Adapts every activity as it is created and again when it comes back (its metrics may have been reset). */
    private class AdaptActivityCallbacks : ActivityLifecycleObserver {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = adapt(activity)

        override fun onActivityStarted(activity: Activity) = adapt(activity)
    }

    private class ConfigChangeCallbacks : ComponentCallbacks {
        /**
         * Only records whether a restart is needed; running activities are not re-adapted here.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
            ScreenAdaptManager.checkIfNeedRestart(newConfig)
        }

        /**
         * Required by ComponentCallbacks, with nothing to do here.
         */
        override fun onLowMemory() { }
    }

    /**
     * Snapshot of Resources.getSystem() taken by recordSystemMetrics. A value of 0 means nothing
     * has been recorded yet, and adapt treats that as a reason to skip.
     */
    private var systemScaledDensity: Float = 0f
    private var systemDensity: Float = 0f
    private var systemXDpi: Float = 0f
    private var systemDensityDpi: Int = 0
    /**
     * screenHeightDp is only recorded and compared below SDK 35, so on newer versions it stays 0
     * and is ignored.
     */
    private var screenWidthDp: Int = 0
    private var screenHeightDp: Int = 0
    /**
     * Set true at the first metric that differs from the snapshot. A later landscape configuration
     * resets it to false.
     */
    private var needRestart: Boolean = false

    private var initialized = false
    private var excludeFontScale = false
    private var designWidthInDp = 0
    private var designHeightInDp = 0
    private var baseOnWidth = true
    private var logEnabled = false
    private var adaptListener: AdaptCallback? = null

    /**
     * recordSystemMetrics runs first so that the snapshot predates any adaptation. Activities that
     * already exist are adapted on their next start. privacyEnabled becomes excludeFontScale,
     * which drops the user's font scale from scaledDensity.
     */
    fun init(app: Application, privacyEnabled: Boolean) {
        recordSystemMetrics()

        // 初始化屏幕适配
        app.registerActivityLifecycleCallbacks(AdaptActivityCallbacks())
        initialized = true
        excludeFontScale = privacyEnabled
        designWidthInDp = 375 // 设计图宽度
        designHeightInDp = 667 // 设计图高度
        // Compares the screen's width-to-height ratio with a fixed threshold. For example, 1080 x
        // 2340 gives about 0.46, so width decides.
        baseOnWidth = DensityUtil.getScreenWidth() * 1f / DensityUtil.getScreenHeight() <= 0.5622189f
        logEnabled = true
        adaptListener = AdaptCallback()
        app.registerComponentCallbacks(ConfigChangeCallbacks())
        AppUtil.addLifecycleObserver(AppLifecycleCallbacks())
    }

    private fun isNeedRestart(): Boolean {
        if (!initialized) {
            return false
        }
        return needRestart
    }

    /**
     * Only the orientation is taken from newConfig. The other values are read fresh from
     * Resources.getSystem() and checked in order, returning at the first mismatch.
     */
    private fun checkIfNeedRestart(newConfig: Configuration) {
        val logPrefix = "checkIfNeedRestart, "
        if (!initialized) {
            needRestart = false
            log("${logPrefix}!initialized")
            return
        }
        // Landscape never requests a restart, and it clears any earlier request.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            needRestart = false
            log("${logPrefix}newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE")
            return
        }

        val newSystemConfig = Resources.getSystem().configuration
        if (newSystemConfig.screenWidthDp != screenWidthDp) {
            log("${logPrefix}configuration.screenWidthDp(${newSystemConfig.screenWidthDp}) != mScreenWidthDp($screenWidthDp)")
            needRestart = true
            return
        }

        // Matches recordSystemMetrics, which leaves screenHeightDp at 0 on SDK 35 and later, where
        // a comparison would always differ.
        if (Build.VERSION.SDK_INT < 35) {
            if (newSystemConfig.screenHeightDp != screenHeightDp) {
                log("${logPrefix}configuration.screenHeightDp(${newSystemConfig.screenHeightDp}) != mScreenHeightDp($screenHeightDp)")
                needRestart = true
                return
            }
        }

        val metrics = Resources.getSystem().displayMetrics
        if (metrics.density != systemDensity) {
            log("${logPrefix}displayMetrics.density(${metrics.density}) != mSystemDensity(${systemDensity})")
            needRestart = true
            return
        }
        if (metrics.densityDpi != systemDensityDpi) {
            log("${logPrefix}displayMetrics.densityDpi(${metrics.densityDpi}) != mSystemDensityDpi(${systemDensityDpi})")
            needRestart = true
            return
        }
        if (metrics.scaledDensity != systemScaledDensity) {
            log("${logPrefix}displayMetrics.scaledDensity(${metrics.scaledDensity}) != mSystemScaledDensity(${systemScaledDensity})")
            needRestart = true
            return
        }
        if (metrics.xdpi != systemXDpi) {
            log("${logPrefix}displayMetrics.xdpi(${metrics.xdpi}) != mSystemXDpi(${systemXDpi})")
            needRestart = true
            return
        }
    }

    /** Sets the activity's and the application's density from the design size and the system metrics recorded at init. */
    private fun adapt(activity: Activity) {
        // Skips before init, or when the snapshot density is 0, since the font-scale ratio below
        // divides by it.
        if (!initialized || systemDensity == 0f) return
        adaptListener?.onAdaptBefore(activity, activity)
        val system = Resources.getSystem().displayMetrics
        // Taking the min or max of the pixel sizes gives the same result in either orientation.
        // The width basis uses the shorter side and the height basis the longer one.
        val screenPx = if (baseOnWidth) minOf(system.widthPixels, system.heightPixels) else maxOf(system.widthPixels, system.heightPixels)
        // For example, a 1080 px short side on the width basis gives 1080 / 375 = 2.88 px per dp.
        val density = screenPx * 1f / (if (baseOnWidth) designWidthInDp else designHeightInDp)
        // Keeps the user's font scale as the snapshot ratio. System values of 3.3 and 3.0 give
        // 2.88 x 1.1 = 3.168.
        val scaledDensity = if (excludeFontScale) density else density * (systemScaledDensity / systemDensity)
        // Truncated toward zero, so 2.88 x 160 = 460.8 becomes 460.
        val densityDpi = (density * 160).toInt()
        // Both metrics objects are written so that resources resolved through the application
        // context use the same scale as the activity.
        for (metrics in listOf(activity.resources.displayMetrics, activity.application.resources.displayMetrics)) {
            metrics.density = density
            metrics.scaledDensity = scaledDensity
            metrics.densityDpi = densityDpi
        }
        adaptListener?.onAdaptAfter(activity, activity)
    }

    /**
     * logEnabled becomes true only inside init, so messages logged before that are dropped.
     */
    private fun log(msg: String) {
        if (logEnabled) Logger3.debug("ScreenAdaptManager", msg)
    }

    /**
     * Reads the system resources, which adapt never writes to, so the snapshot keeps the device's
     * own values.
     */
    private fun recordSystemMetrics(): Unit {
        val metrics = Resources.getSystem().displayMetrics
        systemDensity = metrics.density
        systemDensityDpi = metrics.densityDpi
        systemScaledDensity = metrics.scaledDensity
        systemXDpi = metrics.xdpi

        val configuration = Resources.getSystem().configuration
        screenWidthDp = configuration.screenWidthDp
        if (Build.VERSION.SDK_INT < 35) {
            screenHeightDp = configuration.screenHeightDp
        }
    }
}
