/*
 * Keeps one queue of module download tasks and processes only its head, using the shared
 * background handler from the util helpers. enqueue places a new or repeated module directly
 * behind the head and starts processing when the queue holds exactly one task. A single runnable
 * then looks at the head: it starts an idle task, drops a finished one, and otherwise schedules
 * another check. enqueue and the runnable both hold the queue's lock, and downloadNext cancels any
 * pending check before posting a new one.
 */
package com.lanlatix.frame.aab.download

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.AabModule
import com.lanlatix.frame.aab.util.cancelRunnable
import com.lanlatix.frame.aab.util.runDelayed

import java.util.LinkedList

internal class ModuleDownloader : Downloader {

    companion object {
        private const val TAG = "tag_aab_download"
    }

    private val taskQueue: LinkedList<DownloadTask> = LinkedList()
    /**
     * Created lazily and only once, so the same instance reaches both cancelRunnable and
     * runDelayed; removeCallbacks removes posts by that instance.
     */
    private val runnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                synchronized(taskQueue) {
                    AAB.log("tag_aab_download", "runnable")
                    if (taskQueue.isEmpty()) return
                    val firstTask = taskQueue.peekFirst() ?: return
                    AAB.log("tag_aab_download", "runnable, firstTask:$firstTask")
                    when (firstTask.state) {
                        DownloadState.DOWNLOADING -> {
                            // The head is dropped only once its download reports done and the
                            // queue is then checked again straight away; otherwise it is checked
                            // again at the retry interval.
                            if (firstTask.isDone) {
                                firstTask.release()
                                taskQueue.poll()
                                // When this runs on the handler thread with no delay, the runnable
                                // runs again inline. The monitor is reentrant, so the new head is
                                // examined right away.
                                downloadNext(DownloadType.LAST_FINISHED)
                            } else {
                                downloadNext(DownloadType.INTERVAL_TRY)
                            }
                        }
                        DownloadState.FINISHED -> {
                            taskQueue.poll()
                            downloadNext(DownloadType.LAST_FINISHED)
                        }
                        // This branch only starts the task and schedules no further check itself.
                        DownloadState.IDLE -> firstTask.run()
                        else -> {
                            if (taskQueue.isNotEmpty()) {
                                downloadNext(DownloadType.INTERVAL_TRY)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun enqueue(module: AabModule) {
        synchronized(taskQueue) {
            AAB.log(TAG, "download, module:$module")
            val task = DownloadTask(module)
            val index: Int = taskQueue.indexOf(task)
            // A matching task behind the head moves up to second place. For example, [A, B, C]
            // plus C becomes [A, C, B]. A match at the head (index 0) is left where it is.
            if (index > 0) {
                taskQueue.removeAt(index)
                taskQueue.add(1, task)
            } else if (index == -1) {
                if (taskQueue.isEmpty()) {
                    taskQueue.addFirst(task)
                } else {
                    taskQueue.add(1, task)
                }
            }
            // Processing starts when the queue holds exactly one task, such as after the first
            // enqueue. With more tasks, the check chain already scheduled carries on.
            if (taskQueue.size == 1) {
                downloadNext(DownloadType.INITIATIVE)
            }
        }
    }

    /**
     * INTERVAL_TRY waits 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes. Every other type
     * passes a zero delay.
     */
    override fun downloadNext(type: DownloadType) {
        AAB.log(TAG, "downloadNext, type:$type")
        cancelRunnable(runnable)
        runDelayed(runnable, if (type == DownloadType.INTERVAL_TRY) 20 * 60 * 1000L else 0L)
    }
}
