package com.lanlatix.weparty.image.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.log.Logger3
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.App
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoViewModel : BaseViewModel() {
    /**
     * Forwards a task's outcome to optional callbacks. The file passed on success is fixed at
     * construction, not read from the task.
     */
    private class DownloadCallback<T>(private val onSuccess: ((T) -> Unit)?, private val file: T, private val onFailure: ((ServerError) -> Unit)?) : TaskListener {
        override fun onComplete(task: Task) {
            super.onComplete(task)
            onSuccess?.invoke(file)
        }

        override fun onError(task: Task, error: ServerError) {
            super.onError(task, error)
            onFailure?.invoke(error)
            Logger3.info("tag_video_download", "addDownloadTask, task:$task, error:$error")
        }
    }

    private fun startDownload(
        url: String,
        onSuccess: ((WeFile) -> Unit)? = null,
        onFailure: ((ServerError) -> Unit)? = null
    ) {
        val urlCachePath = getUrlCachePath(url)
        val file = getStorageService().fileStorage.getFile(urlCachePath)
        // A file already at the URL's cache path counts as downloaded, so onSuccess runs
        // synchronously and no task is queued.
        if (file.exists()) {
            onSuccess?.invoke(file)
            return
        }
        val fileName = CharSequenceUtil.getFileName(url)
        val task = Task(fileName, url, urlCachePath)
        // The callback returns the handle resolved above, because the task writes to that same
        // cache path.
        task.listeners.add(DownloadCallback(onSuccess, file, onFailure))
        App.instance.downloadService.addTask(task)
    }

    /**
     * Download a file from the specified URL and return the result.
     *
     * @param url The URL of the file to be downloaded.
     * @return The Result2 object containing the downloaded file.
     */
    private suspend fun download(url: String): Result2<WeFile> = suspendCancellableCoroutine { cont ->
        startDownload(url, onSuccess = {
            if (cont.isActive) {
                // Resume only while active. A cancelled or already-resumed continuation is
                // skipped, since a second resume would throw.
                cont.resume(Result2.Success(it))
            }
        }, onFailure = {
            if (cont.isActive) {
                cont.resume(Result2.Failure(it))
            }
        })
    }

    /**
     * Downloads a video from the provided URL.
     *
     * @param url The URL of the video to be downloaded.
     * @return A LiveData object that contains the downloaded WeFile, or null on failure.
     */
    fun downloadVideo(url: String): LiveData<WeFile?> {
        val liveData = SingleLiveData<WeFile?>()
        // Runs in viewModelScope, so clearing the ViewModel cancels the wait and nothing is
        // posted.
        viewModelScope().launch {
            val result = download(url)
            // A failure posts null and its ServerError is dropped.
            postLiveData(liveData, result.dataOrNull())
        }
        return liveData
    }
}
