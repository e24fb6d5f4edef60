package com.lanlatix.weparty.module.profile

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.userlabel.UserLabel
import app.profile.DecorUpdateListener
import app.profile.UserNoteListener
import app.common.net.ApiResponse
import app.profile.repo.ProfileDecorRepo
import app.profile.repo.GaldeToRankSource
import app.profile.repo.TextLiveDataSource
import app.profile.repo.UserInfoRepo
import app.common.data.Result2

/**
 * The profile module's service, as ProfileModule forwards it and EmptyProfileService answers it
 * while the module is absent.
 */
interface IProfileService : ChainedService<IProfileService> {
    /**
     * 获取用户标签
     */
    suspend fun fetchUserTagList(uid: Long): Result2<List<UserLabel>>

    fun setFollowed(uid: Long, followed: Boolean)

    fun getUserInfo(uid: Long): UserInfo?

    /** The note name the signed-in user gave [uid], if any. */
    fun getUserAlias(uid: Long): String?

    /**
     * The map is keyed by user id; a cached answer is used unless [noCache].
     */
    suspend fun fetchUserInfoMap(uids: Set<Long>, noCache: Boolean, attr: Set<UserAttr>?): Result2<Map<Long, UserInfo>>

    /**
     * 拉取用户装扮列表
     */
    suspend fun fetchDecorMap(uids: Set<Long>, type: DecorType, noCache: Boolean): Result2<Map<Long, DecorItem>>

    fun clearUserCache()

    suspend fun fetchDecor(type: DecorType, countryCode: String): Result2<DecorItem>

    fun updateConfig(id: Long, configMap: Map<Int, String>)

    /**
     * 获取用户uid信息
     */
    suspend fun fetchUserIdMap(uids: Set<Long>): Result2<Map<Long, Long>>

    /**
     * 获取当前用户信息
     */
    fun getCurrentUserInfo(): UserInfo?

    /**
     * Looks users up by account (sid) strings and returns a plain list, not a map keyed by uid.
     */
    suspend fun fetchUserInfoList(accounts: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>>

    /**
     * Repository getters take an owner and may return null, so callers must handle the absent
     * case.
     */
    fun observeUserInfo(owner: ViewModelStoreOwner): TextLiveDataSource?

    /**
     * 获取当前用户uid
     */
    fun getCurrentUid(): Long

    fun addUserListener(listener: DecorUpdateListener)

    fun observeUserState(owner: ViewModelStoreOwner): GaldeToRankSource?

    /**
     * 更新UserInfo
     */
    fun updateUserInfo(userInfo: UserInfo)

    /**
     * The reply is wrapped twice, a Result2 around an ApiResponse, so callers unwrap both layers.
     */
    suspend fun fetchStatInfo(type: StatInfoTagType): Result2<ApiResponse<StatInfoFreqRes>>

    suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem>

    /**
     * Result2<Boolean> keeps a failed lookup apart from a plain false.
     */
    suspend fun checkDecorOwned(uid: Long, type: DecorType): Result2<Boolean>

    fun setRefreshInterval(hours: Int)

    fun addAttrListener(listener: UserNoteListener)

    fun removeAttrListener(listener: UserNoteListener)

    fun observeUserRelation(owner: ViewModelStoreOwner): ProfileDecorRepo?

    fun removeUserListener(listener: DecorUpdateListener)

    fun observeDecorState(owner: ViewModelStoreOwner): UserInfoRepo?

    fun updateLocation(country: String, region: String, countryFlag: String)

    /**
     * 获取用户信息
     */
    suspend fun fetchUserInfo(uid: Long, noCache: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo>

    fun getCountryName(countryCode: String): String

    fun getLoggedInUid(): Long

    /**
     * 获取用户在线状态
     */
    fun checkFriendStatus(uids: Set<Long>): Map<Long, Boolean>
}
