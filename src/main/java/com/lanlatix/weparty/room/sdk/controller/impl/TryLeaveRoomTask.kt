/*
 * Leaves the room named in the request, for its reason, and passes leaveUI on to the controller.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import roomdata.LeaveRoomReq

/**
 * 尝试离开房间任务
 *
 * @param req 离开房间请求参数
 * @param leaveUI 离开后是否退出UI
 */
internal class TryLeaveRoomTask(
    private val controller: WPJoinController,
    private val req: LeaveRoomReq,
    private val leaveUI: Boolean
) {
    suspend fun execute() {
        controller.leaveLastRoom(req.roomId, req.reason, leaveUI)
    }
}
