/*
 * Base of the room listener interfaces: addListener and removeListener only forward to
 * onListenerAdded and onListenerRemoved, which implementations define, and every implementation
 * also receives channel and room state transitions as old and new state plus flow info.
 */
package app.room.listener3

import app.room.core.RoomListener
import roomdata.FlowStateInfo
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState

interface RoomEventListener<L : RoomListener> {

    fun onListenerAdded(listener: L)

    fun onListenerRemoved(listener: L)

    /** The view models and managers register under these names. */
    fun addListener(listener: L) = onListenerAdded(listener)

    fun removeListener(listener: L) = onListenerRemoved(listener)

    fun onChannelStateChanged(
        oldState: ChannelState,
        newState: ChannelState,
        flowStateInfo: FlowStateInfo
    )

    fun onRoomStateChanged(
        oldState: RoomState,
        newState: RoomState,
        flowStateInfo: FlowStateInfo
    )
}
