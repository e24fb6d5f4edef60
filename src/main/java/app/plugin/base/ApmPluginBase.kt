package app.plugin.base

import android.content.Context

/**
 * A plugin of the old APM (Apm): it gets the context in setup (true when it started), is started
 * when Apm starts, and sees each uncaught exception before the process dies.
 */
abstract class ApmPluginBase {

    open fun setup(context: Context): Boolean = false

    open fun start() {}

    open fun release() {}

    open fun handleException(thread: Thread, e: Throwable) {}
}
