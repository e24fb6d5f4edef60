/*
 * Captures a RoomType and passes it to each MicListener through onRoomTypeChanged when the
 * callback is invoked.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.sdk.data.RoomType
import room.listener.MicListener

/**
 * 回调通知相关监听器房间类型已更新。
 */
internal class RoomTypeChangedCallback(
    private val roomType: RoomType
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onRoomTypeChanged(roomType)
    }
}
