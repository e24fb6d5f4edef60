/*
 * Downloads effect video files by URL through the shared resource downloader and turns a local
 * copy into an EffectInfo carrying the URL, local path, width, height and duration. Callers either
 * observe the LiveData from checkAndDownloadEffect or call the suspend functions directly.
 * downloadAndParseVapc downloads first and then hands the path to parseLocalEffect, while
 * parseEffect only looks at the URL's cache path and never downloads. File checks and parsing run
 * on the IO dispatcher, and failures come back as null.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.log.Logger3
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.isFileExistsByPath
import com.tencent.qgame.animplayer.AnimConfigManager
import com.tencent.qgame.animplayer.file.FileContainer
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  vapc特效 viewmodel
 *  基类
 */
abstract class VapcEffectViewModel : BaseViewModel() {

    companion object {}

    /**
     * 检查文件是否需要下载
     */
    suspend fun checkIfNeedDownload(url: String): Boolean {
        return withContext(Dispatcher.io()) {
            // True when no file exists at the cache path the URL maps to; an existing file is not
            // otherwise checked.
            !isFileExistsByPath(url.getUrlCachePath())
        }
    }

    /**
     * 初始化下载Effect
     * @param url 特效真实url
     * @return LiveData
     */
    fun checkAndDownloadEffect(url: String): LiveData<EffectInfo?> {
        val resultLive = SingleLiveData<EffectInfo?>()
        // Runs in the view model's own scope, so the returned LiveData gets the result later, null
        // on any download or parse failure.
        getOrCreateScope().launch {
            val result = loadEffect(url)
            resultLive.postResult(result)
        }
        return resultLive
    }

    /**
     * 真正下载和解析逻辑
     * @param url 特效真实url
     */
    suspend fun loadEffect(url:String): EffectInfo? {
        return downloadAndParseVapc(url)
    }

    suspend fun downloadAndParseVapc(
        url: String,
        priority:TaskPriority = TaskPriority.NORMAL,
    ): EffectInfo? {
        val downloadResult = getResourceDownloader().downloadResource(url,priority)
        // A Failure returns null at once; a Success gives its path through use(), and that path
        // may still be null or empty.
        val downloadPath = when (downloadResult) {
            is Result2.Success -> downloadResult.data.use()
            is Result2.Failure -> return null
        }
        if (downloadPath.isNullOrEmpty()) return null
        return parseLocalEffect(url, downloadPath)
    }

    /**
     * 仅异步解析 Effect， 不下载， 如果没有，返回空
     * @param url
     */
    suspend fun parseEffect(url: String): EffectInfo? {
        return withContext(Dispatcher.io()) {
            val localPath = url.getUrlCachePath()
            val file = getStorageService().fileStorage.getFile(localPath)
            if (!file.exists()) {
                return@withContext null
            }
            // parseLocalEffect checks that the file exists again before it reads anything.
            parseLocalEffect(url, localPath)
        }
    }

    suspend fun parseLocalEffect(url: String, localPath: String): EffectInfo? {
        return withContext(Dispatcher.io()) {
            if (!isFileExistsByPath(localPath)) {
                Logger3.info("EffectViewModel", "parseEffect return, for localPath isn't exists.")
                return@withContext null
            }
            try {
                // An exception from reading the duration, the config or the size is caught below
                // and gives null instead of a partial EffectInfo.
                val duration = UriUtils.getVideoDuration(localPath)
                val config = AnimConfigManager.parseVapc(FileContainer(File(localPath)))
                val size = UriUtils.getVideoSize(localPath)
                // 优先使用vapc配置中的宽高，否则取视频宽高
                EffectInfo(
                    url,
                    localPath, config?.width ?: size.first,
                    config?.height ?: size.second,
                    duration
                )
            } catch (e: Throwable) {
                Logger3.info("EffectViewModel", "parseEffect return, for parseEffect fail, ${e.message}.")
                null
            }
        }
    }
}
