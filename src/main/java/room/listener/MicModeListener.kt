/*
 * Two required callbacks for mic events, which come as an integer code with a string payload, and
 * for on-mic mode changes.
 */
package room.listener

import com.lanlatix.weparty.room.data.RoomOnMicMode
import app.room.core.RoomListener

interface MicModeListener : RoomListener {

    fun onMicEvent(event: Int, data: String)

    fun onMicModeChanged(mode: RoomOnMicMode)
}
