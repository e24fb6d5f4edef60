/*
 * Plugins must implement start; the foreground and background hooks default to doing nothing.
 */
package apm.core

interface ApmPlugin {
    fun onForeground() {

    }
    fun onBackground() {

    }
    fun start()
}
