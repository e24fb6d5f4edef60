/*
 * Queues items from any thread and passes them one at a time to a callback on the main dispatcher,
 * from a background loop that pauses for a fixed interval between checks. stop clears the queue
 * and cancels the loop.
 */
package com.lanlatix.weparty.message.util

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelayedListProcessor<T> {
    private val items = CopyOnWriteArrayList<T>()
    private var job: Job? = null

    fun addItem(item: T) {
        items.add(item)
    }

    // Hands at most one queued item to the action on the main thread per interval.
    fun startProcessing(interval: Long, action: (T) -> Unit) {
        // A second call while the loop is running is ignored, so the first call's interval and
        // action stay in effect.
        if (job?.isActive == true) return
        job = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                if (items.isNotEmpty()) {
                    val item = items.removeAt(0)
                    withContext(Dispatchers.Main) {
                        action(item)
                    }
                }
                // The delay runs even when the queue is empty, so a newly added item can wait up
                // to one interval before delivery.
                delay(interval)
            }
        }
    }

    fun stop() {
        items.clear()
        job?.cancel()
    }
}
