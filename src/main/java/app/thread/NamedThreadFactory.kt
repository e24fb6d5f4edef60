/*
 * Wraps the default thread factory, naming each thread baseName plus a counter starting at zero
 * (for example worker-0, then worker-1) and applying a fixed priority; AtomicInteger keeps numbers
 * distinct under concurrent creation.
 */
package app.thread

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val baseName: String, private val priority: Int) : ThreadFactory {
    private val delegate: ThreadFactory = Executors.defaultThreadFactory()
    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        val thread = this.delegate.newThread(r)
        thread.setName(this.baseName + "-" + this.threadCounter.getAndIncrement())
        thread.setPriority(this.priority)
        return thread
    }
}
