package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import app.common.data.Result2

/**
 * 上传视频缩略图
 * @param thumbnailPath 缩略图路径
 * 流程：
 * 1. 调用OSS服务上传视频缩略图
 * 2. 返回上传结果
 */
suspend fun SessionDetailViewModel.uploadVideoThumbnail(thumbnailPath: String): Result2<String> {
    // The thumbnail is uploaded as IMAGE with the same chat scene and compressed flag as the
    // video.
    return App.instance.ossService.suspendUploadFile(
        UploadFile.LocalFile(
            thumbnailPath,
            UploadFile.FileType.IMAGE,
            isFromCompress = true,
            businessScene = CommonScenes.chat
        )
    )
}
