/*
 * Uploads a local cover image as a public image in the gift scene through the app's OSS service
 * and returns its Result2 string.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

// 上传封面图
internal suspend fun uploadCoverImage(coverPath: String): Result2<String> {
    val ossService = App.instance.ossService
    val file = UploadFile.LocalFile(
        path = coverPath,
        fileType = UploadFile.FileType.IMAGE,
        isPublic = true,
        scene = CommonScenes.GIFT
    )
    return ossService.suspendUploadFile(file)
}
