/*
 * Callbacks for a download Task's start, progress (optionally per chunk), completion and error;
 * each defaults to doing nothing.
 */
package app.download.listener

import app.common.data.ServerError
import com.lanlatix.frame.download.task.Task

interface TaskListener {
    fun onStart(task: Task) {}
    fun onProgress(task: Task, chunkIndex: Int?, current: Long, total: Long) {}
    fun onComplete(task: Task) {}
    fun onError(task: Task, error: ServerError) {}
}
