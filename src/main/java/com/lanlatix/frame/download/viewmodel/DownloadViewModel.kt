/*
 * Starts a resource download on the view model's coroutine scope and hands the outcome to the UI
 * through one-shot live data. The caller gets the LiveData at once; when the download ends, a
 * success posts the downloaded file and a failure posts null, so observers cannot tell failure
 * causes apart.
 */
package com.lanlatix.frame.download.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.manager.getResourceDownloader
import app.download.DefaultResType as DefaultTaskOptions
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import app.common.data.Result2
import app.download.listener.TaskListener
import kotlinx.coroutines.launch

class DownloadViewModel : BaseViewModel() {
    fun downloadResource(
        url: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: DownloadResType = DefaultTaskOptions(),
        listener: TaskListener? = null,
        instant: Boolean = false,
    ): LiveData<WeFile?> {
        val liveData = SingleLiveData<WeFile?>()
        getOrCreateScope().launch {
            // Only url, priority, resType, listener and instant come from the caller; the fifth
            // argument is always passed as false.
            val result = getResourceDownloader().downloadResource(url, priority, resType, listener, false, instant)
            val resource = when (result) {
                is Result2.Success -> result.data
                is Result2.Failure -> null
            }
            liveData.postUiIfActive(resource)
        }
        return liveData
    }
}
