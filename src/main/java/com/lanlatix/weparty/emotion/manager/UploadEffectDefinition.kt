/*
 * Uploads a custom emotion's effect file as a compressed chat-scene upload, keeps the local file,
 * and passes back the service's Result2 unchanged.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

internal suspend fun EmotionManager.uploadEffectDefinition(
    isGIF: Boolean,
    emotionPath: String
): Result2<String> {
    // GIF files keep their own type, and everything else is uploaded as IMAGE.
    val type = if (isGIF) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE
    val file = UploadFile.LocalFile(
        path = emotionPath,
        fileType = type,
        fileName = "custom_emotion_effect_${System.currentTimeMillis()}",
        compress = true,
        scene = CommonScenes.CHAT,
        deleteAfterUploaded = false
    )
    return App.instance.ossService.suspendUploadFile(file)
}
