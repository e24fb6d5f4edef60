package com.lanlatix.weparty.module.wallet.data

/**
 * The state of a recharge order as its record's status code: waiting for payment, paid, failed.
 */
enum class PayStatus(val value: Int) {
    Pending(0), Success(1), Failed(2)
}
