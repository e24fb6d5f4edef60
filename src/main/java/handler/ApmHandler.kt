package handler

import android.content.Context
import app.plugin.base.ApmPluginBase
import com.lanlatix.frame.apm.core.base.MonitorEvent

/**
 * Receives what the old APM's plugins report (Apm.Builder.addHandler).
 */
open class ApmHandler {

    open fun onContext(context: Context) {}

    open fun onMonitorEvent(plugin: ApmPluginBase, event: MonitorEvent) {}
}
