/*
 * Wraps one room state change as a function over a listener, so it can be applied to any
 * RoomChangeListener; invoking it passes on the stored old state, new state and extra info.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.RoomState
import roomdata.FlowStateInfo
import room.listener.RoomChangeListener

/**
 * 房间状态改變回调
 *
 * @property fromState 改变之前的房间状态
 * @property toState 当前房间状态
 * @property flowStateInfo 房间状态改变附加信息
 */
internal class RoomStateChangedAction(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : (RoomChangeListener) -> Unit {
    override fun invoke(listener: RoomChangeListener) {
        listener.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
