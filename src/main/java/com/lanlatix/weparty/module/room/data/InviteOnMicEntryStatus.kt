package com.lanlatix.weparty.module.room.data

/**
 * State of the on-mic invite entry, seen from the applicant's side.
 */
enum class InviteOnMicEntryStatus {
    HasApplication, // 有申请
    CanApply, // 可以申请
    WaitingApply // 等待管理处理申请
}
