package com.lanlatix.weparty.module.message.data

/**
 * What the session list shows in place of rows: nothing to list, or the load failed.
 */
enum class SessionListErrorEmptyType {
    ListEmpty,
    NetError
}
