/*
 * Holds a rank snapshot: total and own coins, a rank, and the ranking list result for one period
 * type.
 */
package com.lanlatix.weparty.room.rank.viewmodel

import com.lanlatix.weparty.room.rank.data.TalriLixType
import app.common.data.Result2
import talrilix.RankInfo

data class RankListData(val totalCoins: Long, val coins: Long, val rank: Int, val rankList: Pair<TalriLixType, Result2<List<RankInfo>>>)
