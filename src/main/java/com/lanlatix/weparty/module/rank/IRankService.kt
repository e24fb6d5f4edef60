/*
 * Defines the rank feature's calls. Suspend functions fetch a board's list and the grouped top
 * entries, source objects are obtained for a ViewModelStoreOwner, and plain calls return the rank
 * state and a per-type count.
 */
package com.lanlatix.weparty.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.rank.BoardInfo
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.rank.data.RankListItemData
import rank.source.RankListSource
import rank.source.RankMarkSource

/**
 * Extending ChainedService means implementations also declare an impl member, as the fallback in
 * RankModule does.
 */
interface IRankService : ChainedService<IRankService> {
    fun init()

    /**
     * 获取榜单列表数据
     * @param boardInfo 榜单板块信息
     * @param time 查询时间戳
     */
    suspend fun getRankList(
        boardInfo: BoardInfo,
        time: Long = System.currentTimeMillis(),
        region: String? = null,
        count: Int? = null
    ): List<RankListItemData>?

    /**
     * 获取榜单开启状态
     */
    fun getRankState(): Int

    /**
     * 获取榜单列表数据观察
     */
    fun getRankListLiveData(owner: ViewModelStoreOwner): RankListSource?

    /**
     * 获取榜单数据
     * @param time 查询时间戳
     */
    suspend fun getRankTopInfo(
        time: Long = System.currentTimeMillis()
    ): Map<Int, Map<Int, List<RankListItemData>>>?

    /**
     * 获取榜单前三名数据观察
     */
    fun getRankTopLiveData(owner: ViewModelStoreOwner): RankMarkSource?

    //获取榜单总条数
    fun getRankCount(type: Int): Int
}
