package com.lanlatix.weparty.module.couple.data

/**
 * The answer to an intimacy invitation (user/hangingIntimacy's status).
 */
enum class CoupleHangingStatus(val status: Int) {
    Accept(1),
    Reject(2)
}
