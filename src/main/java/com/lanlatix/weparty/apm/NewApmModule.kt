/*
 * Starts the APM library from a NewApmConfig and exposes its latest system-info snapshot as a
 * debug panel. initApm does nothing unless enable is set; otherwise it initializes ApmManager with
 * a sink that routes APM logs into the app logger, optionally adds the system-info plugin, then
 * starts. The plugin config is built lazily once, so the same instance serves both addPlugin and
 * the getPlugin lookup in getContent.
 */
package com.lanlatix.weparty.apm

import apm.core.ApmConfig
import apm.core.ApmManager
import apm.log.LogSink
import app.log.Logger3 as Logger
import com.lanlatix.frame.apm.utils.ApmLogLevel
import com.lanlatix.frame.apmnew.system.SystemInfoMonitorConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.debug.DebugInfoProvider
import com.lanlatix.weparty.webview.CommonWebViewClient

object NewApmModule : DebugInfoProvider {
    private const val TAG = "APM"

    /**
     * Sampled once, on first access; the monitor runs every 60 seconds and tags each event with
     * the current web view URL.
     */
    private val systemInfoMonitorPluginConfig = lazy {
        // 按当前时间戳取模，约六分之一的概率开启
        val enable = (System.currentTimeMillis() % 6L == 0L)
        Logger.info("tag_apm", "SystemInfoMonitorPlugin: enable: $enable")
        SystemInfoMonitorConfig(
            enabled = enable,
            intervalMillis = 60_000
        ) { _, _, event ->
            event.strKey6.set(CommonWebViewClient.currentUrl)
        }
    }

    private val systemInfoMonitorConfig: SystemInfoMonitorConfig
        get() = systemInfoMonitorPluginConfig.value

    private val apmLogRouter = ApmLogRouter()

    private class ApmLogRouter : LogSink {
        override fun log(level: ApmLogLevel, tag: String, msg: String, throwable: Throwable?) {
            // A throwable takes precedence over level; levels other than INFO and ERROR are
            // dropped.
            if (throwable != null) {
                Logger.errorWithThrowable(tag, throwable, msg)
                return
            }
            when (level) {
                ApmLogLevel.INFO -> Logger.info(tag, msg)
                ApmLogLevel.ERROR -> Logger.error(tag, msg)
                else -> Unit
            }
        }
    }

    fun initApm(config: NewApmConfig) {
        Logger.info("tag_apm", "init apm, config: $config")
        if (!config.enable) {
            return
        }
        val apmManager = ApmManager
        apmManager.init(
            ApmConfig(
                application = AppUtil.application,
                miniLogLevel = ApmLogLevel.DEBUG,
                logSink = apmLogRouter
            )
        )
        if (config.systemInfoPlugin) {
            apmManager.addPlugin(systemInfoMonitorConfig)
        }
        apmManager.start()
    }

    override val title: String = TAG

    override fun getContent(): String {
        val sb = StringBuilder()
        // Yields an empty string when the plugin was never added or has no record yet; sizes are
        // divided by 1024 to print MB, so a totalPss of 524288 shows as 512MB.
        ApmManager.getPlugin(systemInfoMonitorConfig)?.let {
            val record = it.lastRecord
            record?.let { aggregated ->
                sb.append(
                    """
                    FD: ${aggregated.maxFdCount} THREAD: ${aggregated.maxThreadCount}
                    Total: ${aggregated.maxPssInfo.totalPss / 1024}MB
                    Java: ${aggregated.maxPssInfo.javaHeap / 1024}MB Native: ${aggregated.maxPssInfo.nativeHeap / 1024}MB
                    Graphic: ${aggregated.maxPssInfo.graphics / 1024}MB Other: ${aggregated.maxPssInfo.privateOther / 1024}MB
                """.trimIndent()
                )
            }
        }
        return sb.toString()
    }
}
