/*
 * Implements ILevelService mostly by forwarding each call to the user level manager from
 * getLevelManager() or to roomLevelManager, without keeping any state of its own. What a method
 * does follows from the manager method it calls, which often differs from the interface method's
 * name. Two methods return ViewModels scoped to the caller's owner and built by
 * LevelViewModelFactory. getLevelName resolves a display name from string resources, and
 * getRoomMemberCount replaces a null success value with 0.
 */
package com.lanlatix.weparty.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.level.manager.getLevelManager
import com.lanlatix.weparty.level.roomlevel.manager.roomLevelManager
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
import app.common.net.ApiResponse
import app.option.ItemData
import app.util.resource.ResourceUtil
import level.upgrade.LevelUpgradeSource
import room.member.RoomMemberRepository

class LevelServiceImpl : ILevelService {
    /**
     * ViewModelProvider returns the LevelViewModel already stored for this owner or creates one
     * with the factory, so repeated calls with the same owner share one instance.
     */
    override fun observeLevelInfo(owner: ViewModelStoreOwner): LevelUpgradeSource {
        return ViewModelProvider(owner, LevelViewModelFactory())[LevelViewModel::class.java]
    }

    /**
     * The result is whatever showBreakInvisibleDialog reports; no other check is made.
     */
    override fun isLevelEnabled(): Boolean = getLevelManager().showBreakInvisibleDialog()

    override fun getUserLevel(): Int = getLevelManager().getLevelCount()

    override fun syncLevel() {
        getLevelManager().onEnterRoom()
    }

    override fun getLevelIcon(level: Int): VipConfig? {
       return getLevelManager().getLevelInfo(level)
    }

    /**
     * This only asks the manager to pull the VIP configs; no view is touched here.
     */
    override fun dismissLevelFloat() {
        getLevelManager().pullVipConfigs()
    }

    override fun getLevelInfoMap(): HashMap<Int, SVipConfig> {
        return getLevelManager().getLevelConfigMap()
    }

    override fun createFloatView(
        data: ItemData
    ): BaseFloatView?
    {
        return getLevelManager().createFloatView(data)
    }

    override fun getLevelInfo(level: Int): SVipConfig? {
        return getLevelManager().getLevelConfig(level)
    }

    override fun getLevelEntry(): SvipPrivilegeMinLevelConfig? {
        return getLevelManager().getLevelStatus()
    }

    /**
     * The resource name is built at runtime. For example, level 3 looks up "level_vip3_name", and
     * if that string does not exist, getIdentifier returns 0 and "3" is returned.
     */
    override fun getLevelName(level: Int): String {
        val resId = AppUtil.appContext.resources
            .getIdentifier("level_vip${level}_name", "string", AppUtil.appContext.packageName)
        return if (resId != 0) {
            ResourceUtil.getString(resId)
        } else {
            level.toString()
        }
    }
    override fun refreshLevel() {
        getLevelManager().pullSVipConfigs()
    }


    override fun onShareRoom(roomId: Long?) {
        getLevelManager().onShareRoom(roomId)
    }


    /**
     * Forwards to fetchLevelReward, while loadLevelConfig below forwards to fetchLevelInfo.
     */
    override suspend fun fetchLevelRank(type: LevelType, rankNumber: Long): Result<ApiResponse<CommonLevelInfoRes>> {
        return getLevelManager().fetchLevelReward(type, rankNumber)
    }

    override suspend fun loadLevelConfig(type: LevelType): Result<ApiResponse<CommonLevelConfigRes>> {
        return getLevelManager().fetchLevelInfo(type)
    }

    override fun getCurrentLevel(): Int = getLevelManager().getCurrentLevel()

    override suspend fun loadRoomLevel(roomId: Long): Result<out Any> {
        return roomLevelManager.getRoomLevelInfo(roomId)
    }

    override fun getRewardItems(type: RoomLevelConfigType): List<RoomLevelRewardItem> {
        return roomLevelManager.getRoomLevelRewardItems(type)
    }

    /**
     * Uses the same factory as observeLevelInfo but yields the owner-scoped RoomLevelViewModel,
     * exposed as a RoomMemberRepository.
     */
    override fun createUpgradeDialog(owner: ViewModelStoreOwner): RoomMemberRepository? {
        return ViewModelProvider(owner, LevelViewModelFactory())[RoomLevelViewModel::class.java]
    }

    /**
     * This only triggers a pull of the room level config through roomLevelManager.
     */
    override fun clearCache() {
        roomLevelManager.pullRoomLevelConfig()
    }

    override suspend fun getJoinedRoomMemberInfo(roomId: Set<Long>, isAll: Boolean): Map<Long, RoomMemberInfo> {
        return roomLevelManager.getJoinedRoomMemberInfo(roomId, isAll)
    }

    override fun getMaxRoomLevel(): Int = roomLevelManager.getMaxRoomLevel()

    /**
     * Returns the cumulative config for that level, as given by the manager, or null.
     */
    override fun getRoomLevelConfig(level: Int): RoomLevelConfig? {
        return roomLevelManager.getCumulativeRoomLevelConfig(level)
    }

    override suspend fun loadMemberList(roomId: Long, page: Int, size: Int, orderType: String?): Result<GetRoomMemberRes> {
        return roomLevelManager.getRoomMemberList(roomId, page, size, orderType)
    }

    override fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig? {
        return roomLevelManager.getCumulativeRoomMemberLevelConfig(level)
    }

    /**
     * Whether uid is a member of the room roomOwnerUid owns: the room's id, 0 when not a member.
     */
    override suspend fun getRoomMemberCount(page: Long, count: Long): Result<Long> {
        // A success with null data becomes Success(0L), so callers never receive a null value; a
        // Failure is returned unchanged.
        return when (val result = roomLevelManager.isRoomMemberByRoomOwnerUid(page, count)) {
            is Result.Success -> Result.Success(result.data ?: 0L)
            is Result.Failure -> result
        }
    }

}
