/*
 * Uploads edited cover photos concurrently and saves the profile with their URLs. Local paths
 * already in cacheCoverUrlMap are not uploaded again, and each new upload's URL is cached under
 * its path. If any upload fails, a ProfileFilePartlyUploadError failure is posted to the profile
 * live data and nothing is saved.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.profile.model.ProfileEditPhotoItemData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileFilePartlyUploadError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun ProfileViewModel.updateProfileCoverList(
    userInfo: UserInfo,
    coverPathList: List<ProfileEditPhotoItemData>?
) {
    val newUserInfo = userInfo.copy()
    // A null or empty list clears both cover fields and saves at once.
    if (coverPathList.isNullOrEmpty()) {
        newUserInfo.personalCoverList = emptyList()
        newUserInfo.personalCover = ""
        saveProfile(newUserInfo)
        return
    }
    // 提前对需要上传的封面中筛掉之前已经上传过的
    val coverUrlList = coverPathList.mapNotNull { it.photoPath }.filter { filePath ->
        !cacheCoverUrlMap.containsKey(filePath)
    }
    var allFinalFileUploadSuccess = true
    coroutineScope {
        coverUrlList.map {
            async {
                uploadCover(it)
            }
        }.awaitAll()
    }.forEachIndexed { idx, filePathResult ->
        val fileLocalPath = coverUrlList[idx]
        if (filePathResult is Result2.Success) {
            val filePath = filePathResult.data
            allFinalFileUploadSuccess = allFinalFileUploadSuccess && true
            cacheCoverUrlMap[fileLocalPath] = filePath
        } else {
            allFinalFileUploadSuccess = false
        }
    }
    // The lambda ignores the element, so this holds only when allFinalFileUploadSuccess is true,
    // including when nothing needed uploading.
    if (coverUrlList.size == coverUrlList.count { allFinalFileUploadSuccess }) {
        // 全部上传成功
        val finalCoverList = mutableListOf<String>()
        // Items with a photoUrl keep it; otherwise the cached URL is used and written back to the
        // item; items with neither are dropped.
        for (cover in coverPathList) {
            val coverUrl = cover.photoUrl
            if (coverUrl != null) {
                finalCoverList.add(coverUrl)
                continue
            }
            val cacheCoverUrl = cover.photoPath?.let {
                cacheCoverUrlMap[it]
            }
            if (cacheCoverUrl != null) {
                cover.photoUrl = cacheCoverUrl
                finalCoverList.add(cacheCoverUrl)
            }
        }
        newUserInfo.personalCoverList = if (finalCoverList.isNotEmpty()) finalCoverList else emptyList()
        newUserInfo.personalCover = ""
        saveProfile(newUserInfo)
    } else {
        postResult(profileLiveData(), Result2.Failure(ProfileFilePartlyUploadError()), false)
    }
}
