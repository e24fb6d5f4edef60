package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import oO0oo.o00O0O_2
import oO0oo.o00Oo0_2
import oO0oo.o0OOO0o_2
import oO0ooO0o.o00O0OO0_2

/**
 * Records the system display metrics at start-up and reboots the app on its next return to the
 * foreground if they have changed.
 */
object ScreenAdaptManager {

    /** 应用回到前台时，若屏幕参数已变化则重启应用。 */
    private class AppLifecycleCallbacks : ActivityLifecycleObserver {
        override fun onAppForeground() {
            super.onAppForeground()
            // The reboot waits for the foreground, so a change made while the app is in the
            // background does not restart it straight away.
            if (ScreenAdaptManager.isNeedRestart()) {
                o00O0OO0_2.OooO00o("AppUtil.rebootApp()")
                AppUtil.rebootApp()
            }
        }
    }

    private class AdaptCallback : o0OOO0o_2 {
        override fun OooO00o(target: Any, activity: Activity) {
            o00O0OO0_2.OooO00o("${target.javaClass.name} onAdaptAfter!")
        }

        override fun OooO0O0(target: Any, activity: Activity) {
            o00O0OO0_2.OooO00o("${target.javaClass.name} onAdaptBefore!")
        }
    }

    private class ConfigChangeCallbacks : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            ScreenAdaptManager.checkIfNeedRestart(newConfig)
        }

        override fun onLowMemory() { }
    }

    private var systemScaledDensity: Float = 0f
    private var systemDensity: Float = 0f
    private var systemXDpi: Float = 0f
    private var systemDensityDpi: Int = 0
    private var screenWidthDp: Int = 0
    private var screenHeightDp: Int = 0
    private var needRestart: Boolean = false

    fun init(app: Application, privacyEnabled: Boolean) {
        // This must run before the callbacks are registered. Otherwise the first check would
        // compare against zeros and request a restart.
        recordSystemMetrics()

        // 初始化AutoSize框架
        o00O0O_2.OooOO0O(app)
        o00O0O_2.OooO0oo(app)
        // The ratio threshold 0.5622189 equals 375/667. The flag is true for screens at least as
        // narrow, relative to height, as the design.
        o00Oo0_2.OooOOoo()
            .Oooo0OO(privacyEnabled)
            .Oooo0O0(375) // 设计图宽度
            .Oooo0(667) // 设计图高度
            .Oooo00o(DensityUtil.getScreenWidth() * 1f / DensityUtil.getScreenHeight() <= 0.5622189f)
            .Oooo0o(true)
            .Oooo0o0(AdaptCallback())
        app.registerComponentCallbacks(ConfigChangeCallbacks())
        AppUtil.registerAppLifecycleObserver(AppLifecycleCallbacks())
    }

    private fun isNeedRestart(): Boolean {
        if (!o00O0O_2.OooO()) {
            return false
        }
        return needRestart
    }

    private fun checkIfNeedRestart(newConfig: Configuration) {
        val logPrefix = "checkIfNeedRestart, "
        // Without framework init, a restart is never requested.
        if (!o00O0O_2.OooO()) {
            needRestart = false
            o00O0OO0_2.OooO00o("${logPrefix}!AutoSize.checkInit()")
            return
        }
        // A landscape configuration clears any restart already pending.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            needRestart = false
            o00O0OO0_2.OooO00o("${logPrefix}newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE")
            return
        }

        // Values are read from the system resources, not from newConfig. The first mismatch sets
        // the flag and stops. A match never clears an earlier true.
        val newSystemConfig = Resources.getSystem().configuration
        if (newSystemConfig.screenWidthDp != screenWidthDp) {
            o00O0OO0_2.OooO00o("${logPrefix}configuration.screenWidthDp(${newSystemConfig.screenWidthDp}) != mScreenWidthDp($screenWidthDp)")
            needRestart = true
            return
        }

        // On API 35 and above the height is neither recorded nor compared, so it stays 0.
        if (Build.VERSION.SDK_INT < 35) {
            if (newSystemConfig.screenHeightDp != screenHeightDp) {
                o00O0OO0_2.OooO00o("${logPrefix}configuration.screenHeightDp(${newSystemConfig.screenHeightDp}) != mScreenHeightDp($screenHeightDp)")
                needRestart = true
                return
            }
        }

        val metrics = Resources.getSystem().displayMetrics
        if (metrics.density != systemDensity) {
            o00O0OO0_2.OooO00o("${logPrefix}displayMetrics.density(${metrics.density}) != mSystemDensity(${systemDensity})")
            needRestart = true
            return
        }
        if (metrics.densityDpi != systemDensityDpi) {
            o00O0OO0_2.OooO00o("${logPrefix}displayMetrics.densityDpi(${metrics.densityDpi}) != mSystemDensityDpi(${systemDensityDpi})")
            needRestart = true
            return
        }
        // scaledDensity includes the font scale, so changing the system font size also requests a
        // restart.
        if (metrics.scaledDensity != systemScaledDensity) {
            o00O0OO0_2.OooO00o("${logPrefix}displayMetrics.scaledDensity(${metrics.scaledDensity}) != mSystemScaledDensity(${systemScaledDensity})")
            needRestart = true
            return
        }
        if (metrics.xdpi != systemXDpi) {
            o00O0OO0_2.OooO00o("${logPrefix}displayMetrics.xdpi(${metrics.xdpi}) != mSystemXDpi(${systemXDpi})")
            needRestart = true
            return
        }
    }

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
