/*
 * Callbacks for channel state, room state and room info changes, each with an empty default. The
 * two state methods have the same signatures as the handlers that BaseRoomListener splits into
 * enter and leave hooks.
 */
package room.listener

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.room.data.WPRoomInfo
import roomdata.FlowStateInfo
import app.room.core.RoomListener

interface RoomChangeListener : RoomListener {

    /**
     * 频道状态改变
     */
    fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
    }

    /**
     * 房间状态改变
     */
    fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
    }

    /**
     * 房间信息改变
     */
    fun onRoomInfoChanged(roomInfo: WPRoomInfo) {

    }
}
