/*
 * Exposes the "level" dynamic feature as a single ILevelService object by forwarding each call to
 * the impl held by BaseDynamicModule, including calls inherited through RoomLevelRepository.
 * emptyService builds the fallback implementation. In it, suspend loaders fail with
 * AABModuleNotInitError, lookups return null, zero, an empty string, false or an empty collection,
 * and actions do nothing. The object keeps no state of its own: caller data passes straight
 * through to impl and its results come straight back.
 */
package com.lanlatix.weparty.module.level

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.config.CommonLevelConfigRes
import app.level.config.CommonLevelInfoRes
import app.level.config.SVipConfig
import app.level.config.SvipPrivilegeMinLevelConfig
import app.level.config.VipConfig
import app.level.dashboard.GetRoomMemberRes
import app.level.dashboard.RoomMemberInfo
import app.option.ItemData
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import level.upgrade.LevelUpgradeSource
import room.member.RoomMemberRepository

/**
 * Facade over the dynamic "level" feature. Unlike HeadlineModule, these forwards never call
 * requestInstall() first. Each one dereferences impl with !!, so a null implementation throws
 * NullPointerException instead of reaching the empty service's defaults.
 */
object LevelModule : BaseDynamicModule<ILevelService>(ILevelService::class), ILevelService {
    override val featureName: String get() = "level"

