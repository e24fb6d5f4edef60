/*
 * Configures the repeating system-info task, which is enabled by default and runs every minute
 * unless told otherwise, and builds a SystemInfoMonitorPlugin from the shared ApmConfig and
 * itself.
 */
package com.lanlatix.frame.apmnew.system

import apm.core.ApmConfig
import callback.ReportCallback
import com.lanlatix.frame.apmnew.loop.RepeatTaskConfig
import java.util.concurrent.TimeUnit

class SystemInfoMonitorConfig(
    enabled: Boolean = true,
    intervalMillis: Long = TimeUnit.MINUTES.toMillis(1L),
    val topCount: Int = 10,
    val retryCount: Int = 3,
    val callback: ReportCallback<SystemInfoMonitorPlugin, SystemInfoAggregate, SystemInfoStatEvent, Unit>? = null,
) : RepeatTaskConfig<SystemInfoMonitorPlugin>(enabled) {
    /**
     * Overrides the parent's interval with the constructor argument, which defaults to 60000 ms.
     */
    override val intervalMillis: Long = intervalMillis

    override fun createPlugin(commonConfig: ApmConfig): SystemInfoMonitorPlugin {
        return SystemInfoMonitorPlugin(commonConfig, this)
    }
}
