/*
 * Declares how callers obtain a resource file by URL, suspending until it is available. The
 * defaults give normal priority, a DefaultResType, no extra listener, reuse of an existing file
 * and ordinary queue placement.
 */
package com.lanlatix.frame.download.manager

import app.download.DefaultResType as DefaultTaskOptions
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import app.common.data.Result2
import app.download.listener.TaskListener

/**
 * The result is either the WeFile or a ServerError explaining the failure.
 */
interface ResourceDownloader {

    /**
     * @param url 文件下载地址
     * @param priority 下载优先级
     * @param forceDownload 是否强制下载。
     *
     * 是：不管文件是否已经存在，均进行下载
     *
     * 否：本地文件不存在则下载
     */
    suspend fun downloadResource(
        url: String, priority: TaskPriority = TaskPriority.NORMAL, resType: DownloadResType = DefaultTaskOptions(),
        listener: TaskListener? = null, forceDownload: Boolean = false, asPriority: Boolean = false
    ): Result2<WeFile>

}
