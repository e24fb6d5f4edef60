package app.redpacket.api

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import redpacket.GetRedPacketGrabRecordReq
import redpacket.GetRedPacketGrabRecordRes
import redpacket.GetRedPacketHistoryReq
import redpacket.GetRedPacketHistoryRes
import redpacket.GetRoomRedPacketReq
import redpacket.GetRoomRedPacketRes
import redpacket.GrabRedPacketReq
import redpacket.GrabRedPacketRes
import redpacket.SendRedPacketReq
import redpacket.SendRedPacketRes

/**
 * 红包 API 接口
 */
interface RedPacketApi {

    /**
     * 获取房间红包列表
     */
    @POST("redpacket/room_redpackets")
    suspend fun getRoomRedPackets(
        @Body req: GetRoomRedPacketReq
    ): Result2<ApiResponse<GetRoomRedPacketRes>>

    /**
     * 发送红包
     */
    @POST("redpacket/send")
    suspend fun sendRedPacket(
        @Body req: SendRedPacketReq
    ): Result2<ApiResponse<SendRedPacketRes>>

    /**
     * 抢红包
     */
    @POST("redpacket/grab")
    suspend fun grabRedPacket(
        @Body req: GrabRedPacketReq
    ): Result2<ApiResponse<GrabRedPacketRes>>

    /**
     * 获取红包抢夺记录
     */
    @POST("redpacket/grab_records")
    suspend fun getGrabRecords(
        @Body req: GetRedPacketGrabRecordReq
    ): Result2<ApiResponse<GetRedPacketGrabRecordRes>>

    /**
     * 获取历史红包
     */
    @POST("redpacket/history_redpackets")
    suspend fun getHistoryRedPackets(
        @Body req: GetRedPacketHistoryReq
    ): Result2<ApiResponse<GetRedPacketHistoryRes>>
}
