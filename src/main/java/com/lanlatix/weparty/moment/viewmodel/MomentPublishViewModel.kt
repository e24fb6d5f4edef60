/*
 * Publishes a moment: local photos are uploaded concurrently, their remote URLs are cached by
 * local path, and the post is sent with those URLs plus any that were already network URLs.
 * Results are delivered through a SingleLiveData that is returned at once and filled later from
 * the view model's scope. The path-to-URL cache lives as long as the view model, so calling
 * pubMoment again after a partial failure uploads only the photos that have not yet succeeded.
 */
package com.lanlatix.weparty.moment.viewmodel

import activity.isGif
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import app.log.Logger3
import app.moment2.ContentReq
import app.moment2.PubTopicReq
import app.util.resource.ResourceUtil
import app.common.data.Result2 as Rlt
import app.common.data.ServerError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData
import com.lanlatix.weparty.moment.manager.momentManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class MomentPublishViewModel : BaseViewModel() {

    /**
     * Posts the boolean from fetchUnreadStatus, or false when the call fails or its data is null.
     */
    fun checkUserV(): LiveData<Boolean> {
        val result = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            when (val res = momentManager.fetchUnreadStatus()) {
                is Rlt.Success -> postResult(result, res.data.data ?: false)
                else -> postResult(result, false)
            }
        }
        return result
    }

    /**
     * Maps a local photo path to its uploaded remote URL; only successful uploads are stored, so a
     * retry skips them.
     */
    private val photoUrlCache = hashMapOf<String, String>()

    fun pubMoment(topicContent: String?, photoMomentList: List<MomentEditPhotoItemData>, visibleType: Int, commentType: Int): LiveData<Rlt<Any>> {
        val topicLiveData = SingleLiveData<Rlt<Any>>()
        getOrCreateScope().launch {
            val photoPaths = photoMomentList.mapNotNull { it.photoPath }
            if (photoPaths.isNotEmpty()) {
                // Only uncached paths are uploaded; for example, with three paths of which one
                // succeeded on an earlier attempt, two are uploaded.
                val needUploadPhotos = photoPaths.filter { it !in photoUrlCache }
                // awaitAll returns results in the order of needUploadPhotos, so the index below
                // matches each result to its path.
                val uploadResults = needUploadPhotos.map { async { uploadPhoto(it) } }.awaitAll()
                var successCount = 0
                uploadResults.forEachIndexed { index, dataResource ->
                    if (dataResource is Rlt.Success) {
                        successCount++
                        photoUrlCache[needUploadPhotos[index]] = dataResource.data
                    }
                }
                // A single failed upload stops the publish, but successful uploads stay cached for
                // the next attempt.
                if (needUploadPhotos.size != successCount) {
                    postResult(topicLiveData, Rlt.Failure(ServerError(ResourceUtil.getString(R.string.common_file_partly_upload_fail))))
                    return@launch
                }
            }

            val remoteUrlList = arrayListOf<String>()
            // Uploaded URLs come first, in photoPaths order, and photos whose photoUrl is already
            // a network URL follow, whatever their position in photoMomentList.
            photoPaths.mapNotNullTo(remoteUrlList) { photoUrlCache[it] }
            remoteUrlList.addAll(photoMomentList.filter { URLUtil.isNetworkUrl(it.photoUrl) }.mapNotNull { it.photoUrl })

            val result = momentManager.pubMoment(PubTopicReq(ContentReq(topicContent, remoteUrlList), visibleType, commentType))
            // A result that is neither Success nor Failure posts nothing.
            if (result is Rlt.Success) {
                postResult(topicLiveData, Rlt.Success(result.data))
            } else if (result is Rlt.Failure) {
                postResult(topicLiveData, result)
            }
        }
        return topicLiveData
    }

    private suspend fun uploadPhoto(filePath: String): Rlt<String> {
        // GIFs are uploaded as they are; other images are compressed first
        val newFilePath = if (filePath.isGif()) filePath else {
            val compressResult = compressImage(filePath, 2048, 2048, 512, 50)
            // A compression failure is returned as this photo's result, so pubMoment counts it as
            // a failed upload.
            if (compressResult is Rlt.Failure) {
                Logger3.e("tag_moment", "uploadMomentPhoto, compress failed, filePath:$filePath", compressResult)
                return compressResult
            }
            (compressResult as Rlt.Success).data.path
        }

        // compress is true only when the compressed copy replaced the original path.
        val localFile = UploadFile.LocalFile(
            path = newFilePath,
            fileType = if (newFilePath.isGif()) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
            isPublic = false,
            scene = CommonScenes.MOMENT,
            deleteAfterUploaded = false,
            compress = filePath != newFilePath
        )
        val uploadResult = (App.instance.ossService.suspendUploadFile(localFile))
        if (uploadResult is Rlt.Failure) {
            Logger3.e("tag_moment", "uploadAvatar, upload failed, filePath:$filePath", uploadResult)
        }
        // On success the data is the remote URL that pubMoment stores in photoUrlCache.
        return uploadResult
    }
}
