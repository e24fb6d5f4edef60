package com.lanlatix.weparty.level.manager

import com.lanlatix.frame.frame.IFrame as IBaseFrame
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.level.data.LevelType
import app.level.config.CommonLevelConfigRes
import app.level.config.CommonLevelInfoRes
import app.level.config.SVipConfig
import app.level.config.SvipPrivilegeMinLevelConfig
import app.level.config.UserLevelData
import app.level.config.VipConfig
import app.level.callback.LevelUpgradeListener
import app.common.net.ApiResponse
import app.option.ItemData
import app.common.data.Result2

/**
 * Listener registration and dispatch come from IBaseFrame.
 */
interface LevelService : IBaseFrame<LevelUpgradeListener> {
    fun refresh()

    // 等级信息
    fun getLevelConfigMap(): HashMap<Int, SVipConfig>

    /**
     * The return is nullable, so callers must handle a levelId that has no config.
     */
    fun getLevelConfig(levelId: Int): SVipConfig?

    /**
     * 获取用户等级。
     */
    fun getCurrentLevel(): Int

    // 判断浮窗是否展示
    fun isFloatViewShowing(): Boolean

    // 关闭浮窗
    fun dismissFloatView()

    // 创建等级浮窗
    fun createFloatView(intent: ItemData): BaseFloatView?

    // 通知等级变化
    fun notifyLevelChanged(level: Long?)

    // 重置
    fun reset()

    fun markLevelSeen(level: Long)

    companion object {
        // Built once, on first companion access, from this path by the OSS service.
        val birthdayVideoPath: String = getOssService().getUrl("/gift/Birthday2.mp4")
    }

    /**
     * Network calls return Result2 instead of throwing, so callers must branch on Success or
     * Failure before reading the response.
     */
    suspend fun fetchLevelInfo(type1: LevelType): Result2<ApiResponse<CommonLevelConfigRes>>

    suspend fun fetchUserLevel(userId: Long): Result2<ApiResponse<UserLevelData>>

    suspend fun fetchLevelReward(type1: LevelType, level: Long): Result2<ApiResponse<CommonLevelInfoRes>>

    suspend fun fetchLevelText(key: String): Result2<String>

    fun getLevelInfo(level: Int): VipConfig?

    fun getLevelStatus(): SvipPrivilegeMinLevelConfig?

    fun getLevelCount(): Int
}
