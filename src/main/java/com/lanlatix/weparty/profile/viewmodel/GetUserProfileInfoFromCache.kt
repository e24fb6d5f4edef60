/*
 * Builds the profile item list from a cached UserInfo without a network call: it adds a more-info
 * item, then a photo-wall item decoded from JSON, and emits both together to profileItemListFlow.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.AppBaseHolder
import app.profile.model.ProfilePhotoWallData as PhotoWallData
import app.profile.model.ProfileMoreInfoData
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun ProfileViewModel.getUserProfileInfoFromCache(cacheUserInfo: UserInfo, uid: Long){
        val result: MutableList<Any> = mutableListOf<Any>()
        cacheUserInfo.let { userInfo ->
            result.add(ProfileMoreInfoData(userInfo))
            // If the photoWall string fails to parse, or parses to null, it becomes an empty list,
            // so the wall item is still added.
            val photoWallData = try {
                getGson().fromJson<List<String>>(userInfo.photoWall, PhotoWallTypeToken().type)
            } catch (e: Exception) {
                AppBaseHolder.instance.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: emptyList()
            // at most 9 photos are kept
            val photoWallDataLast = if (photoWallData.size > 9) photoWallData.subList(
                0,
                9
            ) else photoWallData
            result.add(PhotoWallData(photoWallDataLast, uid))
        }
        // Emits once, after both items are added, with the more-info item first and the photo wall
        // second.
        profileItemListFlow().emit(result)
}
