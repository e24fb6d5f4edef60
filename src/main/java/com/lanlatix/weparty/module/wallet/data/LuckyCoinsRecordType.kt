/*
 * Labels lucky-coin records as Reduce (0) or ADD (1), and its companion object is empty.
 */
package com.lanlatix.weparty.module.wallet.data

enum class LuckyCoinsRecordType(val value: Int) {
    Reduce(0), ADD(1), ;

    companion object
}
