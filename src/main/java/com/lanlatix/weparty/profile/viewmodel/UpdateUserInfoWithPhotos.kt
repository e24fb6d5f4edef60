/*
 * Uploads a changed avatar and new photo-wall images in parallel, then saves a copy of the user
 * info that points at the uploaded URLs. uploadedUrlCache lives on the view model and maps local
 * paths to server URLs, so files that were already uploaded are skipped on later calls. If any
 * upload fails, a ProfileFilePartlyUploadError is posted and nothing is saved. Otherwise the
 * avatar URL and a JSON list of photo URLs are written into the copy passed to saveUserInfo.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2 as Result
import app.log.Logger3
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileFilePartlyUploadError
import app.profile.model.ProfileEditPhotoItemData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun ProfileViewModel.updateUserInfoWithPhotos(userInfo: UserInfo, avatarFilePath: String?, photoWallDataList: List<ProfileEditPhotoItemData>?) {
    coroutineScope {
        // NOTE: 注意，这里需要使用：userInfo.copy()，防止保存数据污染其他数据
        val newUserInfo = userInfo.copy()
        Logger3.debug("edit_profile_vm", "updateUserInfo copy: $newUserInfo")
        // A null path means the avatar is unchanged; a cached path is not uploaded again, but its
        // cached URL is still applied below.
        val asyncAvatar = if (avatarFilePath != null && !uploadedUrlCache.containsKey(avatarFilePath)) {
            async {
                avatarUploadRequest(avatarFilePath)
            }
        } else {
            null
        }
        val photoWall = mutableListOf<Deferred<Result<String>>>()
        // Local photo paths that still need uploading, in the same order as the upload tasks
        val asyncTasks = if (!photoWallDataList.isNullOrEmpty()) {
            // Items without a photoPath are skipped, and each uncached path starts its upload
            // immediately, so photoWall and asyncTasks share indices.
            photoWallDataList.mapNotNull { it.photoPath }.filter {
                !uploadedUrlCache.containsKey(it)
            }.onEach {
                photoWall.add(
                    async {
                        photoUploadRequest(it)
                    }
                )
            }
        } else {
            emptyList()
        }
        // The uploads already run concurrently inside coroutineScope, so awaiting the avatar first
        // does not serialise them.
        val avatarResult = asyncAvatar?.await()
        val results = photoWall.awaitAll()
        if (avatarFilePath != null && avatarResult is Result.Success) {
            val uploadedAvatarUrl = avatarResult.result
            uploadedUrlCache[avatarFilePath] = uploadedAvatarUrl
        }
        var successCnt = 0
        results.forEachIndexed { index, result ->
            val path = asyncTasks[index]
            if (result is Result.Success) {
                successCnt++
                val uploadedUrl = result.result
                uploadedUrlCache[path] = uploadedUrl
            }
        }
        // Example: three photo uploads where two succeed gives successCnt 2 against size 3, so the
        // call fails, while the two successful URLs stay cached and a retry uploads only the
        // third.
        val uploadFailed = asyncTasks.size != successCnt || avatarResult is Result.Failure
        if (uploadFailed) {
            postResult(responseKey(), Result.Failure(ProfileFilePartlyUploadError()))
        } else {
            uploadedUrlCache[avatarFilePath]?.let {
                newUserInfo.url = it
            }
            val photoWallList = mutableListOf<String>()
            // Items with a photoUrl keep it; the others take their cached upload URL, which is
            // also written back into the item, and items with neither are left out.
            photoWallDataList?.forEach {
                val photoUrl = it.photoUrl
                if (photoUrl == null) {
                    uploadedUrlCache[it.photoPath]?.let { uploadedUrl ->
                        it.photoUrl = uploadedUrl
                        photoWallList.add(uploadedUrl)
                    }
                } else {
                    photoWallList.add(photoUrl)
                }
            }
            // An empty wall, or a null from toJson2, is stored as an empty string.
            newUserInfo.photoWall = if (photoWallList.isNotEmpty()) {
                toJson2(photoWallList) ?: ""
            } else {
                ""
            }
            saveUserInfo(newUserInfo)
        }
    }
}
