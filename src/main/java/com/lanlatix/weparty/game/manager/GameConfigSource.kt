package com.lanlatix.weparty.game.manager

import com.lanlatix.weparty.zalvovo.data.Game

/**
 * 游戏数据管理
 */
interface GameConfigSource {
    /**
     * 加载游戏数据
     */
    suspend fun loadConfigs(
        game: Game,
        requestIconViewType: Int?
    ): Map<Int, Map<Int, List<Int>>>?

    /**
     * 释放数据
     */
    fun release()

    /**
     * 刷新数据
     */
    fun refresh()
}
