package com.lanlatix.frame.frame

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's managers and services: keeps the registered listeners and notifies them on
 * the calling thread. A listener is kept once however often it is added; listeners may add or
 * remove listeners while being notified.
 */
abstract class BaseFrame<T> : IFrame<T> {

    private val listeners = CopyOnWriteArrayList<T>()

    override fun addListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    override fun removeAllListeners() {
        listeners.clear()
    }

    fun notifyListeners(action: (T) -> Unit) {
        for (listener in listeners) {
            action(listener)
        }
    }

    fun notifyCallbacks(action: (T) -> Unit) = notifyListeners(action)
}
