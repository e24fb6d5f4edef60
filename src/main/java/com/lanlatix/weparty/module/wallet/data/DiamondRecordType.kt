package com.lanlatix.weparty.module.wallet.data

/**
 * Whether a diamond record took diamonds away or added them, as the record's type code: Reduce = 0,
 * ADD = 1 (the codes LuckyCoinsRecordType uses).
 */
enum class DiamondRecordType(val value: Int) {
    Reduce(0), ADD(1)
}
