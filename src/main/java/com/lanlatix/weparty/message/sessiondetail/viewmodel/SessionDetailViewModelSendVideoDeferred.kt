package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import app.common.data.Result2

/**
 * 上传压缩视频
 * @param compressFilePath 压缩后视频文件路径
 * 流程：
 * 1. 调用OSS服务上传压缩后的视频文件
 * 2. 返回上传结果
 */
suspend fun SessionDetailViewModel.uploadCompressedVideo(compressFilePath: String): Result2<String> {
    // The file is flagged as compressed output under the chat scene. Upload failures come back
    // inside Result2 for the caller.
    return App.instance.ossService.suspendUploadFile(
        UploadFile.LocalFile(
            compressFilePath,
            UploadFile.FileType.VIDEO,
            isFromCompress = true,
            businessScene = CommonScenes.chat
        )
    )
}
