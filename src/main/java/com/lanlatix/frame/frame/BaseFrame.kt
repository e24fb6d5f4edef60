package com.lanlatix.frame.frame

import android.os.Handler
import android.os.Looper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's managers and services: keeps the registered listeners and notifies them on
 * the calling thread. A listener is kept once however often it is added; listeners may add or
 * remove listeners while being notified. It is also the scope its work is launched in: on the main
 * thread unless a launch names another dispatcher, and one failed job does not cancel the others.
 */
abstract class BaseFrame<T> : IFrame<T>, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.main()) {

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

    fun isListenerEmpty(): Boolean = listeners.isEmpty()

    fun notifyCallbacks(action: (T) -> Unit) = notifyListeners(action)

    /**
     * The context this frame's own work runs in.
     */
    fun frameContext(): CoroutineContext = coroutineContext

    /**
     * Runs runnable on the main thread after delayMs.
     */
    fun scheduleRunnable(runnable: Runnable, delayMs: Long) {
        mainHandler.postDelayed(runnable, delayMs)
    }

    fun removeRunnable(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
