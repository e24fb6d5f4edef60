/*
 * Declares the user profile service contract. Suspend functions fetch or change user data and
 * report through `Result2`. Plain functions read or write local state: the login uid, my user
 * info, follow state, online state and cached profiles. It extends `FrameManager` typed with
 * `UserNoteListener`, so listeners of that type belong to the same contract. Lookups by uid take a
 * `Set`, so duplicates cannot be passed, and results come back as maps keyed by uid.
 */
package com.lanlatix.weparty.profile.manager

import app.common.data.Result2
import app.profile.UserNoteListener
import app.userlabel.UserLabel
import com.lanlatix.frame.frame.IFrame as FrameManager
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

interface UserProfileManager : FrameManager<UserNoteListener> {
    /**
     * 获取给定账号的用户信息
     *
     * @param uid 用户UID
     */
    suspend fun getUserInfoByUid(uid: Long, forceRefresh: Boolean = true, attrs: Set<UserAttr>? = null): Result2<UserInfo>

    /**
     * 获取给定账号的用户信息
     *
     * @param account 用户账号
     */
    suspend fun getUserInfoByAccount(
        account: String
    ): Result2<UserInfo>

    /**
     * Takes only a uid and a string value, with no field name, and its result payload is the
     * untyped `Any?`.
     */
    suspend fun updateUserField(
        uid: Long,
        value: String
    ): Result2<Any?>

    /**
     * 根据多个用户账号获取用户信息
     */
    suspend fun getUserInfosByAccounts(
        accounts: List<String>,
        attrs: Set<UserAttr>?
    ): Result2<List<UserInfo>>

    /**
     * 判断名字是否可用
     */
    suspend fun checkNameAvailable(name: String): Result2<Boolean>

    /**
     * Returns `Any?`, so callers must cast the config for the given type themselves.
     */
    suspend fun getProfileConfig(type: Int): Result2<Any?>

    /**
     * The region may be null.
     */
    suspend fun getRegionUser(region: String?): Result2<RegionUserRes>

    /**
     * 获取指定多个 userId 的用户信息
     *
     * @param uids 用户uid
     */
    suspend fun getUserInfoMapByUids(
        uids: Set<Long>,
        forceRefresh: Boolean,
        attrs: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>>

    /**
     * 获取给定用户的价值信息
     *
     * @param uids 用户uid列表
     */
    suspend fun getUserValueMap(uids: Set<Long>): Result2<Map<Long, Long>>

    /**
     * Unlike the other batch calls, this returns a bare map with no `Result2`, so failures cannot
     * be reported through a result.
     */
    suspend fun getFollowStateMap(uids: Set<Long>): Map<Long, Boolean>

    /**
     * Synchronous and nullable, so callers must handle a missing account.
     */
    fun getUserAccount(uid: Long): String?

    /** The tags [uid] chose. */
    suspend fun getUserTags(uid: Long): Result2<List<UserLabel>>

    /**
     * 更新本地关注状态
     */
    fun updateFollowState(uid: Long, isFollow: Boolean)

    /**
     * 登录用户 uid
     */
    fun getLoginUid(): Long

    /**
     * 获取本地当前的用户信息
     */
    fun getMyUserInfo(): UserInfo?

    fun getMyUid(): Long

    /**
     * 获取用户资料是否完善
     */
    suspend fun isProfileReady(): Boolean

    /**
     * 设置本地的用户信息
     */
    fun setMyUserInfo(userInfo: UserInfo, dataOrigin: Set<UserAttr>? = null)

    /**
     * 获取给定账号用户在线状态
     * @param uids 用户UID
     */
    fun getOnlineStateMap(uids: Set<Long>): Map<Long, Boolean>

    /**
     * 获取缓存的用户信息
     */
    fun getCachedUserInfo(uid: Long): UserInfo?

    /**
     * 更新本地的用户信息
     */
    fun updateLocalProfile(name: String, avatarKey: String, signatureName: String)

    /**
     * 清空被缓存的用户信息
     */
    fun clearUserCache()

}
