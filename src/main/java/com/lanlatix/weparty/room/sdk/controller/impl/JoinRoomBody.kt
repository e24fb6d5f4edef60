/*
 * Joins a room by running the socket join and the room-info fetch concurrently in the caller's
 * scope, then copying both results into the controller's state. joiningRoomId marks the join in
 * flight: it is set before the requests and cleared once both succeed. Only then is the previous
 * room left and the state moved to ROOM_IN.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.SystemClock
import app.common.data.Result2
import app.log.Logger3
import app.room.api2.JoinRoomRes
import roomdata.FlowStateInfo
import roomdata.JoinRoomReq
import app.room.notify.getMicMode
import app.room.util2.RoomPerfTracker
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomSameJoiningError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun WPJoinController.joinRoomBody(scope: CoroutineScope, req: JoinRoomReq): Result2<*> {
    RoomPerfTracker.log("joinRoom enter")
    // A non-reconnect join of the room already joined returns Success at once, while a reconnect
    // redoes the whole flow.
    if (joinedRoomId == req.roomId && !req.reconnectJoinRoom) {
        Logger3.logInfo("tag_room_flow", "joinRoom, already joined, joinedRoomId:${joinedRoomId}")
        return Result2.Success(Any())
    }
    // A second request for the room already joining fails with RoomSameJoiningError and leaves
    // joiningRoomId untouched.
    if (joiningRoomId == req.roomId) {
        Logger3.logInfo("tag_room_flow", "joinRoom, same room joining, joiningRoomId:${req.roomId}")
        return Result2.Failure(RoomSameJoiningError())
    }
    joiningRoomId = req.roomId

    // Both requests start before either is awaited, so their latencies overlap.
    val joinRoomRlt = scope.async { socketJoinRoom(req) }

    val getRoomInfoRlt = scope.async { roomContext.roomService.attrController.getRoomInfo(req.roomId) }
    val rltJoinRoom = joinRoomRlt.await()
    RoomPerfTracker.log("joinRoom res")
    val getRoomInfoRltAwait = getRoomInfoRlt.await()
    RoomPerfTracker.log("getRoomInfo res")
    // The room-info failure is checked first, so it is the one returned when both requests fail.
    if (getRoomInfoRltAwait is Result2.Failure) {
        // joiningRoomId is cleared only when the error data is a Long equal to it.
        val joiningRoomIdCallback = getRoomInfoRltAwait.error.data as? Long
        joiningRoomIdCallback?.let {
            if (joiningRoomId == it) {
                joiningRoomId = null
            }
        }
        return getRoomInfoRltAwait
    }
    if (rltJoinRoom is Result2.Failure) {
        val joiningRoomIdCallback = rltJoinRoom.error.data as? Long
        joiningRoomIdCallback?.let {
            if (joiningRoomId == it) {
                joiningRoomId = null
            }
        }
        return rltJoinRoom
    }
    if (!req.reconnectJoinRoom) { //重连房间不需要重复退房麦
        // This is called before the room info is replaced, so the previous joinedRoomId is passed.
        leaveLastRoom(joinedRoomId, LeaveRoomReason.ENTER_OTHER_ROOM, false)
    }
    joiningRoomId = null
    // Both results are Success here, since each Failure returned above.
    val roomInfo = (getRoomInfoRltAwait as Result2.Success<WPRoomInfo>).data
    setRoomInfo(roomInfo)
    setRoomPassword(req.password)
    val joinRoomRltAwait = (rltJoinRoom as Result2.Success<JoinRoomRes>).data
    roomContext.media.setRtcType(RtcType.fromValue(joinRoomRltAwait.rtcType))
    invisibleJoin = joinRoomRltAwait.invisibleJoin
    getRoomInfo()?.joinedRoomTime = SystemClock.elapsedRealtime()
    setChannelName(req.from)
    // A missing mic mode, or an id that RoomMicMode does not recognise, leaves roomType null.
    val roomType = joinRoomRltAwait.micModeInfo.getMicMode()?.micMode?.let { RoomMicMode.findModeById(it) }
    this.roomType = roomType?.let { RoomType.getRoomTypeBy(it) }
    joinRoomRes = joinRoomRltAwait

    val flowState = FlowStateInfo()
    flowState.roomId = req.roomId
    flowState.from = req.from
    flowState.onlineInfo = joinRoomRltAwait.onlineInfo
    flowState.isRoomOwner = getRoomInfo()?.ownerUid == roomContext.session.getRoomId()
    flowState.token = joinRoomRltAwait.token
    setRoomState(RoomState.ROOM_IN, flowState)
    updateMicModes(joinRoomRltAwait)
    handleRoomGameUpdate(joinRoomRltAwait)
    handleLuckyGameUpdate(joinRoomRltAwait)
    roomContext.roomService.attrController.setRoomId(req.roomId)
    RoomPerfTracker.log("joinRoom end")
    // Returns the socket join result rather than the room info.
    return rltJoinRoom
}
