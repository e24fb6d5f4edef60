/*
 * Declares the red packet contract reached through redPacketManager: saving and loading the
 * current packet locally, passing grab dialog dismissals to callbacks, and suspend network calls
 * that each return the Result2-wrapped ApiResponse unchanged.
 */
package com.lanlatix.weparty.game.redpacket.manager

import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.common.data.Result2
import app.common.net.ApiResponse
import redpacket.GetRedPacketGrabRecordRes
import redpacket.GetRedPacketHistoryRes
import redpacket.GetRoomRedPacketRes
import redpacket.GrabRedPacketRes
import redpacket.SendRedPacketRes
import app.redpacket.callback.RedPacketCallback

interface RedPacketService : IFrame<RedPacketCallback> {
    fun saveRedPacketInfo(redPacketInfo: RedPacketInfo?)

    /**
     * Returns null when the stored value cannot be parsed.
     */
    fun loadRedPacketInfo(): RedPacketInfo?
    fun notifyGrabDialogDismissResult(redPacketId: String, result: GrabDialogDismissResult)

    suspend fun fetchRedPacketDetail(roomId: Long): Result2<ApiResponse<GetRoomRedPacketRes>>

    suspend fun grabRedPacket(packetId: String, roomId: Long): Result2<ApiResponse<GrabRedPacketRes>>

    /**
     * ownerUid is used as the room id of the grab record request.
     */
    suspend fun queryRedPacketStatus(ownerUid: Long, packetId: String): Result2<ApiResponse<GetRedPacketGrabRecordRes>>

    /**
     * Sends a red packet of coins split across number grabs, as implemented in RedPacketManager.
     */
    suspend fun fetchRedPacketRecords(
        roomId: Long,
        coins: Int,
        number: Int
    ): Result2<ApiResponse<SendRedPacketRes>>

    suspend fun fetchRedPacketGrabRecords(roomId: Long): Result2<ApiResponse<GetRedPacketHistoryRes>>
}
