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
import app.common.data.Result2 as Result

interface IProfileService : ChainedService<IProfileService> {
    /**
     * Repository getters take an owner and may return null, so callers must handle the absent
     * case.
     */
    fun getUserInfoRepo(owner: ViewModelStoreOwner): UserInfoRepo?

    fun getProfileDecorRepo(owner: ViewModelStoreOwner): ProfileDecorRepo?

    fun getTextLiveDataSource(owner: ViewModelStoreOwner): TextLiveDataSource?

    fun setUserExtras(userId: Long, extras: Map<Int, String>)

    /**
     * 获取当前用户信息
     */
    fun getCurrentUserInfo(): UserInfo?

    fun getUserInfo(userId: Long): UserInfo?

    /**
     * 获取当前用户uid
     */
    fun getCurrentUid(): Long

    /**
     * 获取用户信息
     */
    suspend fun getUserInfoByUid(userId: Long, ignoreCache: Boolean = true, attrs: Set<UserAttr>? = null): Result<UserInfo?>

    /**
     * 更新UserInfo
     */
    fun updateUserInfo(userInfo: UserInfo)

    /**
     * Looks users up by sid strings and returns a plain list, not a map keyed by uid.
     */
    suspend fun getUsersInfoBySids(sids: List<String>, attrs: Set<UserAttr>? = null): Result<List<UserInfo>?>

    /**
     * ignoreCache defaults to true, so a cached answer is used only when the caller passes false;
     * the map is keyed by user id.
     */
    suspend fun getUsersInfoByUid(userIds: Set<Long>, ignoreCache: Boolean = true, attrs: Set<UserAttr>? = null): Result<Map<Long, UserInfo>?>

    /**
     * 获取用户uid信息
     */
    suspend fun getUserIdMap(uids: Set<Long>): Result<Map<Long, Long>?>

    /**
     * The reply is wrapped twice, a Result around a nullable ApiResponse, so callers unwrap both
     * layers.
     */
    suspend fun getStatInfoFreq(
        tagType: StatInfoTagType
    ): Result<ApiResponse<StatInfoFreqRes>?>

    fun getAccount(uid: Long): String?

    fun formatAccount(account: String): String

    fun addUserNoteListener(listener: UserNoteListener)

    fun removeUserNoteListener(listener: UserNoteListener)

    fun getSelfUid(): Long

    fun clearInfoCache()

    suspend fun getUserDecor(userId: Long, decorType: DecorType): Result<DecorItem?>

    suspend fun getDecorItem(decorType: DecorType, id: String): Result<DecorItem?>

    /**
     * 获取用户在线状态
     * @param userIds 要获取状态的用户列表
     */
    fun getOnlineStatusMap(userIds: Set<Long>): Map<Long, Boolean>

    /**
     * 获取用户标签
     */
    suspend fun getUserLabels(userId: Long): Result<List<UserLabel>?>

    /**
     * Result<Boolean> keeps a failed lookup apart from a plain false.
     */
    suspend fun hasDecor(uid: Long, decorType: DecorType): Result<Boolean>

    /**
     * 拉取用户装扮列表
     */
    suspend fun getUsersDecorByUid(
        userIds: Set<Long>,
        decorType: DecorType,
        ignoreCache: Boolean
    ): Result<Map<Long, DecorItem>?>

    /**
     * 设置主题
     */
    fun setCurrentTheme(theme: Int)

    /**
     * Like the other repository getters, this is tied to an owner and may return null.
     */
    fun getGaldeToRankSource(owner: ViewModelStoreOwner) : GaldeToRankSource?

    fun addDecorUpdateListener(listener: DecorUpdateListener)

    fun removeDecorUpdateListener(listener: DecorUpdateListener)

    /**
     * 设置切换状态
     * @param uid 用户
     * @param enable 是否开启
     */
    fun setProfileFlag(uid: Long, enable: Boolean)

    /**
     * 记录埋点
     * @param module 模块
     * @param tabName 当前tab
     * @param actionName 点击的按钮
     */
    fun logStat(module: String, tabName: String, actionName: String)
}
