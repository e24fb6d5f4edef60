/*
 * Defines access to lucky-game show configs keyed by DecorType, implemented by the lazy
 * GameShowManager. The suspend getters may fetch configs. The list and per-user variants return
 * maps keyed by the requested types, and only the per-user map allows null values.
 * findGameShowConfig and getCurrentGameDecorType do not suspend. downloadGame starts a game
 * download with optional extra parameters and an optional completion callback.
 */
package com.lanlatix.weparty.game.manager

import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

interface LuckyGameShowManager {
    fun init()
    fun reset()

    // 获取所有游戏配置, isRefresh触发强制获取配置
    suspend fun getAllLuckyGameShowConfigs(isRefresh: Boolean = false): Map<DecorType, GameShowConfig>

    // 获取当前正在游戏的游戏类型
    fun getCurrentGameDecorType(): DecorType?

    // 获取指定decorType的游戏配置, isRefresh触发强制获取配置
    suspend fun getGameShowConfig(decorType: DecorType, isRefresh: Boolean = false): GameShowConfig?

    suspend fun getGameShowConfigsForUser(uid: Long, decorTypes: List<DecorType>, isRefresh: Boolean = false): Map<DecorType, GameShowConfig?>

    // 获取指定decorList的游戏配置, isRefresh触发强制获取配置
    suspend fun getGameShowConfigs(decorTypes: List<DecorType>, isRefresh: Boolean = false): Map<DecorType, GameShowConfig>

    // 获取指定decorType的游戏配置
    fun findGameShowConfig(decorType: DecorType): GameShowConfig?

    fun downloadGame(decorType: DecorType, extraParams: Map<String, String>?, onDownloadFinish: (() -> Unit)?)
}
