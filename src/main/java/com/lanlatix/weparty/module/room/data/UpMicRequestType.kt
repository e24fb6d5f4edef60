package com.lanlatix.weparty.module.room.data

/**
 * The "requestType" of a mic request queue change: what happened to the request (a
 * request that is rejected or handled leaves the queue as Cancelled).
 */
enum class UpMicRequestType(val type: Int) {
    Apply(1), // 申请上麦
    Cancelled(2) // 申请被取消、拒绝或已处理
}
