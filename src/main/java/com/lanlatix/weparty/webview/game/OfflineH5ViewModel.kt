/*
 * Downloads a zipped offline H5 bundle, unpacks it into a named directory under
 * FilePath.rootDir(), and reports the local index.html path through LiveData. getOfflineH5Url
 * works on the IO dispatcher and first decides whether an already unpacked copy can be reused, by
 * comparing a hash of the URL path stored in url_path_md5.txt. Otherwise downloadZip suspends on a
 * task queued on App.instance.downloadService, and unzipOfflineH5 then extracts the zip, checks
 * for index.html, writes the hash marker and deletes the zip. Download progress goes out on the
 * shared downloadLiveData keyed by URL, while each getOfflineH5Url call gets its own result
 * LiveData.
 */
package com.lanlatix.weparty.webview.game

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.closeQuietly
import com.lanlatix.frame.util.createOrExistsDir
import com.lanlatix.frame.util.createOrExistsDirByPath
import com.lanlatix.frame.util.createOrExistsFile
import com.lanlatix.frame.util.deleteDir
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getPathFromUrl
import com.lanlatix.frame.util.hashOf
import com.lanlatix.weparty.App
import com.lanlatix.weparty.storage.file.FilePath
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.log.Logger3 as Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class OfflineH5ViewModel : BaseViewModel() {

    /**
     * Each value pairs the zip URL with (progress, current bytes, total bytes); a start emits (0,
     * 0, 0).
     */
    val downloadLiveData: MutableLiveData<Pair<String, Triple<Int?, Long, Long>>> = MutableLiveData()

    companion object {
        // The returned path ends with a separator, so callers append names to it directly; the
        // directory is created on the IO dispatcher before returning.
        suspend fun getSaveDir(): String {
            val rootDir = FilePath.rootDir() + File.separator
            withContext(Dispatcher.io()) {
                rootDir.createOrExistsDirByPath()
            }
            return rootDir
        }

        suspend fun getSaveZipPath(url: String): String {
            val filePath = getSaveDir()
            val fileName = url.getPathFromUrl().hashOf()
            val zip = url.split(".").last()
            return "$filePath$fileName.$zip"
        }
    }

    private fun enqueueTask(task: Task) {
        App.instance.downloadService.enqueue(task)
    }

    private fun addDownloadTask(
        url: String,
        savePath: String,
        priority: TaskPriority,
        onStart: (() -> Unit)? = null,
        onProgress: ((Int?, Long, Long) -> Unit)? = null,
        onComplete: ((filePath: String) -> Unit)? = null,
        onError: ((error: ServerError) -> Unit)? = null
    ) {
        // The id is the hash of the full URL, so requests for the same URL produce tasks with
        // equal ids.
        val taskId = url.hashOf()
        val task = Task(
            id = taskId,
            url = url,
            savePath = savePath,
            priority = TaskPriority.normalize(priority),
        )
        task.listeners.add(object : TaskListener {
            override fun onProgress(task: Task, progress: Int?, current: Long, total: Long) {
                onProgress?.invoke(progress, current, total)
            }

            override fun onStart(task: Task) {
                onStart?.invoke()
            }

            override fun onComplete(task: Task) {
                // This reports the savePath passed to addDownloadTask, not a path read from the
                // task.
                onComplete?.invoke(savePath)
            }

            override fun onError(task: Task, error: ServerError) {
                Logger.e("OfflineH5ViewModel", "addDownloadTask, task:$task, error:$error")
                onError?.invoke(error)
            }
        })
        enqueueTask(task)
    }

    private suspend fun downloadZip(url: String, priority: TaskPriority): String? {
        val zipFilePath = getSaveZipPath(url)
        val zipFile = File(zipFilePath)
        // An existing zip is returned at once, so no progress is emitted for it.
        if (zipFile.exists()) return zipFilePath
        // This suspends until the listener calls onComplete or onError. The isActive checks keep a
        // cancelled or already resumed continuation from being resumed again. No cancellation
        // handler is registered, so cancelling the caller leaves the queued task with the download
        // service.
        return suspendCancellableCoroutine { continuation ->
            addDownloadTask(
                url = url,
                savePath = zipFilePath,
                priority = priority,
                onStart = {
                    downloadLiveData.emit(
                        Pair(
                            first = url,
                            second = Triple(0, 0L, 0L)
                        ),
                        false
                    )
                },
                onProgress = { progress, current, total ->
                    downloadLiveData.emit(
                        Pair(
                            first = url,
                            second = Triple(progress, current, total)
                        ),
                        false
                    )
                },
                onComplete = { localPath ->
                    if (continuation.isActive) {
                        continuation.resume(localPath)
                    }
                },
                onError = {
                    if (continuation.isActive) {
                        // Failure resumes with null, which getOfflineH5Url passes on as a failed
                        // result.
                        continuation.resume(null)
                    }
                }
            )
        }
    }

    /**
     * @param zipUrl 需要加载的URL
     * @param targetDirName 本地用什么目录名解压文件
     * @param reloadOffLineFile 是否需要重新下载
     *
     * 以下情况会重新下载zip包
     * 1、reloadOffLineFile为true
     * 2、index.html不存在或shouldDownload为true，且url_path_md5.txt不存在
     * 3、index.html不存在或shouldDownload为true，且url_path_md5.txt中存的url path的md5和url中的不一致
     * zip 已经存在时直接使用，不再下载
     *
     * @return first-成功后返回"index.html"路径,失败返回空
     */
    fun getOfflineH5Url(
        zipUrl: String,
        targetDirName: String,
        priority: TaskPriority,
        shouldDownload: Boolean,
        reloadOffLineFile: Boolean
    ): LiveData<Pair<String?, Boolean>> {
        // needDownload starts as shouldDownload and becomes the second element of the emitted
        // pair. The marker check below may overwrite it.
        val liveData = SingleLiveData<Pair<String?, Boolean>>()
        var needDownload = shouldDownload
        getOrCreateScope().launch {
            withContext(Dispatcher.io()) {
                // The cached zip is deleted so that downloadZip cannot reuse it and must fetch a
                // fresh copy.
                if (reloadOffLineFile) {
                    val zipFilePath = getSaveZipPath(zipUrl)
                    zipFilePath.deleteIfExists()
                }
                val saveDir = getSaveDir()
                val unZipDir = saveDir + targetDirName + File.separator
                val pathFile = File("${unZipDir}url_path_md5.txt")
                val indexFile = File("${unZipDir}index.html")
                // Fast path: when index.html exists and neither flag asks for a download, the
                // existing path is emitted without reading the marker.
                if (indexFile.exists() && !needDownload && !reloadOffLineFile) {
                    liveData.emit(Pair(indexFile.path, false))
                } else {
                    // A matching marker reuses the unpacked copy even when shouldDownload was
                    // true. In that case the pair's second element becomes false.
                    if (pathFile.exists() && !reloadOffLineFile) {
                        needDownload = needsDownload(pathFile, zipUrl)
                        if (!needDownload) {
                            liveData.emit(Pair(indexFile.path, needDownload))
                            return@withContext
                        }
                    }
                    val zipFile = downloadZip(zipUrl, priority)
                    // A null result from downloadZip is emitted as (null, needDownload).
                    if (zipFile.isNullOrEmpty()) {
                        liveData.emit(Pair(zipFile, needDownload))
                    } else {
                        // unzipOfflineH5 can also return null, which is emitted the same way.
                        val fileUrl = unzipOfflineH5(zipUrl, zipFile, targetDirName)
                        liveData.emit(Pair(fileUrl, needDownload))
                    }
                }
            }
        }
        return liveData
    }

    /**
     * Returns true when the marker is missing or unreadable, when reading fails, or when its first
     * line differs from the current path hash. Returns false on a match, or when the hash is
     * empty. For example, a marker "abc" with a path hash "abc" gives false, while an empty marker
     * file reads as a null line and gives true.
     */
    private fun needsDownload(pathFile: File, url: String): Boolean {
        val path = url.getPathFromUrl()
        val pathMd5 = path.hashOf()
        return if (pathFile.exists() && pathFile.canRead()) {
            var fileReader: FileReader? = null
            var bufferReader: BufferedReader? = null
            try {
                fileReader = FileReader(pathFile)
                bufferReader = BufferedReader(fileReader)
                bufferReader.readLine()
                    .let { !TextUtils.isEmpty(pathMd5) && pathMd5 != it }
            } catch (e: IOException) {
                true
            } finally {
                fileReader.closeQuietly()
                bufferReader.closeQuietly()
            }
        } else {
            true
        }
    }

    /**
     * @param directoryName 需要用什么目录名保存文件
     * @param url 下载过来的url 用来存md5值
     * @param zipFilePath zip文件路径
     *
     * @return 成功后返回"index.html"路径,失败返回空
     */
    private suspend fun unzipOfflineH5(url: String, zipFilePath: String, directoryName: String): String? {
        val saveDir = getSaveDir()
        val unZipDir = saveDir + directoryName + File.separator
        val unZipPath = File(unZipDir)
        val pathFile = File("${unZipDir}url_path_md5.txt")
        val indexFile = File("${unZipDir}index.html")

        // The old directory is wiped before extraction, so files and the marker from an earlier
        // bundle never mix with the new one.
        unZipPath.deleteDir()
        unZipPath.createOrExistsDir()

        val isUnzipSuc =ZipUtil.unzipFile(File(zipFilePath), unZipPath)
        // A zip that fails to extract is deleted, so the next request downloads it again instead
        // of reusing the archive.
        if (!isUnzipSuc) {
            zipFilePath.deleteIfExists()
            return null
        }
        // A bundle with no index.html at the top of the directory counts as a failure, and both
        // the zip and the directory are removed.
        if (!indexFile.exists()) {
            zipFilePath.deleteIfExists()
            unZipPath.deleteDir()
            return null
        }
        pathFile.createOrExistsFile()
        var fileWriter: Writer? = null
        try {
            // Passing false overwrites the marker, so it holds a single line, the path hash, which
            // needsDownload compares against.
            fileWriter = FileWriter(pathFile, false)
            fileWriter.append(url.getPathFromUrl().hashOf())
            fileWriter.flush()
            return indexFile.path
        } catch (e: Exception) {
            return null
        } finally {
            fileWriter.closeQuietly()
            // The zip is deleted on success as well as failure, so after a successful run only the
            // unpacked directory remains.
            zipFilePath.deleteIfExists()
        }
    }
}
