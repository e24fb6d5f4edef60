/*
 * Rejoins the last room. It stops early if a join is already running; otherwise it fetches the
 * last room id and sends a reconnect join request. Every exit path clears the rejoining flag.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.data.Result2
import app.log.Logger3 as Logger
import roomdata.JoinRoomReq

/**
 * 重新进入房间任务
 *
 */
internal class RejoinRoomTask(private val controller: WPJoinController) {
    suspend fun execute(): Result2<*> {
        val currentJoiningRoomId = controller.getJoiningRoomId()
        // A join that is already running counts as success, so nothing new is sent and no error is
        // returned.
        if (currentJoiningRoomId != null) {
            Logger.i(
                "tag_room_flow",
                "rejoinRoom, room joining, joiningRoomId:$currentJoiningRoomId"
            )
            controller.setRejoining(false)
            return Result2.Success(Any())
        }
        val result = controller.fetchLastRoomId()
        if (result is Result2.Failure) {
            controller.setRejoining(false)
            return result
        }
        val lastRoomId = (result as Result2.Success).data
        // The channel name is the source when known, else "rejoin".
        val joinRoomReq = JoinRoomReq(
            roomId = lastRoomId,
            from = controller.getChannelName() ?: "rejoin",
            password = controller.getRoomPassword(),
            reconnectJoinRoom = true
        )
        val joinResult = controller.joinRoom(joinRoomReq)
        controller.setRejoining(false)
        // The last rejoin time is reset to 0 only after a join was attempted, whatever its result.
        controller.setLastRejoinTime(0)
        return joinResult
    }
}
