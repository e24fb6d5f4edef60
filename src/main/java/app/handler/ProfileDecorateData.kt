package app.handler

import android.content.Context
import app.plugin.base.ApmPluginBase
import com.lanlatix.frame.apm.core.base.MonitorEvent
import handler.ApmHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The handlers an Apm holds: each plugin event and the context go to every handler in the order
 * they were added.
 */
class ProfileDecorateData {

    private val handlers = CopyOnWriteArrayList<ApmHandler>()

    fun add(handler: ApmHandler) {
        handlers += handler
    }

    fun onContext(context: Context) {
        handlers.forEach { it.onContext(context) }
    }

    fun dispatch(plugin: ApmPluginBase, event: MonitorEvent) {
        handlers.forEach { it.onMonitorEvent(plugin, event) }
    }

    /** A leak the memory leak plugin found, handed on as its event. */
    fun onLeak(plugin: ApmPluginBase, event: MonitorEvent) = dispatch(plugin, event)
}
