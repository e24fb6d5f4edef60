package com.lanlatix.frame.storage.file

import androidx.annotation.WorkerThread
import app.common.data.Fetcher
import app.common.data.Result2

/**
 * request may block while fetching, so it must be called off the main thread.
 */
interface FileLoader {
    /**
     * 请求相应的文件
     *
     * @param url       资源的唯一标识
     * @param fetcher   文件的获取方式
     */
    @WorkerThread
    fun request(url: String, fetcher: Fetcher): Result2<Any>
}
