/*
 * Carries one updated room info model as a function over a listener; invoking it hands that model
 * to onRoomInfoChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.WPRoomInfo
import room.listener.RoomChangeListener

/**
 * 已加入房间信息更新回调
 *
 * @property roomInfo 房间信息模型
 */
internal class JoinedRoomInfoUpdateAction(private val roomInfo: WPRoomInfo) :
    (RoomChangeListener) -> Unit {
    override fun invoke(listener: RoomChangeListener) {
        listener.onRoomInfoChanged(roomInfo)
    }
}
