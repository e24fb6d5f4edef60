package com.lanlatix.weparty.module.level

import androidx.lifecycle.o0O0ooO_2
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
 * requestInstall() first. Each one dereferences getImpl() with !!, so a null implementation throws
 * NullPointerException instead of reaching the empty service's defaults.
 */
object LevelModule : BaseDynamicModule<ILevelService>(ILevelService::class), ILevelService {
    override fun getFeatureName(): String = "level"

    /**
     * Fallback with inert results. Suspend loaders return Result2.Failure carrying
     * AABModuleNotInitError. Lookups return null, counts and levels return 0, and collections come
     * back empty. isLevelEnabled() is false, and void actions do nothing.
     */
    override fun emptyService(): ILevelService {
        return object : ILevelService {
            override fun getImpl(): ILevelService? = null

            /**
             * Failure rather than an exception, so callers handle the missing module through their
             * normal error path.
             */
            override suspend fun loadLevelConfig(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>> = Result2.Failure(
                AABModuleNotInitError())

            override fun getLevelInfo(level: Int): SVipConfig? = null

            /**
             * A fresh empty map on each call; writes to it are not kept.
             */
            override fun getLevelInfoMap(): HashMap<Int, SVipConfig> = hashMapOf()

            /**
             * Zero stands for "no level" in both getUserLevel() and getCurrentLevel().
             */
            override fun getUserLevel(): Int = 0

            override fun syncLevel() {}

            override fun getLevelIcon(level: Int): VipConfig? = null

            /**
             * An empty name lets display code run without null checks.
             */
            override fun getLevelName(level: Int): String = ""

            override fun isLevelEnabled(): Boolean = false

            override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? = null

            override suspend fun getRoomMemberCount(roomId: Long, uid: Long): Result2<Long> = Result2.Failure(
                AABModuleNotInitError())

            override suspend fun fetchLevelRank(type: LevelType, id: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun refreshLevel() {}

            override fun getCurrentLevel(): Int = 0

            override fun observeLevelInfo(owner: o0O0ooO_2): LevelUpgradeSource? = null

            override fun onShareRoom(roomId: Long?) {}

            override fun createFloatView(data: ItemData): BaseFloatView? = null

            override fun dismissLevelFloat() {}

            /**
             * Returns an empty map whatever uids or forceFetch are.
             */
            override suspend fun getJoinedRoomMemberInfo(uids: Set<Long>, forceFetch: Boolean): Map<Long, RoomMemberInfo> = mapOf()

            override fun getMaxRoomLevel(): Int = 0

            override fun getRoomLevelConfig(level: Int): RoomLevelConfig? = null

            override fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig? = null

            override fun getRewardItems(configType: RoomLevelConfigType): List<RoomLevelRewardItem> = emptyList()

            /**
             * Null here means no dialog is created.
             */
            override fun createUpgradeDialog(owner: o0O0ooO_2): RoomMemberRepository? = null

            override suspend fun loadRoomLevel(roomId: Long): Result2<Any?> = Result2.Failure(
                AABModuleNotInitError())

            override suspend fun loadMemberList(
                roomId: Long,
                page: Int,
                pageSize: Int,
                keyword: String?
            ): Result2<GetRoomMemberRes> = Result2.Failure(
                AABModuleNotInitError())

            override fun clearCache() {}
        }
    }

    /**
     * Same pattern for every override: plain delegation with no caching or argument checks.
     */
    override suspend fun loadLevelConfig(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>> {
        return getImpl()!!.loadLevelConfig(type)
    }

    override fun getLevelInfo(level: Int): SVipConfig? {
        return getImpl()!!.getLevelInfo(level)
    }

    override fun getLevelInfoMap(): HashMap<Int, SVipConfig> {
        return getImpl()!!.getLevelInfoMap()
    }

    override fun getUserLevel(): Int {
        return getImpl()!!.getUserLevel()
    }

    override fun syncLevel() {
        getImpl()!!.syncLevel()
    }

    override fun getLevelIcon(level: Int): VipConfig? {
        return getImpl()!!.getLevelIcon(level)
    }

    override fun getLevelName(level: Int): String {
        return getImpl()!!.getLevelName(level)
    }

    override fun isLevelEnabled(): Boolean {
        return getImpl()!!.isLevelEnabled()
    }

    override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? {
        return getImpl()!!.getLevelEntry()
    }

    override suspend fun getRoomMemberCount(roomId: Long, uid: Long): Result2<Long> {
        return getImpl()!!.getRoomMemberCount(roomId, uid)
    }

    override suspend fun fetchLevelRank(type: LevelType, id: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
        return getImpl()!!.fetchLevelRank(type, id)
    }

    override fun refreshLevel() {
        getImpl()!!.refreshLevel()
    }

    override fun getCurrentLevel(): Int {
        return getImpl()!!.getCurrentLevel()
    }

    override fun observeLevelInfo(owner: o0O0ooO_2): LevelUpgradeSource? {
        return getImpl()!!.observeLevelInfo(owner)
    }

    override fun onShareRoom(roomId: Long?) {
        getImpl()!!.onShareRoom(roomId)
    }

    override fun createFloatView(data: ItemData): BaseFloatView? {
        return getImpl()!!.createFloatView(data)
    }

    override fun dismissLevelFloat() {
        getImpl()!!.dismissLevelFloat()
    }

    override fun getMaxRoomLevel(): Int {
        return getImpl()!!.getMaxRoomLevel()
    }

    override fun getRoomLevelConfig(level: Int): RoomLevelConfig? {
        return getImpl()!!.getRoomLevelConfig(level)
    }

    override fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig? {
        return getImpl()!!.getMemberLevelConfig(level)
    }

    override fun getRewardItems(configType: RoomLevelConfigType): List<RoomLevelRewardItem> {
        return getImpl()!!.getRewardItems(configType)
    }

    override fun createUpgradeDialog(owner: o0O0ooO_2): RoomMemberRepository? {
        return getImpl()!!.createUpgradeDialog(owner)
    }

    override suspend fun loadRoomLevel(roomId: Long): Result2<Any?> {
        return getImpl()!!.loadRoomLevel(roomId)
    }

    /**
     * Returning the Unit result of clearCache() is equivalent to calling it.
     */
    override fun clearCache() {
        return getImpl()!!.clearCache()
    }

    /**
     * page, pageSize and keyword pass through unchanged; any paging rules belong to the
     * implementation.
     */
    override suspend fun loadMemberList(roomId: Long, page: Int, pageSize: Int, keyword: String?): Result2<GetRoomMemberRes> {
        return getImpl()!!.loadMemberList(roomId, page, pageSize, keyword)
    }

    override suspend fun getJoinedRoomMemberInfo(uids: Set<Long>, forceFetch: Boolean): Map<Long, RoomMemberInfo> {
        return getImpl()!!.getJoinedRoomMemberInfo(uids, forceFetch)
    }
}
