package com.lanlatix.weparty.module.call.data

/**
 * Where a 1:1 voice call was entered from; the call screen carries it by name in EnterCallInfo and
 * the join request sends it; from is the source the join stat reports.
 */
enum class JoinCallFrom(val from: String) {
    MATCH("match"),
}
