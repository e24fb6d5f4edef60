/*
 * Uploads and downloads objects through the Tencent COS SDK and exposes both as suspend functions
 * that return an ApiResult. Each suspend call wraps a callback-based transfer: a private method
 * builds the request, starts a TransferManager task, connects its progress and result listeners to
 * an OssCallback, and stores the task in a shared map keyed by the object string. A small adapter
 * callback resumes the coroutine at most once, and cancelling the coroutine removes and cancels
 * the stored task. The COS client is built lazily and gets session credentials from the config's
 * token source. Before an upload, a local image or video may be compressed, and the temporary copy
 * is deleted afterwards.
 */
package com.lanlatix.frame.oss.tencent

import app.common.data.Result2 as ApiResult
import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.BaseOssService
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.data.OSSDownloadError
import com.lanlatix.frame.oss.data.OSSUploadError
import com.lanlatix.frame.oss.data.UploadFile
import app.common.data.Result2 as Rlt
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import ossconfig.OssConfig
import osscallback.OssCallback

class QCloudOssService(override val config: OssConfig) : BaseOssService(config) {

    companion object Factory {
        @Synchronized
        fun create(config: OssConfig): OssService {
            return QCloudOssService(config)
        }
    }

    /**
     * This is built on the first download or upload, not when the service is constructed. It
     * always uses HTTPS and the configured region.
     */
    private val cosXmlService: CosXmlSimpleService by lazy {
        CosXmlSimpleService(
            config.context,
            CosXmlServiceConfig.Builder()
                .setRegion(config.region)
                .isHttps(true)
                .builder(),
            object : BasicLifecycleCredentialProvider() {
                @Throws(QCloudClientException::class)
                override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                    return when (val result = config.fetchToken()) {
                        is ApiResult.Success -> {
                            val ossToken = result.data
                            SessionQCloudCredentials(
                                ossToken.secretId,
                                ossToken.secretKey,
                                ossToken.sessionToken,
                                ossToken.expiredTime
                            )
                        }
                        is ApiResult.Failure -> {
                            throw QCloudClientException("ErrorCode: ${result.error.serverCode}| ErrorMessage: ${result.error.msg}")
                        }
                    }
                }
            }
        )
    }

    /**
     * In-flight transfers are keyed by the object string: the bucket-prefixed string for downloads
     * and the generated object key for uploads. The cancel paths use this map to find a task.
     */
    private val tasks: ConcurrentHashMap<String, COSXMLTask> = ConcurrentHashMap()

    override val bucket: String
        get() = config.bucket

    override fun buildUrl(path: String): String {
        return "https://${config.host}$path"
    }

    /**
     * Turns the transfer callbacks into a single coroutine result and forwards only progress to
     * the caller's callback.
     */
    class DownloadCallback(
        private val callback: OssCallback?,
        private val cont: CancellableContinuation<ApiResult<Long>>
    ) : OssCallback {

        override fun onSuccess(url: String, size: Long) {
            // The isActive check drops a result that arrives after cancellation, and it also drops
            // any second result, because a continuation may be resumed only once.
            if (cont.isActive) {
                cont.resume(ApiResult.Success(size))
            }
        }

        override fun onFailure(errCode: String) {
            if (cont.isActive) {
                cont.resume(ApiResult.Failure(OSSDownloadError(errCode)))
            }
        }

        override fun onProgress(percent: Int) {
            callback?.onProgress(percent)
        }
    }

    override suspend fun suspendDownloadFile(obj: String, filePath: String, callback: OssCallback?): ApiResult<Long> {
        return suspendCancellableCoroutine { cont ->
            val resultCallback = DownloadCallback(callback, cont)
            downloadFile(obj, filePath, resultCallback)
            // Reads back the task that downloadFile just stored. It is null when the object string
            // was rejected, and in that case the coroutine has already been resumed with a
            // failure.
            val task = tasks[obj]
            // Cancelling the coroutine removes and cancels the task this call registered, leaving
            // any newer task under the same key alone.
            cont.invokeOnCancellation {
                task?.let {
                    tasks.remove(obj, it)
                    it.cancel()
                }
            }
        }
    }

    /**
     * Splits obj into a bucket and an object key, starts a download to filePath and reports the
     * outcome through callback.
     */
    private fun downloadFile(obj: String, filePath: String, callback: OssCallback?) {
        // obj is "<bucket>/<object key>"
        val parts = obj.split("/")
        if (parts.size < 2) {
            callback?.onFailure("obj_format_error")
            Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, obj format error")
            return
        }
        val bucketName = parts[0]
        // Only the first segment is the bucket, and the remaining slashes stay in the key. For
        // example, "bkt/dir/a.mp4" gives bucket "bkt" and key "dir/a.mp4".
        val objectName = obj.substring(parts[0].length + 1)
        val getObjectRequest = GetObjectRequest(bucketName, objectName, filePath)
        // Holds the last percentage that was reported, so the listener forwards a value only when
        // the whole-number percent changes.
        var lastProgress = 0
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        val cosxmlTask: COSXMLTask = TransferManager(cosXmlService, transferConfig).download(config.context, getObjectRequest)
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            val radio = ((100 * complete) / target).toInt()
            if (lastProgress == radio) {
                return@setCosXmlProgressListener
            }
            lastProgress = radio
            callback?.onProgress(radio)
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(cosRequest: CosXmlRequest, result: CosXmlResult) {
                // The two-argument remove deletes the entry only if it still maps to this task, so
                // a newer download of the same object stays registered.
                tasks.remove(obj, cosxmlTask)
                callback?.onSuccess(obj)
            }

            override fun onFail(
                cosRequest: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                tasks.remove(obj, cosxmlTask)
                // The client exception takes priority over the service exception. Client errors
                // report their message, service errors report their error code, and "unknown" is
                // the fallback when neither is present.
                if (exception != null) {
                    callback?.onFailure(exception.message ?: "client_error")
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosRequest.bucket}, objectName:$obj, " +
                                "client error, e:${exception.message}"
                    )
                } else if (serviceException != null) {
                    callback?.onFailure(serviceException.errorCode ?: "unknown")
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosRequest.bucket}, objectName:$obj, " +
                                "service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}"
                    )
                } else {
                    callback?.onFailure("unknown")
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosRequest.bucket}, objectName:$obj, unknown error"
                    )
                }
            }
        })
        // The task is stored only after both listeners are attached.
        tasks[obj] = cosxmlTask
    }

    fun cancelTask(taskId: String) {
        // This removes whatever task is currently stored under the key, without checking which
        // task it is, and cancels it. An unknown key does nothing.
        tasks.remove(taskId)?.cancel()
    }

    fun buildObjectKey(file: UploadFile): String {
        // An empty file name is replaced by the current time in milliseconds.
        val fileId: Any = file.fileName.ifEmpty { System.currentTimeMillis() }
        // A user id of "0" uses the configured default prefix instead of the id. For example, dir
        // "img", user "42", name "a" and suffix "jpg" give "img/42/a.jpg".
        val serverPrefix = if ("0" == config.userId) config.defaultPathPrefix else config.userId
        val dir: String = file.fileType.dir
        val suffix: String = file.fileType.suffix
        return "$dir/$serverPrefix/$fileId.$suffix"
    }

    private fun uploadFile(file: UploadFile, callback: OssCallback?): String {
        val objectName = buildObjectKey(file)
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)
        // A local file is uploaded from its path and a buffer from its bytes. Both use the key
        // from buildObjectKey in the configured bucket.
        val putObjectRequest = when (file) {
            is UploadFile.Local -> {
                PutObjectRequest(bucket, objectName, file.path)
            }
            is UploadFile.Buffer -> {
                PutObjectRequest(bucket, objectName, file.bytes)
            }
        }
        // The base-class start hook runs before the transfer task exists. On every outcome,
        // exactly one matching success or failure hook follows with the same key.
        onUploadStart(objectName)
        val cosxmlTask = transferManager.upload(putObjectRequest, null)
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            val radio = ((100 * complete) / target).toInt()
            callback?.onProgress(radio)
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(cosRequest: CosXmlRequest, result: CosXmlResult) {
                // This remove is keyed only by name, unlike the download listener, and it takes
                // away whatever is stored under the key.
                tasks.remove(objectName)
                onUploadSuccess(objectName)
                // The caller receives the access URL that the SDK reports, not a URL built with
                // buildUrl.
                callback?.onSuccess(result.accessUrl)
            }

            override fun onFail(
                cosRequest: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                tasks.remove(objectName)
                // Failures are reported with the same precedence as in downloads. The same string
                // goes both to the failure hook and to the callback.
                if (exception != null) {
                    val errMsg = exception.message ?: "client_error"
                    onUploadFailed(objectName, errMsg)
                    callback?.onFailure(errMsg)
                    Log.e(
                        "tag_oss_upload",
                        "uploadFile, failed, file:$file, bucket:${cosRequest.bucket}, objectName:$objectName, " +
                                "client error, errorMsg:${exception.message}"
                    )
                } else if (serviceException != null) {
                    val errCode = serviceException.errorCode ?: "unknown"
                    onUploadFailed(objectName, errCode)
                    callback?.onFailure(errCode)
                    Log.e(
                        "tag_oss_upload",
                        "uploadFile, failed, file:$file, bucket:${cosRequest.bucket}, objectName:$objectName, " +
                                "service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}"
                    )
                } else {
                    onUploadFailed(objectName, "unknown")
                    callback?.onFailure("unknown")
                    Log.e(
                        "tag_oss_upload",
                        "uploadFile, failed, file:$file, bucket:${cosRequest.bucket}, objectName:$objectName, unknown error"
                    )
                }
            }
        })
        tasks[objectName] = cosxmlTask
        // The key is returned so the caller can cancel the task through cancelTask.
        return objectName
    }

    /**
     * Works like DownloadCallback, but also records success in a shared flag that the suspend
     * caller reads after resuming.
     */
    class UploadCallback(
        private val callback: OssCallback?,
        private val uploaded: Ref.BooleanRef,
        private val cont: CancellableContinuation<ApiResult<String>>
    ) : OssCallback {

        override fun onSuccess(url: String, size: Long) {
            // The flag is set before the isActive check, so it records that the upload finished
            // even if the coroutine was no longer waiting for the result.
            uploaded.element = true
            if (cont.isActive) {
                cont.resume(ApiResult.Success(url))
            }
        }

        override fun onFailure(errCode: String) {
            if (cont.isActive) {
                cont.resume(ApiResult.Failure(OSSUploadError(errCode)))
            }
        }

        override fun onProgress(percent: Int) {
            callback?.onProgress(percent)
        }
    }

    override suspend fun suspendUploadFile(file: UploadFile, callback: OssCallback?): ApiResult<String> {
        val uploaded = Ref.BooleanRef()
        // The original path is captured before compression may overwrite file.path, so the file
        // deleted later is the source file, not the compressed copy.
        val deleteAfterUploadedPath = if (file.deleteAfterUpload && file is UploadFile.Local) file.path else null
        // set when compression produced a new file, which is removed after the upload
        var success = false
        // Only local files are compressed, and only images and videos. Other types and buffers are
        // uploaded unchanged.
        if (file.needCompress && file is UploadFile.Local) {
            val filePath = file.path
            val ossFilePathApiRlt: ApiResult<String>? = when {
                file.fileType.isImage() -> {
                    config.compressor.compressImage(filePath)
                }
                file.fileType.isVideo() -> {
                    config.compressor.compressVideo(filePath)
                }
                else -> null
            }
            val path = when(ossFilePathApiRlt) {
                is ApiResult.Success -> {
                    val ossFilePath = ossFilePathApiRlt.data
                    // A compressor that returns the same path produced no new file, so there is
                    // nothing temporary to delete. A failed compression falls back to the original
                    // path.
                    success = filePath != ossFilePath
                    ossFilePath
                }
                else -> {
                    filePath
                }
            }
            // This changes the caller's UploadFile, so after the call its path points at the
            // compressed file.
            file.path = path
        }
        val result = try {
            suspendCancellableCoroutine<ApiResult<String>> { cont ->
                val resultCallback = UploadCallback(callback, uploaded, cont)
                val objectName = uploadFile(file, resultCallback)
                cont.invokeOnCancellation {
                    cancelTask(objectName)
                }
            }
        } finally {
            // Runs once the upload has resolved, whether it succeeded, failed or was cancelled,
            // because the compressed copy is only a temporary file.
            if (success) {
                // NonCancellable lets the deletion finish even when the upload coroutine was
                // cancelled and is unwinding.
                withContext(Dispatcher.ioDispatcher() + NonCancellable) {
                    if (file is UploadFile.Local) {
                        Rlt.deleteFile(file.path)
                    }
                }
            }
        }
        // The original is deleted only after a successful upload, and only when deleteAfterUpload
        // was requested for a local file.
        if (uploaded.element && !deleteAfterUploadedPath.isNullOrEmpty()) {
            withContext(Dispatcher.ioDispatcher()) {
                Rlt.deleteFile(deleteAfterUploadedPath)
            }
        }
        return result
    }
}
