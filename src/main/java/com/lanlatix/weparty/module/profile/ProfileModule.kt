package com.lanlatix.weparty.module.profile

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.common.data.Result2
import app.common.net.ApiResponse
import app.profile.DecorUpdateListener
import app.profile.UserNoteListener
import app.profile.repo.ProfileDecorRepo
import app.profile.repo.GaldeToRankSource
import app.profile.repo.TextLiveDataSource
import app.profile.repo.UserInfoRepo
import app.userlabel.UserLabel

/**
 * Every member forwards unchanged to getImpl(). This object adds no caching, checks or retries, so
 * results and failures come entirely from the implementation returned there.
 */
object ProfileModule : BaseDynamicModule<IProfileService>(IProfileService::class), IProfileService {

    override fun getFeatureName(): String = "profile"

    /**
     * A new EmptyProfileService is built on each call. It keeps no state, so any instance behaves
     * the same.
     */
    override fun emptyService(): IProfileService = EmptyProfileService()

    /**
     * This call is synchronous, not suspend. With the empty service it returns an empty map, so
     * callers must handle missing keys as well as false values.
     */
    override fun checkFriendStatus(uids: Set<Long>): Map<Long, Boolean> {
        return getImpl().checkFriendStatus(uids)
    }

    /**
     * Returns 0 when EmptyProfileService is behind getImpl(), so 0 has to be read as "no user"
     * here and in getCurrentUid().
     */
    override fun getLoggedInUid(): Long = getImpl().getLoggedInUid()

    override fun getCountryName(countryCode: String): String = getImpl().getCountryName(countryCode)

    /**
     * The suspend calls run in the caller's coroutine. No dispatcher switch or timeout is added
     * here.
     */
    override suspend fun fetchUserInfo(uid: Long, noCache: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo> {
        return getImpl().fetchUserInfo(uid, noCache, attrs)
    }

    override fun updateLocation(country: String, region: String, countryFlag: String) {
        getImpl().updateLocation(country, region, countryFlag)
    }

    /**
     * The observe* methods return nullable sources, and the empty service gives null for all of
     * them. The owner is passed through unchanged.
     */
    override fun observeDecorState(owner: o0O0ooO_2): UserInfoRepo? = getImpl().observeDecorState(owner)

    override fun removeUserListener(listener: DecorUpdateListener) = getImpl().removeUserListener(listener)

    override fun observeUserRelation(owner: o0O0ooO_2): ProfileDecorRepo? {
        return getImpl().observeUserRelation(owner)
    }

    override fun removeAttrListener(listener: UserNoteListener){
        getImpl().removeAttrListener(listener)
    }

    override fun addAttrListener(listener: UserNoteListener) {
        getImpl().addAttrListener(listener)
    }

    override fun setRefreshInterval(hours: Int) = getImpl().setRefreshInterval(hours)

    override suspend fun checkDecorOwned(uid: Long, type: DecorType): Result2<Boolean> {
        return getImpl().checkDecorOwned(uid, type)
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem> {
        return getImpl().fetchUserDecor(uid, type)
    }

    override suspend fun fetchStatInfo(type: StatInfoTagType): Result2<ApiResponse<StatInfoFreqRes>> {
        return getImpl().fetchStatInfo(type)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        getImpl().updateUserInfo(userInfo)
    }

    override fun observeUserState(owner: o0O0ooO_2): GaldeToRankSource? {
        return getImpl().observeUserState(owner)
    }

    /**
     * Registration is not tracked here. Each listener added must be removed through the matching
     * remove call.
     */
    override fun addUserListener(listener: DecorUpdateListener) {
        getImpl().addUserListener(listener)
    }

    override fun getCurrentUid(): Long = getImpl().getCurrentUid()

    override fun observeUserInfo(owner: o0O0ooO_2): TextLiveDataSource? {
        return getImpl().observeUserInfo(owner)
    }

    override suspend fun fetchUserInfoList(accounts: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>> {
        return getImpl().fetchUserInfoList(accounts, attrs)
    }

    override fun getCurrentUserInfo(): UserInfo? = getImpl().getCurrentUserInfo()

    override suspend fun fetchUserIdMap(uids: Set<Long>): Result2<Map<Long, Long>> {
        return getImpl().fetchUserIdMap(uids)
    }

    override fun updateConfig(id: Long, configMap: Map<Int, String>) {
        getImpl().updateConfig(id, configMap)
    }

    override suspend fun fetchDecor(type: DecorType, countryCode: String): Result2<DecorItem> {
        return getImpl().fetchDecor(type, countryCode)
    }

    override fun clearUserCache() {
        getImpl().clearUserCache()
    }

    override suspend fun fetchDecorMap(
        uids: Set<Long>,
        type: DecorType,
        noCache: Boolean
    ): Result2<Map<Long, DecorItem>> {
        return getImpl().fetchDecorMap(uids, type, noCache)
    }

    override suspend fun fetchUserInfoMap(uids: Set<Long>, noCache: Boolean, attr: Set<UserAttr>?): Result2<Map<Long, UserInfo>> {
        return getImpl().fetchUserInfoMap(uids, noCache, attr)
    }

    override fun getUserAlias(uid: Long): String? = getImpl().getUserAlias(uid)

    override fun getUserInfo(uid: Long): UserInfo? = getImpl().getUserInfo(uid)

    override fun setFollowed(uid: Long, followed: Boolean) {
        getImpl().setFollowed(uid, followed)
    }

    override suspend fun fetchUserTagList(uid: Long): Result2<List<UserLabel>> {
        return getImpl().fetchUserTagList(uid)
    }


}
