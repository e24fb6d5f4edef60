package com.lanlatix.weparty.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.level.manager.getLevelManager
import com.lanlatix.weparty.level.roomlevel.manager.getRoomLevelManager
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.level.ILevelService
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import app.level.config.CommonLevelConfigRes
import app.level.config.CommonLevelInfoRes
import app.level.config.SVipConfig
import app.level.config.SvipPrivilegeMinLevelConfig
import app.level.config.VipConfig
import app.level.dashboard.GetRoomMemberRes
import app.level.dashboard.RoomMemberInfo
import app.common.data.Result2 as Result
import levelmodel.ILevelViewModel
import app.common.net.ApiResponse
import app.option.ItemData
import app.util.resource.ResourceUtil
import roomlevelmodel.IRoomLevelViewModel

/**
 * Holds no state. Every call is forwarded to the level or room-level manager, which owns the data.
 */
class LevelServiceImpl : ILevelService{
    override fun getImpl(): ILevelService = this
    override fun observeLevelInfo(owner: ViewModelStoreOwner): ILevelViewModel {
        // A new factory is built on each call, but ViewModelProvider returns the existing instance
        // for this owner. Repeated calls therefore share one LevelViewModel per owner.
        return ViewModelProvider(owner, LevelViewModelFactory())[LevelViewModel::class.java]
    }

    override fun isLevelEnabled(): Boolean = getLevelManager().isLevelEnabled()

    override fun getUserLevel(): Int = getLevelManager().getUserLevel()

    override fun syncLevel() {
        getLevelManager().syncLevel()
    }

    override fun getLevelIcon(level: Int): VipConfig? {
       return getLevelManager().getLevelIcon(level)
    }

    override fun dismissLevelFloat() {
        getLevelManager().dismissLevelFloat()
    }

    override fun getLevelInfoMap(): HashMap<Int, SVipConfig> {
        return getLevelManager().getLevelInfoMap()
    }

    override fun createFloatView(
        data: ItemData
    ): BaseFloatView?
    {
        return getLevelManager().createFloatView(data)
    }

    override fun getLevelInfo(level: Int): SVipConfig? {
        return getLevelManager().getLevelInfo(level)
    }

    override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? {
        return getLevelManager().getLevelEntry()
    }

    override fun getLevelName(level: Int): String {
        // Looks up the string by name, e.g. level 3 becomes "level_vip3_name". getIdentifier
        // returns 0 when no such string exists.
        val resId = AppUtil.appContext.resources
            .getIdentifier("level_vip${level}_name", "string", AppUtil.appContext.packageName)
        return if (resId != 0) {
            ResourceUtil.getString(resId)
        } else {
            // Fallback when no name string is defined, e.g. "3" for level 3.
            level.toString()
        }
    }
    override fun refreshLevel() {
        getLevelManager().refreshLevel()
    }


    override fun onShareRoom(roomId: Long?) {
        getLevelManager().onShareRoom(roomId)
    }


    override suspend fun fetchLevelRank(type: LevelType, rankNumber: Long): Result<ApiResponse<CommonLevelInfoRes>> {
        return getLevelManager().fetchLevelRank(type,rankNumber)
    }

    override suspend fun loadLevelConfig(type: LevelType): Result<ApiResponse<CommonLevelConfigRes>> {
        return getLevelManager().loadLevelConfig(type)
    }

    override fun getCurrentLevel(): Int = getLevelManager().getCurrentLevel()

    override suspend fun requestRoomLevel(id: Long): Result<Any> {
        return getRoomLevelManager().requestRoomLevel(id)
    }

    override fun getRoomLevelRewards(configType: RoomLevelConfigType): List<RoomLevelRewardItem> {
        return getRoomLevelManager().getRoomLevelRewards(configType)
    }

    override fun getRoomLevelViewModel(owner: ViewModelStoreOwner): IRoomLevelViewModel? {
        // Uses the same factory as the level view model. ViewModelProvider always returns an
        // instance here, so this path never yields null despite the nullable return type.
        return ViewModelProvider(owner, LevelViewModelFactory())[RoomLevelViewModel::class.java]
    }

    override fun refreshRoomLevel() {
        getRoomLevelManager().refreshRoomLevel()
    }

    override suspend fun fetchRoomMemberInfo(ids: Set<Long>, refresh: Boolean): Map<Long, RoomMemberInfo> {
        return getRoomLevelManager().fetchRoomMemberInfo(ids, refresh)
    }

    override fun getRoomLevel(): Int = getRoomLevelManager().getRoomLevel()

    override fun getRoomLevelConfig(level: Int): RoomLevelConfig? {
        return getRoomLevelManager().getRoomLevelConfig(level)
    }

    /**
     * start and count are the paging window and pass through unchanged, like extra, which may be
     * null.
     */
    override suspend fun getRoomMembers(id: Long, start: Int, count: Int, extra: String?): Result<GetRoomMemberRes> {
        return getRoomLevelManager().getRoomMembers(id, start, count, extra)
    }

    override fun getRoomMemberLevelConfig(level: Int): RoomMemberLevelConfig? {
        return getRoomLevelManager().getRoomMemberLevelConfig(level)
    }

    override suspend fun queryRoomLevelValue(firstId: Long, secondId: Long): Result<Long> {
        return getRoomLevelManager().queryRoomLevelValue(firstId, secondId)
    }

}
