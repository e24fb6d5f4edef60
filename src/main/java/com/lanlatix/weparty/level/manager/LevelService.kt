/*
 * Contract of the level service. It offers config lookups from memory, fire-and-forget pulls and
 * actions, and suspend fetches that return Result2 from the level API. It extends a frame of
 * LevelUpgradeListener, so implementations can notify those listeners.
 */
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

interface LevelService : IBaseFrame<LevelUpgradeListener> {
    /**
     * Starts a background refresh of the SVIP configs.
     */
    fun pullSVipConfigs()

    // 等级信息
    fun getLevelConfigMap(): HashMap<Int, SVipConfig>

    /**
     * Null when no config exists for that level.
     */
    fun getLevelConfig(levelId: Int): SVipConfig?

    /**
     * 获取用户等级。
     */
    fun getCurrentLevel(): Int

    // Shows the dialog that asks to leave invisible mode; true when it was shown
    fun showBreakInvisibleDialog(): Boolean

    /**
     * Starts a background refresh of the VIP configs that getLevelInfo reads.
     */
    fun pullVipConfigs()

    // 创建等级浮窗
    fun createFloatView(intent: ItemData): BaseFloatView?

    // Level experience for sharing a room, once a day
    fun onShareRoom(roomId: Long?)

    // Level experience for entering a room, once a day
    fun onEnterRoom()

    fun doReceiveBirthdayBag(msgId: Long)

    companion object {
        // Resolved through the OSS service when the companion object is first initialized.
        val birthdayVideoPath: String = getOssService().getUrl("/gift/Birthday2.mp4")
    }

    suspend fun fetchLevelInfo(type1: LevelType): Result2<ApiResponse<CommonLevelConfigRes>>

    suspend fun fetchUserLevel(userId: Long): Result2<ApiResponse<UserLevelData>>

    suspend fun fetchLevelReward(type1: LevelType, level: Long): Result2<ApiResponse<CommonLevelInfoRes>>

    /**
     * Fails when the text cannot be loaded or is empty.
     */
    suspend fun fetchLevelText(key: String): Result2<String>

    fun getLevelInfo(level: Int): VipConfig?

    fun getLevelStatus(): SvipPrivilegeMinLevelConfig?

    fun getLevelCount(): Int
}
