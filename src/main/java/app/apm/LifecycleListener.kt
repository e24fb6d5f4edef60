/*
 * Apm calls onInit after plugin setup and onStart after plugin start.
 */
package app.apm

public interface LifecycleListener {
    public fun onStart()

    public fun onInit()
}
