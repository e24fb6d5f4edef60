package com.lanlatix.weparty.module.room.data

/**
 * Codes are Long and run 0 to 10; invite has two codes, 6 and 8.
 */
enum class MicOperate(val op: Long) {
    MIC_ON(0), // 开麦
    MIC_OFF(1), // 关闭麦
    MIC_LOCK(2), // 锁定
    MIC_UN_LOCK(3), // 解锁
    MIC_MUTE(4), // 禁言
    MIC_UN_MUTE(5), // 取消禁言
    MIC_INVITE_OLD(6), // 邀请
    MIC_LISTEN(7), // 纯听
    MIC_INVITE(8), // 邀请
    MIC_ACCEPT_INVITE(9), // 接受邀请
    MIC_REJECT_INVITE(10), // 拒绝邀请
}
