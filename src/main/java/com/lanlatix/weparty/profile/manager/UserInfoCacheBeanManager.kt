/*
 * Loads UserInfo beans keyed by uid for a cache base class. A single uid goes to one profile
 * request, while several go as parallel batch requests of 100. Only the current user's bean is
 * read from and written to app preferences as JSON. Both network paths strip line breaks from
 * names. When the server reports an unknown user, they store a placeholder bean through putBean.
 */
package com.lanlatix.weparty.profile.manager

import app.common.data.AppBaseHolder
import app.common.data.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.cache.bean.BaseCacheBeanManager
import com.lanlatix.frame.cache.bean.CacheHelperHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserInfoResultCodes
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.storage.AppPref
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class UserInfoCacheBeanManager :
    BaseCacheBeanManager<Long, UserInfo>(UserInfo::class.java, true, { it.copy() }) {

    // The ProfileApi is created on the first network load rather than when the manager is built.
    private val profileHttpServiceLazy = lazy { App.instance.networkService.create(ProfileApi::class.java) }
    private val profileHttpService: ProfileApi get() = profileHttpServiceLazy.value
    override val maxSize: Int = 1000

    // Seconds, so 600 means ten minutes.
    override val expireSeconds: Long = 600L

    override suspend fun loadFromNetwork(
        keys: List<Long>,
        attrSet: Set<String>?
    ): Result2<Map<Long, UserInfo>> {
        return if (keys.size == 1) {
            // The getOrNull fallback cannot trigger here, since size is 1, but it keeps the uid
            // non-null without a double-bang.
            getUserInfoByUid(keys.getOrNull(0) ?: return Result2.Failure(CommonDataNullError()), attrSet)
        } else {
            coroutineScope {
                val map = mutableMapOf<Long, UserInfo>()
                // Requests are split into chunks of 100 uids and run in parallel
                val result = keys.chunked(100).map {
                    async {
                        getUserInfoListByUid(it, attrSet)
                    }
                }.awaitAll()
                result.forEach {
                    // A chunk that is not a Success adds nothing, so its uids are missing while
                    // the combined result is still a Success.
                    if (it is Result2.Success) {
                        map.putAll(it.data)
                    }
                }
                Result2.Success(map)
            }
        }
    }

    // The bean is changed in place, so the caller's object carries the cleaned name.
    private fun processUserName(userInfo: UserInfo) {
        if (userInfo.name.isNotEmpty()) {
            userInfo.name = userInfo.name.removeLineBreaks()
        }
    }

    private suspend fun getUserInfoByUid(
        uid: Long,
        attrSet: Set<String>?
    ): Result2<Map<Long, UserInfo>> {
        // Each attribute name must parse as an Int, or toInt throws NumberFormatException.
        val attr = attrSet?.map { it.toInt() }
        val result = profileHttpService.getUserInfo(uid, attr)
        return when (result) {
            is Result2.Success -> {
                // A Success whose payload is null is turned into a Failure.
                val info = result.data.data ?: return Result2.Failure(CommonDataNullError())
                processUserName(info)
                Result2.Success(mapOf(uid to info))
            }
            is Result2.Failure -> {
                // Only not-found codes cache a placeholder; any other failure is returned with
                // nothing stored.
                if (UserInfoResultCodes.isUserNotFound(result.error.serverCode)) {
                    // Cache an empty bean for a uid the server does not know
                    putBean(
                        uid,
                        UserInfo.createCacheBean(uid, "").apply {
                            this.attrSet.clear()
                            // A null or empty request makes the placeholder claim every key the
                            // UserInfo cache helper knows.
                            this.attrSet.addAll(if (attrSet.isNullOrEmpty()) CacheHelperHolder.instance.getCacheHelper(UserInfo::class.java).getKeys() else attrSet)
                        }
                    )
                }
                // The Failure is still returned after the placeholder is stored.
                result
            }
        }
    }

    // Always returns a Success; uids absent from the response, or from a failed call, are simply
    // left out of the map.
    private suspend fun getUserInfoListByUid(
        uidList: List<Long>,
        attrSet: Set<String>?
    ): Result2<Map<Long, UserInfo>> {
        val map = HashMap<Long, UserInfo>()
        val attr = attrSet?.map { it.toInt() }
        val result = profileHttpService.getUserInfoList(uidList, attr)
        if (result is Result2.Success) {
            result.data.data?.forEach {
                processUserName(it.info)
                map[it.uid] = it.info
            }
        } else if (result is Result2.Failure) {
            // A not-found code applies to the whole batch, so every uid in this chunk gets a
            // placeholder.
            if (UserInfoResultCodes.isUserNotFound(result.error.serverCode)) {
                // Cache an empty bean for each uid the server does not know
                uidList.forEach {
                    putBean(
                        it,
                        UserInfo.createCacheBean(it, "").apply {
                            this.attrSet.clear()
                            this.attrSet.addAll(if (attrSet.isNullOrEmpty()) CacheHelperHolder.instance.getCacheHelper(UserInfo::class.java).getKeys() else attrSet)
                        }
                    )
                }
            }
        }
        return Result2.Success(map)
    }

    // Returns null unless the current uid was asked for, and even then only that one entry is
    // returned.
    override fun loadFromDisk(keys: List<Long>): Map<Long, UserInfo>? {
        // Only the current user is kept on disk.
        if (keys.contains(ProfileModule.currentUid)) {
            val deserialization = AppPref.userInfoJson
            if (deserialization.isEmpty()) {
                return null
            }
            val userInfo = try {
                // A parse error is logged and treated like an absent copy.
                gson.fromJson<UserInfo>(deserialization, UserInfoTypeToken().type)
            } catch (e: Exception) {
                AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }?.takeIf { it.uid == ProfileModule.currentUid } ?: return null // another account's copy
            processUserName(userInfo)
            return mapOf(ProfileModule.currentUid to userInfo)
        }
        return null
    }

    override fun saveToDisk(data: Map<Long, UserInfo>) {
        // Entries for other uids are ignored; if serialization gives null, the stored JSON is left
        // unchanged.
        val userInfo = data[ProfileModule.currentUid] ?: return
        val serialization = userInfo.toJson2() ?: return
        AppPref.userInfoJson = serialization
    }

    // Gives gson the UserInfo type for fromJson.
    class UserInfoTypeToken : TypeToken<UserInfo>()
}
