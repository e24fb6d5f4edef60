package com.lanlatix.weparty.level.viewmodel

import app.rank.BoardInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.rank.data.RankListItemData

/**
 * Passes count = 3 with fixed board arguments to RankModule.getRankList; no list gives an empty
 * one.
 */
internal suspend fun fetchLevelRank(): List<RankListItemData> {
    val boardInfo = BoardInfo(3, 10, 3)
    // The second and third parameters keep their defaults.
    return RankModule.getRankList(boardInfo, count = 3) ?: emptyList()
}
