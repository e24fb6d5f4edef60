/*
 * Callbacks that CallManager drives; every method has an empty default, so a listener overrides
 * only what it needs, and the state callbacks carry the old state, the new state and the
 * FlowStateInfo of that step.
 */
package com.lanlatix.weparty.call.manager

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import roomdata.FlowStateInfo

interface CallStateListener : FrameCallback {

    /** 通道状态发生变化 */
    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {}

    /** 房间状态发生变化 */
    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {}

    /** 麦克风状态发生变化 */
    fun onMicMuteChanged(isMute: Boolean) {}

    /** 扬声器状态发生变化 */
    fun onSpeakerChanged(isSpeakerOn: Boolean) {}
}
