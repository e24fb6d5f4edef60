package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getLengthKb
import com.lanlatix.weparty.imageselect.util.compressVideoIfOversized
import com.lanlatix.weparty.imageselect.util.getVideoThumbnail
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.message.data.MessageType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.room.listener.SessionListener
import log.Logger
import app.message.body.MessageBody
import app.message.body.VideoContent
import result.Rlt

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {

    var sessionKey: String = ""
    val sourceLiveData = MutableLiveData<String>()

    /**
     * 发送带视频的消息
     *
     * @param filePath 文件路径
     */
    suspend fun sendVideoMessage(filePath: String, index: Int, type: MessageType) {
        val size = File(filePath).getLengthKb()
        // Size is in KB, so 10240 means 10 MB. The original file is checked before compression, so
        // a larger file is rejected even if compression would shrink it.
        if (size > 10240L) {
            Logger.i("tag_message_detail", "sendVideoMessage, file size limited, size:${size}KB")
            getMessageResult().emit(Rlt.Failure(MessageSizeLimitedError(10240)))
            return
        }
        val compressResult = compressVideoIfOversized(filePath, 200)
        if (compressResult is Rlt.Failure) {
            Logger.e("tag_message_detail", "sendVideoMessage, compress failed, filePath:$filePath", compressResult)
            getMessageResult().emit(compressResult)
            return
        }
        val compressFile = (compressResult as Rlt.Success).data
        // The cover is taken from the original file, not the compressed copy.
        val coverResult = getVideoThumbnail(filePath)
        if (coverResult is Rlt.Failure) {
            Logger.e("tag_message_detail", "sendVideoMessage, get video thumbnail, filePath:$filePath", coverResult)
            getMessageResult().emit(coverResult)
            return
        }
        val coverFilePath = (coverResult as Rlt.Success).data
        val compressFilePath = compressFile.path
        // 封面和视频并行上传
        val videoThumbnailDeferred = getOrCreateScope().async { uploadThumbnail(coverFilePath) }
        val videoDeferred = getOrCreateScope().async { uploadVideo(compressFilePath) }
        // Both uploads are awaited before either result is checked, so the temp files below are
        // deleted only once neither upload still reads them.
        val coverUploadResult = videoThumbnailDeferred.await()
        val videoUploadResult = videoDeferred.await()

        // 压缩后的视频已经没有用了，需要删除
        if (compressFilePath != filePath) {
            // When no compression was needed the result path equals the original, and the caller's
            // own file must not be deleted.
            compressFilePath.deleteIfExists()
        }
        // 封面已经用不到了，需要删除
        coverFilePath.deleteIfExists()

        // 检查上传结果，先封面后视频
        if (coverUploadResult is Rlt.Failure) {
            // If both uploads failed, only the cover error is emitted.
            Logger.e("tag_message_detail", "sendVideoMessage, upload thumbnail failed, filePath:$filePath", coverUploadResult)
            getMessageResult().emit(coverUploadResult)
            return
        }
        if (videoUploadResult is Rlt.Failure) {
            Logger.e("tag_message_detail", "sendVideoMessage, upload video failed, filePath:$filePath", videoUploadResult)
            getMessageResult().emit(videoUploadResult)
            return
        }
        val coverUrl = (coverUploadResult as Rlt.Success).data
        val videoUrl = (videoUploadResult as Rlt.Success).data
        // Width and height come from the compressed file, matching the uploaded video.
        val jsonContent = VideoContent(
            thumbUrl = coverUrl,
            videoUrl = videoUrl,
            width = compressFile.width,
            height = compressFile.height
        ).toJson2()
        // A null or empty JSON string is reported as a data-null failure, and nothing is sent.
        if (jsonContent.isNullOrEmpty()) {
            getMessageResult().emit(Rlt.Failure(CommonDataNullError()))
            return
        }
        val message = MessageBody(
            type = type.type,
            content = jsonContent,
            subtype = type.subType
        )
        sendMessage(message, index)
    }

    fun updateSource(source: String) {
        sourceLiveData.emit(source)
    }

}
