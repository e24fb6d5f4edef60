/*
 * Uploads a custom emotion thumbnail as a compressed chat-scene image, keeps the local file, and
 * returns the upload's Result2. thumbRlt must be a Success, because any other Result2 fails the
 * cast.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

internal suspend fun EmotionManager.uploadCustomEmotionIcon(thumbRlt: Result2<String>): Result2<String> {
    val path = (thumbRlt as Result2.Success).data
    val file = UploadFile.LocalFile(
        path = path,
        fileType = UploadFile.FileType.IMAGE,
        fileName = "custom_emotion_icon_${System.currentTimeMillis()}",
        compress = true,
        scene = CommonScenes.CHAT,
        deleteAfterUploaded = false
    )
    return App.instance.ossService.suspendUploadFile(file)
}
