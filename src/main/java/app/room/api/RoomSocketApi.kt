package app.room.api

import com.lanlatix.frame.network.socket.annotation.Uri
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import network.core.CoreRequest
import app.room.notify.MicSeatsInfoRes
import app.room.api2.GetMicSeatsReq
import app.room.api2.JoinRoomRes
import app.room.api2.MicOperateReq
import app.room.api2.SendPublicMessageReq
import app.room.api2.SocketJoinRoomReq
import app.room.api2.SocketLevelRoomReq

/**
 * @description 房间模块SOCKET接口
 */
interface RoomSocketApi {

    /**
     * 进入房间
     */
    @Uri("JOINROOM")
    @CoreRequest
    suspend fun joinRoom(@Body req: SocketJoinRoomReq): Result2<ApiResponse<JoinRoomRes>>

    /**
     * 离开房间
     */
    @Uri("LEAVEROOM")
    @CoreRequest
    suspend fun leaveRoom(@Body req: SocketLevelRoomReq): Result2<ApiResponse<Any>>

    /**
     * 请求MIC信息
     */
    @Uri("MIC_GET_REQUEST")
    @CoreRequest
    suspend fun getMicRequest(@Body req: GetMicSeatsReq): Result2<ApiResponse<MicSeatsInfoRes>>

    /**
     * 请求上或下座
     */
    @Uri("MIC_REQUEST")
    @CoreRequest
    suspend fun requestMic(@Body req: MicOperateReq): Result2<ApiResponse<Any>>

    /**
     * 公屏消息
     */
    @Uri("TEXT_REQUEST")
    @CoreRequest
    suspend fun sendText(@Body req: SendPublicMessageReq): Result2<ApiResponse<Any>>
}
