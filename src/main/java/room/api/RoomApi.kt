/*
 * Suspend calls that leave and join a room, each sent under the socket command named in @Uri. Join
 * returns a join-call payload and leave returns an untyped body.
 */
package room.api

import com.lanlatix.frame.network.socket.annotation.Uri

import app.common.data.Result2 as NetResult
import app.common.net.ApiResponse
import app.call.join.JoinCallRes as JoinCallResponse
import retrofit2.http.Body
import network.core.CoreRequest
import socket.request.JoinRoomRequest
import socket.request.LeaveRoomRequest

interface RoomApi {

    @Uri("LEAVEROOM")
    @CoreRequest
    suspend fun leaveRoom(@Body request: LeaveRoomRequest): NetResult<out ApiResponse<Any>>

    @Uri("JOINROOM")
    @CoreRequest
    suspend fun joinRoom(@Body request: JoinRoomRequest): NetResult<out ApiResponse<JoinCallResponse>>
}
