/*
 * Separates a blacklist that has no entries from one that failed to load.
 */
package com.lanlatix.weparty.setting.data

enum class BlackListEmptyErrorType {
    BlackListEmpty, // 黑名单为空
    NetError        // 网络错误
}
