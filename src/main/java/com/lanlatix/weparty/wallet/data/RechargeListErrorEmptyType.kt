/*
 * Reasons the recharge list shows an error or empty state.
 */
package com.lanlatix.weparty.wallet.data

enum class RechargeListErrorEmptyType {
    GoogleNoInstall,
    NetError,
    RechargeListEmpty
}
