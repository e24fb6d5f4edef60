/*
 * Room and channel presence callbacks; every method has an empty default, so implementers override
 * only what they need.
 */
package app.member.callback

import roomdata.FlowStateInfo

/**
 * 房间状态
 */
interface RoomStateListener {
    fun onRoomIn(uid: Long, flowStateInfo: FlowStateInfo) {}
    fun onRoomLeaved(uid: Long, flowStateInfo: FlowStateInfo) {}
    /**
     * 频道用户进入
     */
    fun onChannelIn(uid: Long) {}

    /**
     * 频道用户离开
     */
    fun onChannelLeave(uid: Long) {}
}
