package lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The debug floats that listen to activity and fragment callbacks; the float kit's lifecycle
 * handler tells each of them.
 */
object CallbackRegistry {
    private val listeners = CopyOnWriteArrayList<FloatLifecycleListener>()

    fun register(listener: FloatLifecycleListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: FloatLifecycleListener) {
        listeners.remove(listener)
    }

    fun getListeners(): List<FloatLifecycleListener> = listeners
}
