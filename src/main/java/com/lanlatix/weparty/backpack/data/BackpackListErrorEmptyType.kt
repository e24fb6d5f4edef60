/*
 * Tells an empty backpack list apart from a network failure.
 */
package com.lanlatix.weparty.backpack.data

enum class BackpackListErrorEmptyType {
    /**
     * 空
     */
    Empty,
    /**
     * 网络错误
     */
    NetError
}
