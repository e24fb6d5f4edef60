/*
 * Reasons the exchange list shows an error or empty state.
 */
package com.lanlatix.weparty.wallet.data

enum class ExchangeListErrorEmptyType {
    DisableExchange,
    NetError,
    ExchangeListEmpty,
    GameCoinsExchangeListEmpty,
}
