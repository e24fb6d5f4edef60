/*
 * Releases Releasable objects on the main looper in batches: a main-thread enqueue adds to a
 * pending list and posts one drain, and a call from any other thread releases at once. The drain
 * swaps the pending and draining lists under the lock and then releases outside it, so new
 * enqueues can proceed meanwhile. remove2 withdraws an item that has not yet been drained.
 */
package app.svga.support

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread

class ReleaseQueue {
    interface Releasable {
        fun release()
    }

    private val lock = Any()
    private var handler = Handler(Looper.getMainLooper())
    private var pending: MutableList<Releasable> = ArrayList()
    private var draining: MutableList<Releasable> = ArrayList()

    // Swaps the pending list out under the lock and releases its items
    private val drainTask = Runnable {
        val swap: MutableList<Releasable> = synchronized(lock) {
            val temp = draining
            draining = pending
            pending = temp
            draining
        }
        val n = swap.size
        for (i in 0 until n) {
            draining[i].release()
        }
        draining.clear()
    }

    @AnyThread
    fun remove2(releasable: Releasable?) {
        synchronized(lock) {
            pending.remove(releasable)
        }
    }

    private val isMainThread: Boolean
        get() = Looper.getMainLooper().thread === Thread.currentThread()

    @AnyThread
    fun enqueue(releasable: Releasable) {
        if (!isMainThread) {
            releasable.release()
            return
        }
        val needSchedule: Boolean = synchronized(lock) {
            if (pending.contains(releasable)) {
                // This return leaves enqueue from inside synchronized, so a duplicate never posts.
                return // already enqueued
            }
            pending.add(releasable)
            // Only the first item of a batch posts; three enqueues before the drain runs post
            // once.
            pending.size == 1
        }
        if (needSchedule) {
            handler.post(drainTask)
        }
    }
}
