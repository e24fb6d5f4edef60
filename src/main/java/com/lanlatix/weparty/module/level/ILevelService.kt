/*
 * Declares the level feature's contract: level configs and ranks are loaded by suspend calls that
 * return Result2, while levels, icons, names and float views come from plain synchronous calls.
 * Extending RoomLevelRepository folds room-level methods into the same service. That is why
 * LevelModule's empty service overrides members that are not listed here.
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
import app.option.ItemData
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.level.data.LevelType
import level.upgrade.LevelUpgradeSource
import room.level.RoomLevelRepository

interface ILevelService : ChainedService<ILevelService>, RoomLevelRepository {
    /**
     * Errors are reported as a Result2 value; LevelModule's fallback returns Failure with
     * AABModuleNotInitError.
     */
    suspend fun loadLevelConfig(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>>
    /**
     * 获得等级信息
     */
    fun getLevelInfo(level: Int): SVipConfig?
    /**
     * 获得等级信息map
     */
    fun getLevelInfoMap(): HashMap<Int, SVipConfig>
    /**
     * 获得用户当前等级
     */
    fun getUserLevel(): Int

    /**
     * 同步等级
     */
    fun syncLevel()
    /**
     * 获得等级图标
     */
    fun getLevelIcon(level: Int): VipConfig?
    /**
     * 获得等级名
     */
    fun getLevelName(level: Int): String
    /**
     * 等级系统开关
     */
    fun isLevelEnabled(): Boolean
    /**
     * 获得等级入口权限
     */
    fun getLevelEntry(): SvipPrivilegeMinLevelConfig?

    suspend fun fetchLevelRank(type: LevelType, id: Long): Result2<ApiResponse<CommonLevelInfoRes>>

    fun refreshLevel()

    fun getCurrentLevel(): Int

    /**
     * The result is nullable because the fallback implementation returns null, so callers need a
     * null check.
     */
    fun observeLevelInfo(owner: ViewModelStoreOwner): LevelUpgradeSource?

    fun onShareRoom(roomId: Long? = null)

    fun createFloatView(data: ItemData): BaseFloatView?

    fun dismissLevelFloat()
}
