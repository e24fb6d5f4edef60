/*
 * Uploads a custom gift's cover and video concurrently, then sends the gift message with the
 * resulting URLs and posts the outcome to the given LiveData through the view model. An upload
 * failure is posted unchanged and returns before sending; a failed send is posted after
 * mapErrorWithInfo.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.mapErrorWithInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 上传自定义礼物资源和视频
internal suspend fun CoroutineScope.uploadCustomGift(
    viewModel: GiftViewModel,
    coverPath: String?,
    videoPath: String?,
    effectUrl: String,
    liveData: MutableLiveData<Result2<Any>>,
    animType: Int,
    resourceId: Long?
) {
    // 并发上传封面和视频
    val deferredCover = coverPath?.takeIf { it.isNotEmpty() }?.let {
        // A null or empty path starts no upload, leaving its result null.
        async { uploadCoverImage(it) }
    }
    val deferredVideo = videoPath?.takeIf { it.isNotEmpty() }?.let {
        async { uploadVideo(it) }
    }

    // 等待上传结果
    val coverResult = deferredCover?.await()
    val videoResult = deferredVideo?.await()

    // Without a cover upload the URL is empty, and ifEmpty turns it into null for sendGiftMessage.
    val coverUrl = coverResult?.let {
        when (it) {
            is Result2.Success<String> -> it.data
            is Result2.Failure -> {
                viewModel.setLiveData(liveData, it)
                return
            }
            else -> ""
        }
    }.orEmpty()
    
    // With no video upload, or a result that is neither success nor failure, effectUrl is used;
    // e.g. a null videoPath sends effectUrl.
    val videoUrl = videoResult?.let {
        when (it) {
            is Result2.Success<String> -> it.data
            is Result2.Failure -> {
                viewModel.setLiveData(liveData, it)
                return
            }
            else -> effectUrl
        }
    } ?: effectUrl

    // 上传礼物
    when (val result = getGiftManager().sendGiftMessage(animType, coverUrl.ifEmpty { null }, videoUrl.ifEmpty { null }, resourceId)) {
        is Result2.Success -> viewModel.setLiveData(liveData, result)
        is Result2.Failure -> viewModel.setLiveData(liveData, Result2.Failure(mapErrorWithInfo(result.error)))
        else -> Unit
    }
}
