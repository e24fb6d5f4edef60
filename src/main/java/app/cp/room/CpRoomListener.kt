package app.cp.room

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.module.couple.data.CpRoomNotify

/**
 * Every callback defaults to a no-op; onCpRoomInfo can receive a null info.
 */
interface CpRoomListener : FrameCallback {
    fun onCpRoomSeatChanged(roomId: Long, seatIndex: Int) {}

    fun onCpRoomNotify(notify: CpRoomNotify) {}

    fun onCpRoomInfo(info: CpRoomInfo?) {}

    fun onCpRoomStateChanged(roomId: Long, state: Int) {}
}
