package com.lanlatix.frame.oss

import app.common.data.Result2
import com.lanlatix.frame.oss.data.UploadFile
import push.callback.MessageCallback

/**
 * Instances come from OssServiceInitializer, which delegates to ossServiceFactory.
 */
interface OssService {
    /**
     * 上传文件
     * @param file 待上传的文件
     * @param callback 上传回调，可为空
     */
    suspend fun suspendUploadFile(
        file: UploadFile,
        callback: MessageCallback? = null,
    ): Result2<String>

    /**
     * 解析 OSS 资源地址
     */
    fun resolveUrl(url: String): String

    /** The full URL of a resource path (the same as resolveUrl). */
    fun getUrl(path: String): String = resolveUrl(path)

    fun getFullUrl(path: String): String = resolveUrl(path)

    fun toUrl(path: String): String = resolveUrl(path)

}
