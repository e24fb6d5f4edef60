/*
 * The single RankModule object forwards every IRankService method to impl, which BaseDynamicModule
 * provides for the feature named rank. createImpl builds an implementation that does no work. Its
 * init is empty and its state is 1. Its list, top-info and source methods return null, and its
 * count is 0. List callers must therefore handle null results.
 */
package com.lanlatix.weparty.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.rank.BoardInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import rank.source.RankListSource
import rank.source.RankMarkSource

object RankModule : BaseDynamicModule<IRankService>(IRankService::class), IRankService{
    override fun init() = impl.init()

    /**
     * Overrides cannot redeclare defaults, so time, region and count take the interface defaults
     * and are passed through unchanged.
     */
    override suspend fun getRankList(
        boardInfo: BoardInfo,
        time: Long,
        region: String?,
        count: Int?
    ) = impl.getRankList(boardInfo, time, region, count)

    override fun getRankState() = impl.getRankState()

    override val featureName: String get() = "rank"

    override fun createImpl(): IRankService = object :IRankService{
        // This fallback's own impl is null, and it answers each call itself without forwarding.
        override val impl: IRankService? get() = null

        override fun init() {
        }

        //默认展示
        override fun getRankState() = 1

        override suspend fun getRankList(
            boardInfo: BoardInfo,
            time: Long,
            region: String?,
            count: Int?
        ): List<RankListItemData>? = null

        override fun getRankListLiveData(owner: ViewModelStoreOwner): RankListSource? = null
        override suspend fun getRankTopInfo(time: Long): Map<Int, Map<Int, List<RankListItemData>>>? = null
        override fun getRankTopLiveData(owner: ViewModelStoreOwner): RankMarkSource? = null
        override fun getRankCount(type: Int): Int = 0
    }

    override fun getRankListLiveData(owner: ViewModelStoreOwner) = impl.getRankListLiveData(owner)

    override suspend fun getRankTopInfo(time: Long) = impl.getRankTopInfo(time)

    override fun getRankTopLiveData(owner: ViewModelStoreOwner) = impl.getRankTopLiveData(owner)

    override fun getRankCount(type: Int) = impl.getRankCount(type)
}
