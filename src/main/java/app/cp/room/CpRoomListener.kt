package app.cp.room

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.module.couple.data.CpRoomNotify

/**
 * Every callback defaults to a no-op; onCpRoomInfo (the couple manager's call) hands the
 * possibly null info on to onCpRoomInfoChanged (what listeners override).
 */
interface CpRoomListener : FrameCallback {
    fun onCpRoomSeatChanged(roomId: Long, seatIndex: Int) {}

    fun onIntimacyOnMic(notify: CpRoomNotify) {}

    fun onCpRoomInfo(info: CpRoomInfo?) {
        onCpRoomInfoChanged(info)
    }

    fun onCpRoomInfoChanged(info: CpRoomInfo?) {}

    fun onCpRoomStateChanged(roomId: Long, state: Int) {}

    /** An intimacy relation of the user (CoupleType's value) was made or dissolved. */
    fun onIntimacyAdded(uid: Long, type: Int) {}

    fun onIntimacyDissolved(uid: Long, type: Int) {}
}
