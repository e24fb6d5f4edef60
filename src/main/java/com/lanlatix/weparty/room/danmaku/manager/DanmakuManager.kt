/*
 * Connects room danmaku traffic to RoomSessionCallback listeners. Two push handlers filter
 * incoming notifications and forward them to the listeners. Suspend methods send danmaku or world
 * broadcasts through a lazily created HTTP service. Pushes arrive only between registerListeners
 * and unregisterListeners, which attach and detach the same two handler objects. A successful
 * local send also notifies listeners through onRoomMessage, alongside the push filter that drops
 * messages sent from the current uid.
 */
package com.lanlatix.weparty.room.danmaku.manager

import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.danmaku.DanmakuApi
import app.room.callback2.RoomSessionCallback
import app.room.notify.WorldBroadcastNotify
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.danmaku.data.DanmakuMsgType
import com.lanlatix.weparty.room.danmaku.data.RoomDanmakuChatNotify
import com.lanlatix.weparty.room.sdk.service.roomService
import danmaku.entity.DanmakuInfo
import danmaku.entity.DanmakuSendReq

class DanmakuManager : BaseFrame<RoomSessionCallback>(), DanmakuManagerApi {
    /**
     * This is resolved on first use, so roomService is not touched until a handler or a register
     * call needs it.
     */
    private val joinController by lazy { roomService.joinController }
    val danmakuHttpService by lazyUnsynchronized {
        App.instance.networkService.createHttpService(DanmakuApi::class.java)
    }

    private val danmakuNotify = object : TypedMessage<RoomDanmakuChatNotify>() {
        override fun getMessageType() = "URI_ROOM_DANMAKU_NOTIFY"

        // Only danmaku of the joined room sent by other users
        override fun isValid(notify: RoomDanmakuChatNotify): Boolean {
            return joinController.getChannelId() == notify.roomId &&
                AccountModule.getUid() != notify.sendUid
        }

        override fun onNotify(notify: RoomDanmakuChatNotify) {
            notifyListeners {
                it.onDanmakuReceived(notify)
            }
        }
    }

    private val worldBroadcastNotify = object : TypedMessage<WorldBroadcastNotify>() {
        override fun getMessageType() = "URI_WORLD_BROADCAST_NOTIFY"

        override fun isValid(notify: WorldBroadcastNotify): Boolean {
            // World broadcasts pass only while the room's world-broadcast-effect config switch is
            // on; the notify's own content is not checked.
            return roomService.attrController.getRoomConfigSwitch(
                GlobalConfigType.GLOBAL_WORLD_BROADCAST_EFFECT.value
            )
        }

        override fun onNotify(notify: WorldBroadcastNotify) {
            notifyListeners {
                // World broadcasts reach listeners through onMicUpdate, not through a callback of
                // their own.
                it.onMicUpdate(notify)
            }
        }
    }

    override fun registerListeners() {
        App.instance.networkService.registerNotify(danmakuNotify)
        // Unlike danmaku pushes, world broadcasts are subscribed through the join controller
        // instead of the global network service.
        joinController.subscribeRoomNotify(worldBroadcastNotify)
    }

    override suspend fun getDanmakuInfo(): Result2<DanmakuInfo> {
        return danmakuHttpService.getDanmakuInfo().let {
            when (it) {
                is Result2.Success -> {
                    // A Success whose inner data is null becomes a CommonDataNullError Failure, so
                    // callers only ever get Success with non-null info.
                    val data = it.data.data
                    if (data == null) {
                        Result2.Failure(CommonDataNullError())
                    } else {
                        Result2.Success(data)
                    }
                }
                is Result2.Failure -> it
            }
        }
    }

    /**
     * This differs from sendDanmaku only by setting messageType to WORLD_BROADCAST and by not
     * notifying listeners after a success.
     */
    override suspend fun sendWorldBroadcast(roomId: Long, content: String): Result2<Any> {
        return danmakuHttpService.sendDanmaku(
            DanmakuSendReq(
                messageType = DanmakuMsgType.WORLD_BROADCAST.type,
                content = content,
                roomId = roomId
            )
        )
    }

    override suspend fun sendDanmaku(roomId: Long, content: String): Result2<Any> {
        return danmakuHttpService.sendDanmaku(
            DanmakuSendReq(
                content = content,
                roomId = roomId
            )
        ).also { result ->
            if (result is Result2.Success) {
                // The push handler drops the current user's own danmaku, so listeners learn of it
                // here, and only when the send succeeded.
                notifyListeners {
                    it.onRoomMessage(content)
                }
            }
        }
    }

    override fun unregisterListeners() {
        // Passing the same handler objects as registerListeners is what lets the pair be detached.
        App.instance.networkService.unregisterNotify(danmakuNotify)
        joinController.unsubscribeRoomNotify(worldBroadcastNotify)
    }
}
