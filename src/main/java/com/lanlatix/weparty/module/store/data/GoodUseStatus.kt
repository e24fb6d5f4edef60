package com.lanlatix.weparty.module.store.data

/**
 * An owned good's status: worn (IN_USE) or not (UN_UNS).
 */
enum class GoodUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1)
}
