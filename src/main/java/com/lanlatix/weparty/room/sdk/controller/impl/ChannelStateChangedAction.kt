/*
 * Wraps one channel state change as a function over a listener, so it can be applied to any
 * RoomChangeListener; invoking it passes on the stored old state, new state and extra info.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.ChannelState
import roomdata.FlowStateInfo
import room.listener.RoomChangeListener

/**
 * 频道状态改变回调
 *
 * @property fromState 改变之前的频道状态
 * @property toState 当前频道状态
 * @property flowStateInfo 频道状态改变附加信息
 */
internal class ChannelStateChangedAction(
    private val fromState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo
) : (RoomChangeListener) -> Unit {
    override fun invoke(listener: RoomChangeListener) {
        listener.onChannelStateChanged(fromState, toState, flowStateInfo)
    }
}
