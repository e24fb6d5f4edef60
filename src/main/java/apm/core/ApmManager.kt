/*
 * Holds the single APM runtime. init stores the shared config and sets up logging, addPlugin
 * builds each enabled plugin, and start hooks into app lifecycle events and starts every plugin.
 * These calls must come in that order, guarded by a state that moves from IDLE to INITIALIZED to
 * STARTED. After start, process foreground and background changes update isForeground and are
 * passed on to all plugins, and each resumed activity updates currentActivity.
 */
package apm.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import apm.log.ApmLogger
import com.lanlatix.frame.apmnew.core.ApmState

object ApmManager {

    /**
     * Keyed by the config object itself, so at most one plugin is created per config.
     */
    private val plugins = mutableMapOf<PluginConfig<*>, ApmPlugin>()

    private var state = ApmState.IDLE
    /**
     * Set only by init; reading it, or application, before init throws because it is lateinit.
     */
    lateinit var commonConfig: ApmConfig

    var isForeground = false
    var currentActivity:String ?= null

    val application: Application
        get() = commonConfig.application

    // Prefers the configured provider, falls back to the last resumed activity
    val activityName: String ?
        get() = commonConfig.activityNameProvider?.invoke() ?: currentActivity

    /**
     * Allowed once, and only from IDLE; returns the manager so addPlugin calls can be chained.
     */
    fun init(config: ApmConfig): ApmManager {
        if (state != ApmState.IDLE) {
            throw IllegalStateException("can not call init when state is: $state")
        }
        state = ApmState.INITIALIZED
        this.commonConfig = config
        ApmLogger.level = config.miniLogLevel
        ApmLogger.sink = config.logSink
        return this
    }

    fun addPlugin(config: PluginConfig<*>): ApmManager {
        if (state != ApmState.INITIALIZED) {
            throw IllegalStateException("can not add module when state is: $state")
        }
        // Disabled configs are skipped without error, and adding a config that is already present
        // keeps the first plugin.
        if (config.isEnabled && !plugins.containsKey(config)) {
            plugins[config] = config.createPlugin(this.commonConfig)
        }
        return this
    }

    /**
     * Returns null when the config was never added or was disabled.
     */
    fun <T: ApmPlugin> getPlugin(config: PluginConfig<T>): T? {
        return plugins[config] as? T
    }

    fun registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // Stores the simple class name, which activityName falls back to.
            override fun onActivityResumed(activity: Activity) { currentActivity = activity.javaClass.simpleName }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                ApmLogger.debug("APM/Apm", "Enter Foreground")
                // The flag is set before plugins are notified, so they already see the new value.
                isForeground = true
                plugins.values.forEach {
                    it.onForeground()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                ApmLogger.debug("APM/Apm", "Enter Background")
                isForeground = false
                plugins.values.forEach {
                    it.onBackground()
                }
            }
        })
    }

    fun start() {
        ApmLogger.info("APM/Apm", "start all plugin")
        registerLifecycleObserver()
        registerActivityCallbacks()
        plugins.values.forEach {
            it.start()
        }
        // Setting STARTED last makes any later addPlugin or init call throw.
        state = ApmState.STARTED
    }
}
