/*
 * Fetches effect files into a cache path derived from each URL and hands them to observers through
 * LiveData. startEffectDownload reuses an existing file or queues a Task on the app download
 * service; downloadEffect turns its callbacks into one suspending call that yields the file or
 * null. Each downloadResource variant launches that call in the view model scope and posts the
 * result once.
 */
package com.lanlatix.weparty.effect

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.weparty.App
import app.common.data.ServerError
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.download.listener.TaskListener
import app.log.Logger3 as Logger
import kotlin.coroutines.resume

class EffectViewModel : BaseViewModel() {

    /**
     * The file handed to onSuccess is the one resolved before the task was queued, not read back
     * from the task.
     */
    private class DownloadCallback(
        private val onSuccess: ((WeFile) -> Unit)?,
        private val file: WeFile,
        private val onFailure: ((ServerError) -> Unit)?
    ) : TaskListener {
        override fun onComplete(task: Task) {
            super.onComplete(task)
            onSuccess?.invoke(file)
        }

        override fun onError(task: Task, error: ServerError) {
            super.onError(task, error)
            onFailure?.invoke(error)
            Logger.e("EffectViewModel", "addDownloadTask, task:${task}, error:${error}")
        }
    }

    private fun startEffectDownload(
        effectUrl: String,
        filePath: String,
        priority: TaskPriority,
        onSuccess: ((WeFile) -> Unit)?,
        onFailure: ((ServerError) -> Unit)?
    ) {
        val downloadFile = getStorageService().fileStorage.getFile(filePath)
        // A file already at the path counts as downloaded, so no task is queued and onSuccess runs
        // at once, before the caller suspends.
        if (downloadFile.exists()) {
            onSuccess?.invoke(downloadFile)
            return
        }
        // The task id depends on the URL only.
        val taskId = effectUrl.toTaskId()
        val task = Task(taskId, effectUrl, filePath, TaskPriority.normalize(priority)).apply {
            listeners.addListener(DownloadCallback(onSuccess, downloadFile, onFailure))
        }
        addDownloadTask(task)
    }

    fun addDownloadTask(task: Task) {
        App.instance.downloadService.addTask(task)
    }

    private suspend fun downloadEffect(
        effectUrl: String,
        priority: TaskPriority
    ): WeFile? = suspendCancellableCoroutine { continuation ->
        val filePath = effectUrl.getUrlCachePath()
        startEffectDownload(
            effectUrl,
            filePath,
            priority,
            onSuccess = { file ->
                if (continuation.isActive) {
                    continuation.resume(file)
                }
            },
            onFailure = {
                if (continuation.isActive) {
                    // Failure becomes null, so callers get one nullable result; the error itself
                    // is only logged by DownloadCallback.
                    continuation.resume(null)
                }
            }
        )
    }

    fun downloadResource(
        url: String,
        priority: TaskPriority
    ): LiveData<WeFile?> {
        val liveData = SingleLiveData<WeFile?>()
        // The LiveData stays empty until the download settles; if the scope is cancelled first,
        // nothing is posted.
        getOrCreateScope().launch {
            val file = downloadEffect(url, priority)
            liveData.updateLiveData(file)
        }
        return liveData
    }

    fun downloadResource(
        effectUrl: String,
        effectAnimType: Int,
        priority: TaskPriority
    ): LiveData<EffectSaveResource> {
        val liveData = SingleLiveData<EffectSaveResource>()
        getOrCreateScope().launch {
            val type = EffectAnimType.fromType(effectAnimType)
            // An unrecognised type, where fromType returns null, skips the download and posts a
            // null file together with the original type value.
            if (type != null) {
                val weFile = downloadEffect(effectUrl, priority)
                liveData.updateLiveData(EffectSaveResource(weFile, effectAnimType))
            } else {
                liveData.updateLiveData(EffectSaveResource(null, effectAnimType))
            }
        }
        return liveData
    }

    companion object
}
