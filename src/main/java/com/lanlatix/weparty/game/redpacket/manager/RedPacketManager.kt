/*
 * Manages room red packets: it wraps RedPacketApi calls for room packets, grabbing, sending and
 * history, and keeps one current RedPacketInfo as JSON in GameLocalService. It also passes server
 * push messages to registered RedPacketCallback listeners. Building the manager registers two push
 * listeners with the app network service. Each listener drops messages whose roomId differs from
 * RoomModule.getOwnerUid(), then calls BaseFrame's notifyListeners. The network methods build a
 * request object and return the API's Result2 unchanged, so callers handle errors.
 */
package com.lanlatix.weparty.game.redpacket.manager

import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.game.datasource.local.GameLocalService
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabNotify
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.reflect.TypeToken
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.log.Logger3 as Logger
import app.common.net.ApiResponse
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
import app.redpacket.api.RedPacketApi
import app.redpacket.callback.RedPacketCallback
import app.room.notify.RoomRedPacketQueueNotify

class RedPacketManager: BaseFrame<RedPacketCallback>(), RedPacketService {

    /**
     * Serializes the info with toJson2 and stores it as the current red packet; when toJson2 gives
     * null, an empty string is stored instead.
     */
    override fun saveRedPacketInfo(redPacketInfo: RedPacketInfo?) {
        GameLocalService.curRedPacket = redPacketInfo.toJson2() ?: ""
    }

    /**
     * Reads back what saveRedPacketInfo stored; any parse exception is logged under tag_gson and
     * turned into null, so null can mean either no packet or unreadable data.
     */
    override fun loadRedPacketInfo(): RedPacketInfo? {
        val result = GameLocalService.curRedPacket
        return try {
            gson.fromJson<RedPacketInfo>(result, RedPacketInfoType().type)
        } catch (e: Exception) {
            AppBaseHolder.log.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /**
     * Forwards a dialog dismissal to every registered callback through onGrabDialogDismiss;
     * nothing is stored.
     */
    override fun notifyGrabDialogDismissResult(redPacketId: String, result: GrabDialogDismissResult) {
        notifyListeners { it.onGrabDialogDismiss(redPacketId, result) }
    }

    override suspend fun fetchRedPacketDetail(roomId: Long): Result2<ApiResponse<GetRoomRedPacketRes>> {
        return redPacketHttpService.getRoomRedPackets(GetRoomRedPacketReq(roomId = roomId))
    }

    override suspend fun grabRedPacket(packetId: String, roomId: Long): Result2<ApiResponse<GrabRedPacketRes>> {
        return redPacketHttpService.grabRedPacket(GrabRedPacketReq(redPacketId = packetId, roomId = roomId))
    }

    override suspend fun queryRedPacketStatus(
        ownerUid: Long,
        packetId: String
    ): Result2<ApiResponse<GetRedPacketGrabRecordRes>> {
        // The owner uid is sent in the request's roomId field, matching how the push listeners
        // compare the owner uid with a room id.
        return redPacketHttpService.getGrabRecords(GetRedPacketGrabRecordReq(roomId = ownerUid, redPacketId = packetId))
    }

    override suspend fun fetchRedPacketRecords(
        roomId: Long,
        coins: Int,
        number: Int
    ): Result2<ApiResponse<SendRedPacketRes>> {
        // Sends a new red packet: coins becomes coinValue and number becomes grabNum, so 100 coins
        // with number 5 is one packet that five users can grab.
        return redPacketHttpService.sendRedPacket(SendRedPacketReq(roomId = roomId, coinValue = coins, grabNum = number))
    }

    override suspend fun fetchRedPacketGrabRecords(roomId: Long): Result2<ApiResponse<GetRedPacketHistoryRes>> {
        // Returns the room's red packet history from getHistoryRedPackets.
        return redPacketHttpService.getHistoryRedPackets(GetRedPacketHistoryReq(roomId = roomId))
    }

    /**
     * Resolved on the first network call rather than during construction.
     */
    private val redPacketHttpService: RedPacketApi by lazy {
        App.instance.networkService.getService(RedPacketApi::class.java)
    }

    /**
     * These must stay above the init block: Kotlin runs initializers in declaration order, so
     * moving them below would register uninitialized null listeners.
     */
    private val newRedPacketListener = NewRedPacketListener()
    private val grabRedPacketListener = GrabRedPacketListener()

    /**
     * Listeners are active as soon as the manager is constructed.
     */
    init {
        App.instance.networkService.register(newRedPacketListener)
        App.instance.networkService.register(grabRedPacketListener)
    }

    /**
     * Handles NEW_REDPACKET pushes; isValid rejects null payloads so dispatch always gets data.
     */
    internal inner class NewRedPacketListener : TypedMessage<RoomRedPacketQueueNotify>() {
        override fun getMessageType() = "NEW_REDPACKET"

        override fun isValid(data: RoomRedPacketQueueNotify?): Boolean = data != null

        override fun dispatch(data: RoomRedPacketQueueNotify) {
            // Pushes for other rooms are dropped: with owner uid 1001, a notify carrying roomId
            // 1002 is ignored.
            val valid = RoomModule.getOwnerUid() == data.roomId
            if (!valid) return
            handleRedPacketQueueNotify(data)
        }
    }

    /**
     * Handles GRAB_REDPACKET pushes with the same null check and room filter as
     * NewRedPacketListener.
     */
    internal inner class GrabRedPacketListener : TypedMessage<RedPacketGrabNotify>() {
        override fun getMessageType() = "GRAB_REDPACKET"

        override fun isValid(data: RedPacketGrabNotify?): Boolean = data != null

        override fun dispatch(data: RedPacketGrabNotify) {
            val valid = RoomModule.getOwnerUid() == data.roomId
            if (!valid) return
            handleRedPacketGrabNotify(data)
        }
    }

    private fun handleRedPacketGrabNotify(notify: RedPacketGrabNotify) {
        notifyListeners { it.onGrabResult(notify) }
    }

    /**
     * Logs the packet ids, then hands the whole queue to callbacks through onRedPacketsLoaded.
     */
    private fun handleRedPacketQueueNotify(notify: RoomRedPacketQueueNotify) {
        Logger.info("tag_red_packet", "handleRedPacketQueueNotify, ids:${notify.redPackets.map { it.redPacketId }}")
        notifyListeners { it.onRedPacketsLoaded(notify.redPackets) }
    }

    /**
     * Subclassing TypeToken captures RedPacketInfo as a runtime Type for Gson in
     * loadRedPacketInfo.
     */
    internal class RedPacketInfoType : TypeToken<RedPacketInfo>()
}
