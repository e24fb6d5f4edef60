package app.redpacket.api

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body as OooO_2
import retrofit2.http.POST as oo000o_2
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
    @oo000o_2("redpacket/room_redpackets")
    suspend fun getRoomRedPackets(
        @OooO_2 req: GetRoomRedPacketReq
    ): Result2<ApiResponse<GetRoomRedPacketRes>>

    /**
     * 发送红包
     */
    @oo000o_2("redpacket/send")
    suspend fun sendRedPacket(
        @OooO_2 req: SendRedPacketReq
    ): Result2<ApiResponse<SendRedPacketRes>>

    /**
     * 抢红包
     */
    @oo000o_2("redpacket/grab")
    suspend fun grabRedPacket(
        @OooO_2 req: GrabRedPacketReq
    ): Result2<ApiResponse<GrabRedPacketRes>>

    /**
     * 获取红包抢夺记录
     */
    @oo000o_2("redpacket/grab_records")
    suspend fun getGrabRecords(
        @OooO_2 req: GetRedPacketGrabRecordReq
    ): Result2<ApiResponse<GetRedPacketGrabRecordRes>>

    /**
     * 获取历史红包
     */
    @oo000o_2("redpacket/history_redpackets")
    suspend fun getHistoryRedPackets(
        @OooO_2 req: GetRedPacketHistoryReq
    ): Result2<ApiResponse<GetRedPacketHistoryRes>>
}
