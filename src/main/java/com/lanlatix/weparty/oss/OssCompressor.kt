/*
 * Implements OssUrlSource by compressing the file at the given path instead of fetching a URL:
 * uploads go through video compression, downloads through image compression. Each returns the path
 * of the compressed output, and a Failure is passed back unchanged.
 */
package com.lanlatix.weparty.oss

import app.common.data.Result2
import com.lanlatix.frame.oss.OssUrlSource
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.imageselect.util.compressVideo

/**
 * oss 压缩
 */
internal class OssCompressor : OssUrlSource {

    override suspend fun fetchUploadUrl(path: String): Result2<String> {
        val localPath = compressVideo(path, 400)
        return when (localPath) {
            is Result2.Success -> {
                // Only the path of the compressed result is kept.
                Result2.Success(localPath.data.path)
            }
            is Result2.Failure -> {
                localPath
            }
        }
    }

    override suspend fun fetchDownloadUrl(path: String): Result2<String> {
        val remoteUrl = compressImage(path, 1080, 2340, 1000, 50)
        return when (remoteUrl) {
            is Result2.Success -> {
                Result2.Success(remoteUrl.data.path)
            }
            is Result2.Failure -> {
                remoteUrl
            }
        }
    }

    companion object

}
