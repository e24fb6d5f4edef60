/*
 * Uploads a local video as a public, compressed file in the gift scene through the app's OSS
 * service and returns its Result2 string.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

// 上传视频
internal suspend fun uploadVideo(videoPath: String): Result2<String> {
    val ossService = App.instance.ossService
    val file = UploadFile.LocalFile(
        path = videoPath,
        fileType = UploadFile.FileType.VIDEO,
        isPublic = true,
        scene = CommonScenes.GIFT,
        compress = true
    )
    return ossService.suspendUploadFile(file)
}
