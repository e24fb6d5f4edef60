/*
 * Watches the main looper for UI blocking while the app is in the foreground. When enabled, setup
 * builds a stack sampler, a BlockStatFilter with 1000 above API 22 or a DefaultStackSampler with
 * 1500 otherwise, and wraps it in a LooperMonitor. It then registers a lifecycle observer that
 * stops the monitor on background and starts it again on the first resume afterwards. release
 * stops and drops the monitor, so later lifecycle callbacks do nothing.
 */
package com.lanlatix.frame.apm.plugins.uiblock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Looper
import app.apm.Apm
import apm.log.ApmLogger
import app.plugin.base.ApmPluginBase
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil

class UiBlockMonitor(
    val config: UiBlockConfig
) : ApmPluginBase() {

    var monitor: LooperMonitor? = null

    constructor(config: UiBlockConfig.Builder.() -> Unit) : this(
        UiBlockConfig.Builder().apply { config() }.build()
    )

    /**
     * Keeps every activity resume from restarting the monitor; it is cleared on background and
     * release so the next resume starts it again.
     */
    var resumed = false

    override fun setup(context: Context): Boolean {
        ApmLogger.info("UIBlockMonitor", "setup, enable:${config.isEnabled}")
        if (config.isEnabled) {
            val sampler: AbstractStackSampler = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                BlockStatFilter(Looper.getMainLooper(), config, 1000)
            } else {
                DefaultStackSampler(Looper.getMainLooper(), config, 1500)
            }
            val monitor = LooperMonitor(
                sampler
            )
            this.monitor = monitor
            AppUtil.addLifecycleObserver(object : ActivityLifecycleObserver {
                override fun onAppBackground() {
                    resumed = false
                    // monitor is null once release() has run.
                    this@UiBlockMonitor.monitor?.stop()
                }
                override fun onActivityResumed(activity: Activity) {
                    val current = this@UiBlockMonitor.monitor ?: return
                    if (!resumed) {
                        resumed = true
                        sampler.ensureHandler()
                        current.start()
                    }
                }
            })
            // Returns true only when enabled; false means no sampler, monitor or observer was
            // created.
            return true
        }
        return false
    }

    @SuppressLint("NewApi")
    override fun release() {
        monitor?.stop()
        monitor = null
        resumed = false
    }

    fun dispatchEvent(event: MonitorEvent) {
        Apm.requireInstance.handlers.dispatch(this, event)
    }

    companion object
}
