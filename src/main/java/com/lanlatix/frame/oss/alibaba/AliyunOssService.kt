/*
 * Uploads local or in-memory files to Alibaba Cloud OSS and returns the result from a suspend
 * function. suspendUploadFile may swap a local file's path for a compressed copy, then wraps the
 * callback-based uploadFile in a coroutine. uploadFile builds a PutObjectRequest and starts an
 * async put on the lazily built OSS client. It stores the task in pendingTasks under its object
 * name, so cancelling the coroutine also cancels the upload. The SDK completion callback removes
 * the task, fires the start/end notifications and hands a URL or an error message back to the
 * coroutine, which then deletes the temporary file and the source file as configured.
 */
package com.lanlatix.frame.oss.alibaba

import android.util.Log
import app.common.data.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.BaseOssService
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.data.OSSUploadError
import com.lanlatix.frame.oss.data.OssResultData
import com.lanlatix.frame.oss.data.OssToken
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.deleteIfExists
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import push.callback.MessageCallback
import app.config2.PushConfig
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AliyunOssService(config: PushConfig) : BaseOssService(config), OssService {

    override fun getReportConfig(): PushConfig = config


    /**
     * Built on first access, which happens in uploadFile. Every request made through it gets
     * credentials from the provider below.
     */
    private val oss: OSS by lazy {
        val credentialProvider =
            object : OSSFederationCredentialProvider() {
                // The SDK calls this when it needs credentials, and each call reads
                // config.requestFlow again. A Failure becomes a ClientException carrying the
                // server code and message, so the SDK reports the error instead of getting a
                // token.
                override fun getFederationToken(): OSSFederationToken {
                    val result = config.requestFlow
                    if (result is Rlt.Failure) {
                        throw ClientException("ErrorCode: ${result.error.serverCode}| ErrorMessage: ${result.error.msg}")
                    }
                    val ossToken = (result as Rlt.Success<OssToken>).data
                    return OSSFederationToken(
                        ossToken.secretId,
                        ossToken.secretKey,
                        ossToken.token,
                        ossToken.expirationInGMTFormat
                    )
                }
            }
        val configuration =
            ClientConfiguration().apply {
                connectionTimeout = this@AliyunOssService.config.connectTimeout
                socketTimeout = this@AliyunOssService.config.readTimeout
                maxConcurrentRequest = this@AliyunOssService.config.maxRetries
                maxErrorRetry = this@AliyunOssService.config.retryInterval
            }
        OSSClient(config.context, config.channelName, credentialProvider, configuration)
    }

    private val pendingTasks = ConcurrentHashMap<String, OSSAsyncTask<*>>()

    override suspend fun suspendUploadFile(
        file: UploadFile,
        callback: MessageCallback?,
    ): Rlt<String> {
        var deleteAfterUploadedPath: String? = null
        if (file.deleteAfterUploaded && file is UploadFile.LocalFile) {
            deleteAfterUploadedPath = file.path
        }
        var isUploaded = false
        // 压缩后的文件与源文件不同时，上传后删除压缩文件
        var deleteCompressedFile = false
        // 如果配置了压缩，获取压缩好的文件。
        if (file.compress && file is UploadFile.LocalFile) {
            val compressPath =
                if (file.fileType.isImageCompressible()) {
                    // On Success, the returned path replaces the original. The compressed copy is
                    // marked for deletion only when its path differs from the source, so the
                    // source is never deleted here. On Failure, the original path is kept.
                    when (val result = config.ossClient.fetchDownloadUrl(file.path)) {
                        is Rlt.Success -> {
                            deleteCompressedFile = file.path != result.data
                            result.data
                        }

                        is Rlt.Failure -> file.path
                    }
                } else if (file.fileType.isVideoCompressible()) {
                    when (val result = config.ossClient.fetchUploadUrl(file.path)) {
                        is Rlt.Success -> {
                            deleteCompressedFile = file.path != result.data
                            result.data
                        }

                        is Rlt.Failure -> file.path
                    }
                } else {
                    file.path
                }

            file.path = compressPath
        }
        val uploadResult =
            suspendCancellableCoroutine<Rlt<String>> { cont ->
                val objectName =
                    uploadFile(
                        file,
                        object : MessageCallback {
                            override fun onTokenRegistered(data: OssResultData) {
                                // This is set only on success, so the source file is kept after a
                                // failed upload.
                                isUploaded = true
                                // The isActive checks stop a late SDK callback from resuming a
                                // coroutine that was already cancelled or resumed.
                                if (cont.isActive) {
                                    cont.resume(Rlt.Success(data.url))
                                }
                            }

                            override fun onTokenError(msg: String) {
                                if (cont.isActive) {
                                    cont.resume(
                                        Rlt.Failure(
                                            OSSUploadError(
                                                msg,
                                                -1,
                                            ),
                                        ),
                                    )
                                }
                            }

                            override fun onStatusChanged(value: Int?, cur: Long, total: Long) {
                                callback?.onStatusChanged(value, cur, total)
                            }
                        },
                    )
                // On cancellation, the task is removed from pendingTasks and cancelled. This
                // relies on uploadFile having stored it under objectName.
                cont.invokeOnCancellation { cancelTask(objectName) }
            }

        // 1.删除压缩文件
        if (deleteCompressedFile) {
            // The compressed copy is deleted whether the upload succeeded or failed. file.path now
            // holds the compressed path.
            withContext(Dispatcher.IO) {
                if (file is UploadFile.LocalFile) {
                    file.path.deleteIfExists()
                }
            }
        }

        // 2.上传成功后删除源文件
        if (isUploaded) {
            deleteAfterUploadedPath?.let {
                // An empty path is skipped, so nothing is deleted in that case.
                if (it.isNotEmpty()) {
                    withContext(Dispatcher.IO) {
                        it.deleteIfExists()
                    }
                }
            }
        }
        return uploadResult
    }

    override fun resolveUrl(path: String): String {
        return "https://${config.language}$path"
    }

    private fun cancelTask(objectName: String) {
        // Removing the entry first means a second cancel for the same name finds nothing and does
        // nothing.
        pendingTasks.remove(objectName)?.cancel()
    }

    /**
     * 计算 [file] 在OSS上的唯一id
     * */
    private fun getObjectName(file: UploadFile): String {
        return file.buildObjectKey(config)
    }


    /**
     * Returns the object name at once, while the upload continues asynchronously. The result
     * reaches callback later through onTokenRegistered or onTokenError.
     */
    private fun uploadFile(file: UploadFile, callback: MessageCallback?): String {
        val objectName = getObjectName(file)
        val put = when (file) {
            is UploadFile.LocalFile -> {
                PutObjectRequest(config.userId, objectName, file.path)
            }

            is UploadFile.ByteFile -> {
                PutObjectRequest(config.userId, objectName, file.bytes)
            }
        }

        var lastSize: Long? = null
        // Progress is a whole percentage. For example, 512 of 2048 bytes gives 512*100/2048 = 25.
        // A repeated currentSize is skipped. When totalSize is 0 or less, progress is reported as
        // null.
        put.setProgressCallback { _, currentSize, totalSize ->
            // 防止太过于频繁的回调
            if (lastSize == null || lastSize != currentSize) {
                lastSize = currentSize
                if (totalSize > 0) {
                    val progress = (currentSize * 100 / totalSize).toInt()
                    callback?.onStatusChanged(progress, currentSize, totalSize)
                } else {
                    callback?.onStatusChanged(null, currentSize, totalSize)
                }
            }
        }

        // The start notification fires before the request is sent. The matching notifyUploadObjEnd
        // runs in onSuccess or onFailure.
        notifyUploadObjStart(objectName)

        val task =
            oss.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest,
                        result: PutObjectResult,
                    ) {
                        // The finished task is removed so that pendingTasks keeps only uploads
                        // still in flight.
                        pendingTasks.remove(objectName)

                        val resultKey: String
                        val filePath =
                            if (file.isPublic) {
                                val publicUrl =
                                    "${config.userId}.${config.channelName}"
                                resultKey = publicUrl
                                val url = "https://${publicUrl}/${objectName}"
                                url
                            } else {
                                resultKey = objectName
                                val url = "${config.userId}/${objectName}"
                                url
                            }

                        notifyUploadObjEnd(objectName)
                        callback?.onTokenRegistered(
                            OssResultData(
                                url = filePath,
                                host = resultKey,
                            ),
                        )
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?,
                    ) {
                        pendingTasks.remove(objectName)

                        // A client error gives "client_error:<message>". A service error appends
                        // ", server_error:<code>". If there is neither, the message is "unknown",
                        // so onTokenError never gets an empty string.
                        var errorMsg = ""
                        // 客户端异常，例如网络异常等
                        if (clientExcepion != null) {
                            errorMsg += "client_error:${clientExcepion.message}"
                        }

                        // 服务端异常
                        if (serviceException != null) {
                            errorMsg += ", server_error:${serviceException.errorCode}"
                        }
                        if (errorMsg.isEmpty()) {
                            errorMsg = "unknown"
                        }

                        notifyUploadObjEnd(
                            objectName,
                            errorMsg,
                        )

                        callback?.onTokenError(errorMsg)

                        val bucketName = request.bucketName
                        val objectKey = request.objectKey

                        Log.e(
                            "tag_oss_upload",
                            "uploadFile, failed, file:$file, bucket:$bucketName, objectName:$objectKey, client error, errorMsg:$errorMsg",
                        )
                    }
                },
            )

        // The task is stored only after asyncPutObject returns.
        pendingTasks[objectName] = task
        return objectName
    }

    companion object {
        /**
         * Each call builds a new service, which has its own OSS client and pending-task map.
         */
        @Synchronized
        fun create(config: PushConfig): OssService {
            val ossService = AliyunOssService(config)
            return ossService
        }
    }
}
