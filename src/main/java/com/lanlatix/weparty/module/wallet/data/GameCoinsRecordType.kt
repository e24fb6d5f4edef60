package com.lanlatix.weparty.module.wallet.data

/**
 * Whether a game-coin record took coins away or added them, as the record's op code: Reduce = 0,
 * ADD = 1 (the codes LuckyCoinsRecordType uses).
 */
enum class GameCoinsRecordType(val value: Int) {
    Reduce(0), ADD(1)
}
