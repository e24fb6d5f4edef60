package com.lanlatix.weparty.module.rank

import androidx.lifecycle.o0O0ooO_2
import app.rank.BoardInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import rank.source.RankListSource
import rank.source.RankMarkSource

object RankModule : BaseDynamicModule<IRankService>(IRankService::class), IRankService{
    override fun init() = getImpl().init()

    /**
     * Parameters carry no defaults here; the IRankService defaults apply.
     */
    override suspend fun getRankList(
        boardInfo: BoardInfo,
        time: Long,
        region: String?,
        count: Int?
    ) = getImpl().getRankList(boardInfo, time, region, count)

    override fun getRankState() = getImpl().getRankState()

    override fun getFeatureName(): String = "rank"

    /**
     * Fallback implementation: it reports state 1, returns null for every list, map and LiveData
     * source, and a count of 0. Callers must handle null results.
     */
    override fun createImpl(): IRankService = object :IRankService{
        override fun getImpl(): IRankService? = null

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

        override fun getRankListLiveData(owner: o0O0ooO_2): RankListSource? = null
        override suspend fun getRankTopInfo(time: Long): Map<Int, Map<Int, List<RankListItemData>>>? = null
        override fun getRankTopLiveData(owner: o0O0ooO_2): RankMarkSource? = null
        override fun getRankCount(type: Int): Int = 0
    }

    override fun getRankListLiveData(owner: o0O0ooO_2) = getImpl().getRankListLiveData(owner)

    override suspend fun getRankTopInfo(time: Long) = getImpl().getRankTopInfo(time)

    override fun getRankTopLiveData(owner: o0O0ooO_2) = getImpl().getRankTopLiveData(owner)

    override fun getRankCount(type: Int) = getImpl().getRankCount(type)
}
