/*
 * Downloads effect files by URL into a local directory and reads their width, height and byte size
 * into EffectInfo. Each URL maps to a fixed local path built from the root directory, a name
 * derived from the URL, and the text after its last dot, so a file already on disk skips the
 * download. Subclasses supply addDownloadTask, which runs the Task. DownloadTaskCallback turns the
 * task's success or error into callbacks, downloadVideoEffect bridges those into a suspended
 * result, and checkAndDownloadEffect exposes that result as LiveData.
 */
package com.lanlatix.weparty.roomtask.viewmodel

import app.common.data.ServerError as BaseServiceException
import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.BitmapUtils
import com.lanlatix.frame.util.NumberParser
import com.lanlatix.frame.util.isFileExist
import com.lanlatix.frame.util.mkdirIfNeed
import com.tencent.qgame.animplayer.AnimConfigManager
import com.tencent.qgame.animplayer.file.FileContainer
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import download.TaskListener
import app.log.Logger3 as Logger

abstract class VapcEffectViewModel : BaseViewModel() {
    /**
     * Reports the fixed local path on success rather than anything taken from the task, and passes
     * the error on to errorCallback; either callback may be null.
     */
    class DownloadTaskCallback(
        private val successCallback: ((String) -> Unit)?,
        private val localPath: String,
        private val errorCallback: ((BaseServiceException) -> Unit)?
    ) : TaskListener {
        override fun onError(task: Task, error: BaseServiceException) {
            super.onError(task, error)
            errorCallback?.invoke(error)
            Logger.d("EffectViewModel", "addDownloadTask, task:$task, error:$error")
        }

        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            successCallback?.invoke(localPath)
        }
    }

    abstract fun addDownloadTask(task: Task)

    private fun startDownload(
        url: String,
        localPath: String,
        completeCallback: ((String) -> Unit)?,
        errorCallback: ((BaseServiceException) -> Unit)?
    ) {
        // A file already present at the path counts as downloaded, so completeCallback runs at
        // once on the caller's thread.
        if (isFileExist(localPath)) {
            completeCallback?.invoke(localPath)
        } else {
            val taskName = NumberParser.toFileName(url)
            val task = Task(
                name = taskName,
                downloadUrl = url,
                savePath = localPath
            )
            task.taskCallbacks.addCallback(DownloadTaskCallback(completeCallback, localPath, errorCallback))
            addDownloadTask(task)
        }
    }

    suspend fun downloadVideoEffect(url: String): EffectInfo? {
        val localPath = url.getSavePath()
        // Both callbacks resume only while the continuation is still active, so a callback
        // arriving after cancellation is dropped. A download error resumes with null instead of
        // throwing, and on success the file is parsed on whatever thread fires the callback.
        return suspendCancellableCoroutine {
            startDownload(url, localPath, { result ->
                if (it.isActive) it.resume(parseLocalEffect(url, result))
            }, { error ->
                if (it.isActive) it.resume(null)
            })
        }
    }

    companion object {
        suspend fun getSaveDir(): String {
            val result = FilePath.rootDir() + File.separator
            // Only the directory creation runs on the IO dispatcher; the path string is built
            // beforehand and returned with its trailing separator.
            withContext(Dispatcher.io()) {
                result.mkdirIfNeed()
            }
            return result
        }

        suspend fun String.getSavePath(): String {
            val saveDir = getSaveDir()
            val fileName = NumberParser.toFileName(this)
            val suffix = this.split(".").last()
            val result = "$saveDir$fileName.$suffix"
            return result
        }
    }

    suspend fun checkIfNeedDownload(url: String): Boolean {
        val local = url.getSavePath()
        // Returns true only when no file exists at the derived path; a partially written file
        // would also count as present.
        return !isFileExist(local)
    }

    suspend fun parseEffect(url: String): EffectInfo? {
        return withContext(Dispatcher.io()) {
            val localPath = url.getSavePath()
            parseLocalEffect(url, localPath)
        }
    }

    fun parseLocalEffect(url: String, localPath: String): EffectInfo? {
        var effect: EffectInfo? = null
        if (isFileExist(localPath)) {
            try {
                // Any Throwable from sizing or vapc parsing leaves effect null, so callers get
                // null both for a missing file and for an unreadable one.
                val fileSize = BitmapUtils.fileSize(localPath)
                val config = AnimConfigManager.parseVapc(FileContainer(File(localPath)))
                val imageSize = BitmapUtils.imageSize(localPath)
                // Without a vapc config the size is taken from the file as an image.
                effect = EffectInfo(
                    url, localPath,
                    config?.width ?: imageSize.first,
                    config?.height ?: imageSize.second,
                    fileSize
                )
            } catch (t: Throwable) {
                Logger.i("EffectViewModel", "parseEffect return, for parseEffect fail, ${t.message}.")
            }
        } else {
            Logger.i("EffectViewModel", "parseEffect return, for localPath isn't exists.")
        }
        return effect
    }

    fun checkAndDownloadEffect(url: String): LiveData<EffectInfo?> {
        val liveData = MutableLiveData2<EffectInfo?>()
        // The coroutine lives in viewModelScope and stops with the ViewModel. The LiveData
        // receives null when the download or the parse fails.
        viewModelScope.launch {
            val effect = downloadVideoEffect(url)
            liveData.setLiveValue(effect)
        }
        return liveData
    }
}
