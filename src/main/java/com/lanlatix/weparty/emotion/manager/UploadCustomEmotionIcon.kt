package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

private suspend fun EmotionManager.uploadCustomEmotionIcon(thumbRlt: Result2<String>): Result2<String> {
    // The cast throws unless the result is a Success, so callers must check it first.
    val path = (thumbRlt as Result2.Success).data
    val file = UploadFile.LocalFile(
        localPath = path,
        fileType = UploadFile.FileType.IMAGE,
        zone = "custom_emotion_icon_${System.currentTimeMillis()}",
        enableCompress = true,
        scene = CommonScenes.chat,
        deleteCompressOriginalFile = false
    )
    return App.instance.ossService.suspendUploadFile(file)
}