    /**
     * Each call builds a new anonymous object, so fallback instances share nothing; every member
     * answers with a fixed neutral value and ignores its arguments.
     */
    override fun emptyService(): ILevelService {
        return object : ILevelService {
            /**
             * Because impl is null, the fallback ends the chain and forwards nowhere.
             */
            override val impl: ILevelService? get() = null

            /**
             * Failing through Result2 instead of throwing lets callers treat a missing module like
             * any other failed load; a new error object is made for each call.
             */
            override suspend fun loadLevelConfig(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>> = Result2.Failure(
                AABModuleNotInitError())

            override fun getLevelInfo(level: Int): SVipConfig? = null

            /**
             * hashMapOf() returns a fresh empty map on each call, so a caller that adds entries
             * still gets an empty map next time.
             */
            override fun getLevelInfoMap(): HashMap<Int, SVipConfig> = hashMapOf()

            /**
             * Zero is returned for every user, so this value alone cannot tell level 0 apart from
             * an absent module.
             */
            override fun getUserLevel(): Int = 0

            override fun syncLevel() {}

            override fun getLevelIcon(level: Int): VipConfig? = null

            override fun getLevelName(level: Int): String = ""

            /**
             * Returns false, so code gated on this flag treats the level system as switched off.
             */
            override fun isLevelEnabled(): Boolean = false

            override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? = null

            /**
             * getRoomMemberCount is not declared in ILevelService; it comes from its supertypes
             * and fails the same way as the loaders.
             */
            override suspend fun getRoomMemberCount(roomId: Long, uid: Long): Result2<Long> = Result2.Failure(
                AABModuleNotInitError())

            override suspend fun fetchLevelRank(type: LevelType, id: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun refreshLevel() {}

            override fun getCurrentLevel(): Int = 0

            override fun observeLevelInfo(owner: ViewModelStoreOwner): LevelUpgradeSource? = null

            /**
             * An override may not repeat the default value, but Kotlin still applies roomId = null
             * from the interface; the value is ignored here anyway.
             */
            override fun onShareRoom(roomId: Long?) {}

            override fun createFloatView(data: ItemData): BaseFloatView? = null

            override fun dismissLevelFloat() {}

            /**
             * An empty map is returned for any uids, whether or not forceFetch is set.
             */
            override suspend fun getJoinedRoomMemberInfo(uids: Set<Long>, forceFetch: Boolean): Map<Long, RoomMemberInfo> = mapOf()

            override fun getMaxRoomLevel(): Int = 0

            override fun getRoomLevelConfig(level: Int): RoomLevelConfig? = null

            override fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig? = null

            override fun getRewardItems(configType: RoomLevelConfigType): List<RoomLevelRewardItem> = emptyList()

            override fun createUpgradeDialog(owner: ViewModelStoreOwner): RoomMemberRepository? = null

            override suspend fun loadRoomLevel(roomId: Long): Result2<out Any> = Result2.Failure(
                AABModuleNotInitError())

            /**
             * Fails for every page, pageSize and keyword, so no page is ever loaded from the
             * fallback.
             */
            override suspend fun loadMemberList(
                roomId: Long,
                page: Int,
                pageSize: Int,
                keyword: String?
            ): Result2<GetRoomMemberRes> = Result2.Failure(
                AABModuleNotInitError())

            /**
             * The fallback has no fields, so there is nothing to clear.
             */
            override fun clearCache() {}
        }
    }

    /**
     * Nothing here switches dispatchers or handles errors: impl's suspend function runs in the
     * caller's coroutine, and its Result2 is returned unchanged.
     */
    override suspend fun loadLevelConfig(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>> {
        return impl!!.loadLevelConfig(type)
    }

    override fun getLevelInfo(level: Int): SVipConfig? {
        return impl!!.getLevelInfo(level)
    }

    /**
     * The map comes back just as impl gives it, with no copy made here, so whether a caller's
     * edits affect impl depends on impl alone.
     */
    override fun getLevelInfoMap(): HashMap<Int, SVipConfig> {
        return impl!!.getLevelInfoMap()
    }

    override fun getUserLevel(): Int {
        return impl!!.getUserLevel()
    }

    override fun syncLevel() {
        impl!!.syncLevel()
    }

    override fun getLevelIcon(level: Int): VipConfig? {
        return impl!!.getLevelIcon(level)
    }

    override fun getLevelName(level: Int): String {
        return impl!!.getLevelName(level)
    }

    override fun isLevelEnabled(): Boolean {
        return impl!!.isLevelEnabled()
    }

    override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? {
        return impl!!.getLevelEntry()
    }

    override suspend fun getRoomMemberCount(roomId: Long, uid: Long): Result2<Long> {
        return impl!!.getRoomMemberCount(roomId, uid)
    }

    override suspend fun fetchLevelRank(type: LevelType, id: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
        return impl!!.fetchLevelRank(type, id)
    }

    override fun refreshLevel() {
        impl!!.refreshLevel()
    }

    override fun getCurrentLevel(): Int {
        return impl!!.getCurrentLevel()
    }

    override fun observeLevelInfo(owner: ViewModelStoreOwner): LevelUpgradeSource? {
        return impl!!.observeLevelInfo(owner)
    }

    /**
     * A null roomId, including the interface default, is passed through unchanged.
     */
    override fun onShareRoom(roomId: Long?) {
        impl!!.onShareRoom(roomId)
    }

    override fun createFloatView(data: ItemData): BaseFloatView? {
        return impl!!.createFloatView(data)
    }

    override fun dismissLevelFloat() {
        impl!!.dismissLevelFloat()
    }

    /**
     * Unlike the fallback's 0, the value here is whatever impl reports; no bounds check is
     * applied.
     */
    override fun getMaxRoomLevel(): Int {
        return impl!!.getMaxRoomLevel()
    }

    override fun getRoomLevelConfig(level: Int): RoomLevelConfig? {
        return impl!!.getRoomLevelConfig(level)
    }

    override fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig? {
        return impl!!.getMemberLevelConfig(level)
    }

    override fun getRewardItems(configType: RoomLevelConfigType): List<RoomLevelRewardItem> {
        return impl!!.getRewardItems(configType)
    }

    override fun createUpgradeDialog(owner: ViewModelStoreOwner): RoomMemberRepository? {
        return impl!!.createUpgradeDialog(owner)
    }

    override suspend fun loadRoomLevel(roomId: Long): Result2<out Any> {
        return impl!!.loadRoomLevel(roomId)
    }

    /**
     * The return expression yields the Unit from impl's clearCache.
     */
    override fun clearCache() {
        return impl!!.clearCache()
    }

    /**
     * Arguments are passed through in declaration order; page and pageSize are not validated here.
     */
    override suspend fun loadMemberList(roomId: Long, page: Int, pageSize: Int, keyword: String?): Result2<GetRoomMemberRes> {
        return impl!!.loadMemberList(roomId, page, pageSize, keyword)
    }

    /**
     * forceFetch is forwarded as given; this object keeps no cache of member info.
     */
    override suspend fun getJoinedRoomMemberInfo(uids: Set<Long>, forceFetch: Boolean): Map<Long, RoomMemberInfo> {
        return impl!!.getJoinedRoomMemberInfo(uids, forceFetch)
    }
}
