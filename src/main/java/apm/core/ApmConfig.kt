/*
 * Bundles the settings that ApmManager.init applies: the minimum log level, the log sink, a
 * handler and an activity name source.
 */
package apm.core

import android.app.Application
import android.os.Handler
import apm.log.LogSink
import com.lanlatix.frame.apm.utils.ApmLogLevel

class ApmConfig(
    val application: Application,
    val miniLogLevel: ApmLogLevel = ApmLogLevel.INFO,
    val logSink: LogSink ?= null,
    val handler: Handler ?= null,
    val activityNameProvider: (() -> String)? = null
)
