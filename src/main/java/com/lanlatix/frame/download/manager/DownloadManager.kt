/*
 * Resolves a URL to a locally cached WeFile. It returns the cached file when it exists unless
 * forceDownload is set. Otherwise it queues a Task in DownloadService and suspends until a
 * listener reports completion or error. ResourceListener bridges these callbacks to the coroutine
 * by resuming its continuation at most once. On cancellation, the listeners are detached both from
 * the local task and from whatever task the service holds under the same id. One lazily created
 * instance is shared through getResourceDownloader.
 */
package com.lanlatix.frame.download.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.util.toTaskId
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import app.download.listener.TaskListener
import app.log.Logger3

private const val TAG = "tag_download_resource"

private val resourceDownloader by lazy { DownloadManager() }

/** The process's resource downloader (files cached under their URL). */
fun getResourceDownloader(): ResourceDownloader = resourceDownloader

class DownloadManager : ResourceDownloader {

    override suspend fun downloadResource(
        url: String, priority: TaskPriority, resType: DownloadResType,
        listener: TaskListener?, forceDownload: Boolean, asPriority: Boolean
    ): Result2<WeFile> {
        // An empty URL fails at once with CommonDataNullError, before any path is computed or task
        // is queued.
        if (url.isEmpty()) {
            return Result2.Failure(CommonDataNullError())
        }
        val savePath = url.getUrlCachePath()
        val file = getStorageService().fileStorage.getFile(savePath)
        // Example: with forceDownload false and the file present, no task is queued. With
        // forceDownload true, the download always runs into the same cache path.
        return if (!forceDownload && file.exists()) {
            Logger3.d(TAG, "downloadResource, file exists, path:$savePath")
            Result2.Success(file)
        } else {
            addDownloadResourceTaskSuspend(file, savePath, url, priority, resType, listener, asPriority)
        }
    }

    suspend fun addDownloadResourceTaskSuspend(
        file: WeFile, savePath: String, url: String, priority: TaskPriority, resType: DownloadResType,
        listener: TaskListener?, asPriority: Boolean
    ): Result2<WeFile> = suspendCancellableCoroutine { cont ->
        val id = url.toTaskId()

        val task = Task(id, url, savePath, TaskPriority.normalize(priority), resType)

        if (AppBaseHolder.isDebug) {
            Logger3.d(TAG, "addDownloadResourceTask, start download, url:$url, task:$task")
        }

        val tl = ResourceListener(cont, file)
        task.listeners.add(tl)
        listener?.apply { task.listeners.add(this) }

        // asPriority only picks which DownloadService method receives the task. The listeners are
        // attached before either call.
        if (asPriority) {
            DownloadService.getInstance().addPriorityTask(task)
        } else {
            DownloadService.getInstance().addTask(task)
        }

        // On cancellation, detach the listeners from the local task and from the task held by the service
        cont.invokeOnCancellation {
            task.listeners.remove(tl)
            // The service may hold a different Task instance under this id, so the listener is
            // removed there as well as from the local one.
            DownloadService.getInstance().getTask(id)?.listeners?.remove(tl)
            listener?.apply {
                task.listeners.remove(this)
                DownloadService.getInstance().getTask(id)?.listeners?.remove(this)
            }
        }
    }

    /**
     * tryResume and completeResume are internal coroutine APIs, hence the opt-in.
     */
    @OptIn(InternalCoroutinesApi::class)
    class ResourceListener(
        private val cont: CancellableContinuation<Result2<WeFile>>,
        private val file: WeFile
    ) :
        TaskListener {
        /**
         * Progress and start only reach the interface defaults. The continuation waits solely for
         * complete or error.
         */
        override fun onProgress(task: Task, chunkIndex: Int?, downloaded: Long, total: Long) {
            super.onProgress(task, chunkIndex, downloaded, total)
        }

        override fun onStart(task: Task) {
            super.onStart(task)
        }

        override fun onComplete(task: Task) {
            super.onComplete(task)
            // tryResume yields a token only while the continuation is still active, so a late or
            // repeated callback after cancellation or an earlier resume does nothing instead of
            // throwing.
            cont.tryResume(Result2.Success(file))?.let { cont.completeResume(it) }
            if (AppBaseHolder.isDebug) {
                Logger3.d(TAG, "addDownloadResourceTask, download success, task:$task")
            }
        }

        override fun onError(task: Task, error: ServerError) {
            super.onError(task, error)
            cont.tryResume(Result2.Failure(error))?.let { cont.completeResume(it) }
            // Errors are logged in every build, while success is logged only in debug builds.
            Logger3.e(TAG, "addDownloadResourceTask, task:$task, error:$error")
        }
    }
}
