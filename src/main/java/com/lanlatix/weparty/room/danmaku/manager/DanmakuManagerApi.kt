/*
 * Contract for the room danmaku manager: a listener lifecycle pair, a danmaku info fetch and two
 * suspend send calls returning Result2.
 */
package com.lanlatix.weparty.room.danmaku.manager

import app.common.data.Result2
import app.room.callback2.RoomSessionCallback
import com.lanlatix.frame.frame.IFrame
import danmaku.entity.DanmakuInfo

interface DanmakuManagerApi : IFrame<RoomSessionCallback> {
    /**
     * Pair each call with unregisterListeners.
     */
    fun registerListeners()

    suspend fun getDanmakuInfo(): Result2<DanmakuInfo>

    suspend fun sendWorldBroadcast(roomId: Long, content: String): Result2<Any>

    suspend fun sendDanmaku(roomId: Long, content: String): Result2<Any>

    fun unregisterListeners()
}
