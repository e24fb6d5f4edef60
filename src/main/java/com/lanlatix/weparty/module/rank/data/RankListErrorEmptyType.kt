package com.lanlatix.weparty.module.rank.data

/**
 * What a rank list shows in place of rows: nothing to list, or the load failed.
 */
enum class RankListErrorEmptyType {
    ListEmpty,
    NetError
}
