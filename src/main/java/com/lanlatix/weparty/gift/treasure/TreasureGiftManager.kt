/*
 * Wraps the gift HTTP API and three pushed socket messages about treasure packets in one service.
 * The requests for a room's packets, a grab and a packet's grab records each turn the HTTP result
 * into a Result, with a missing body becoming CommonDataNullError. A grab whose request succeeds
 * is kept as the last result, and its packet id joins a rolling list of three that
 * getSelectedTreasureIds hands out as a copy. Pushed queue and grab messages reach
 * TreasurePacketListener instances through notifyListeners only when their room id equals
 * RoomModule.getOwnerUid(). Global notices are always passed on.
 */
package com.lanlatix.weparty.gift.treasure

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.data.GetGiftTreasureGrabRecordReq
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureReq
import com.lanlatix.weparty.gift.data.GrabGiftTreasureReq
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.PacketQueueNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.room.RoomModule
import gift.api.GiftApi
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import app.common.data.Result2 as Result
import gift.ui.TreasurePacketListener

class TreasureGiftManager : BaseFrame<TreasurePacketListener>(), TreasureGiftService {

    private val giftHttpService by lazy {
        App.instance.networkService.getService(GiftApi::class.java)
    }

    /**
     * Set by every grab whose request returns Success, even when its payload is null, and read
     * back through getLastGrabResult.
     */
    private var grabResult: GrabGiftTreasureRes? = null

    /**
     * Ordered oldest first, and addGrabbedId changes it only inside frameContext().
     */
    private val last3GrabbedIdList by lazy {
        mutableListOf<String>()
    }

    private val newBoxGiftListener = object : TypedMessage<PacketQueueNotify>() {
        override fun isValid(data: PacketQueueNotify): Boolean {
            return data != null
        }

        override fun getMessageType(): String = "NEW_BOXGIFT"

        override fun dispatch(data: PacketQueueNotify) {
            // Drops queue messages for any room other than the one RoomModule.getOwnerUid()
            // returns.
            if (RoomModule.getOwnerUid() == data.roomId) {
                handlePacketQueueNotify(data)
            }
        }
    }

    private val grabBoxGiftListener = object : TypedMessage<PacketGrabNotify>() {
        override fun isValid(data: PacketGrabNotify): Boolean {
            return data != null
        }

        override fun getMessageType(): String = "GRAB_BOXGIFT"

        override fun dispatch(data: PacketGrabNotify) {
            if (RoomModule.getOwnerUid() == data.roomId) {
                handlePacketGrabNotify(data)
            }
        }
    }

    private val globalNotifyListener = object : TypedMessage<TreasureGiftGlobalNotify>() {
        override fun isValid(data: TreasureGiftGlobalNotify): Boolean {
            return data != null
        }

        override fun getMessageType(): String = "BOXGIFT_GLOBAL_NOTIFY"

        override fun dispatch(data: TreasureGiftGlobalNotify) {
            // Stamps the time the device received the message before it is passed on with no room
            // check.
            data.localTime = System.currentTimeMillis()
            handleTreasureGiftGlobalNotify(data)
        }
    }

    init {
        // Runs on construction, so each new instance registers its own three listeners.
        App.instance.networkService.addListener(newBoxGiftListener)
        App.instance.networkService.addListener(grabBoxGiftListener)
        App.instance.networkService.addListener(globalNotifyListener)
    }

    override suspend fun fetchTreasureDetail(
        redPacketId: String,
        roomId: Long
    ): Result<GetPacketGrabRecordRes> {
        // The outer data is the HTTP response wrapper and the inner data is its payload. A Failure
        // is returned unchanged.
        return when (val rlt = giftHttpService.getGrabGiftRecords(GetGiftTreasureGrabRecordReq(packetId = redPacketId, roomId = roomId))) {
            is Result.Success -> {
                val data = rlt.data.data
                if (data == null) Result.Failure(CommonDataNullError()) else Result.Success(data)
            }
            is Result.Failure -> rlt
        }
    }

    override fun getLastGrabResult(): GrabGiftTreasureRes? {
        return grabResult
    }

    override suspend fun grabGiftTreasure(packetId: String, roomId: Long): Result<GrabGiftTreasureRes> {
        val rlt = giftHttpService.grabBoxGift(
            GrabGiftTreasureReq(roomId = roomId, packetId = packetId)
        )
        // A Failure returns early, so neither the last result nor the grabbed ids change.
        val res = when (rlt) {
            is Result.Success -> rlt.data.data
            is Result.Failure -> return rlt
        }
        grabResult = res
        // The id is recorded whenever the request succeeded, even if the payload is null and the
        // caller gets a failure.
        addGrabbedId(packetId)
        return if (res == null) Result.Failure(CommonDataNullError()) else Result.Success(res)
    }

    override suspend fun getTreasureUrl(url: String): Result<String> {
        val downloader = getResourceDownloader()
        val rlt = downloader.downloadResource(url, TaskPriority.HIGH)
        // A failed download is reported as missing data
        val path = if (rlt is Result.Success) rlt.data.use() else null
        return if (path == null) Result.Failure(CommonDataNullError()) else Result.Success(path)
    }

    override fun getSelectedTreasureIds(): Set<String> {
        // Builds a fresh set, so callers cannot change the list, and an id grabbed twice appears
        // once.
        val ids = mutableSetOf<String>()
        ids.addAll(last3GrabbedIdList)
        return ids
    }

    override suspend fun getTreasurePackages(roomId: Long): Result<List<TreasurePackageInfo>> {
        return when (val rlt = giftHttpService.getRoomRedPackets(
            GetRoomGiftTreasureReq(roomId = roomId)
        )) {
            is Result.Success -> {
                // A null payload and a null packet list both become CommonDataNullError, while an
                // empty list is still a Success.
                val packets = rlt.data.data?.packets
                if (packets == null) Result.Failure(CommonDataNullError()) else Result.Success(packets)
            }
            is Result.Failure -> rlt
        }
    }

    // Keeps only the ids of the last three grabbed packets
    private suspend fun addGrabbedId(packetId: String): Unit = withContext(frameContext()) {
        // At three entries the oldest is dropped first. For example, [a, b, c] plus d gives [b, c,
        // d].
        if (last3GrabbedIdList.size >= 3) {
            last3GrabbedIdList.removeAt(0)
            last3GrabbedIdList.add(packetId)
        } else {
            last3GrabbedIdList.add(packetId)
        }
    }

    private fun handlePacketGrabNotify(notify: PacketGrabNotify) {
        notifyListeners {
            it.onTreasurePackageUpdated(notify)
        }
    }

    private fun handleTreasureGiftGlobalNotify(notify: TreasureGiftGlobalNotify) {
        notifyListeners {
            it.onTreasureQueueUpdated(notify)
        }
    }

    private fun handlePacketQueueNotify(notify: PacketQueueNotify) {
        // The ids are collected only for the log line. Listeners get the full packet list.
        val ids = notify.packets.map {
            it.packetId
        }
        Logger.i("tag_gift_treasure", "handlePacketQueueNotify, ids:$ids")
        notifyListeners {
            it.onPacketQueueUpdate(notify.packets)
        }
    }
}

/**
 * The manager is created on the first call to getTreasureGiftManager, which also registers its
 * message listeners. The JvmName sets the getter name seen from Java.
 */
@get:JvmName("treasureGiftManagerValue")
private val treasureGiftManager: TreasureGiftService by lazy { TreasureGiftManager() }

fun getTreasureGiftManager(): TreasureGiftService = treasureGiftManager
