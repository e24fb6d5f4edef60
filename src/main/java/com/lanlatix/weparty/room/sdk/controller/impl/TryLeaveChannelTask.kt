/*
 * Leaves the channel through the controller unless other members are still in the room.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.LeaveChannelReason

/**
 * 尝试离开频道任务
 *
 * @property reason 离开频道原因
 */
internal class TryLeaveChannelTask(
    private val controller: WPJoinController,
    private val reason: LeaveChannelReason
) {
    suspend fun execute() {
        // 房间内还有其他成员且不是socket断开时，不离开频道
        if (controller.roomContext.roomService.memberController.getMemberCount() > 1 && reason != LeaveChannelReason.SOCKET_CLOSED) {
            return
        }
        // Example: 3 members and SOCKET_CLOSED leaves; 3 members and another reason returns early;
        // 1 member always leaves.
        controller.leaveChannel(reason)
    }
}
