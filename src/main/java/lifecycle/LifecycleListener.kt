/*
 * Callbacks for resume, pause and destroy events.
 */
package lifecycle

interface LifecycleListener {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
