package com.lanlatix.weparty.module.call.match.data

/** What a MATCH_ORDER_NOTIFY says happened to a call order (MatchOrderNotify.orderNotifyType). */
enum class OrderOpType(val type: Int) {
    SEND_ORDER(1),
    TAKEN_ORDER(2),
    CANCEL_ORDER(3)
}
