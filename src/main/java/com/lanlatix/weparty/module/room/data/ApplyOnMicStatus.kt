package com.lanlatix.weparty.module.room.data

/**
 * A user's apply-for-mic state, from on mic through handled.
 */
enum class ApplyOnMicStatus {
    OnMic, // 已经上麦
    Applied, // 申请
    NotApplied, // 没有申请
    Handled // 已处理
}
