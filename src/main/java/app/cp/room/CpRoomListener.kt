package app.cp.room

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.module.couple.data.CpRoomNotify

/**
 * Every callback defaults to a no-op; onCpRoomInfo (the couple manager's call) hands the
 * possibly null info on to onCpRoomInfoChanged (what listeners override).
 */
interface CpRoomListener : FrameCallback {
    /** An intimacy relation with the uid (CoupleType's value) was dissolved. */
    fun onCpRoomSeatChanged(roomId: Long, seatIndex: Int) {}

    fun onIntimacyOnMic(notify: CpRoomNotify) {}

    fun onCpRoomInfo(info: CpRoomInfo?) {
        onCpRoomInfoChanged(info)
    }

    fun onCpRoomInfoChanged(info: CpRoomInfo?) {}

    /** An intimacy relation with the uid (CoupleType's value) was made. */
    fun onCpRoomStateChanged(roomId: Long, state: Int) {}
}
