/*
 * Reasons the order history list shows an error or empty state.
 */
package com.lanlatix.weparty.wallet.data

enum class OrderHistoryListErrorEmptyType {
    NetError,
    ListEmpty
}
