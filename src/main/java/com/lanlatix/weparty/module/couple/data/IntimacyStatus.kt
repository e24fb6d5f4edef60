package com.lanlatix.weparty.module.couple.data

/**
 * State of an intimacy relation, sent as the status filter of the intimacy queries: a pending
 * invitation or a relation both users have confirmed.
 */
enum class IntimacyStatus(val status: Int) {
    UnConfirm(0),
    Confirmed(1)
}
