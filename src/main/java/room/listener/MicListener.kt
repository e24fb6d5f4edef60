/*
 * Callbacks for mic seat state, operation results, requests, kicks and mode changes. Every method
 * has an empty default, so implementers override only what they handle.
 */
package room.listener

import app.room.notify.MemberSpeaking
import app.room.notify.JaldeVikOpResult
import app.room.notify.UpMicRequestQueueChangedNotify
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import app.room.core.RoomListener

interface MicListener : RoomListener {

    fun onMicOperationResult(result: JaldeVikOpResult) {}

    /**
     * Both flags arrive together in a single call.
     */
    fun onMicFlagsChanged(thirdFlag: Boolean, fourthFlag: Boolean) {}

    fun onMicNotify(notify: UpMicRequestQueueChangedNotify) {}

    fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {}

    fun onMicIndexChanged(micIndex: MicIndex) {}

    fun onApplyOnMicStatus(status: ApplyOnMicStatus) {}

    fun onRoomTypeChanged(roomType: RoomType) {}

    fun onMicListChanged(changed: List<MemberSpeaking>) {}

    /**
     * The info may be null.
     */
    fun onJaldeVikInfo(info: JaldeVikInfo?) {}

    /**
     * The reason may be null.
     */
    fun onMicKicked(reason: MicKickReason?) {}

    /**
     * Both parameters use the RoomMicMode type, one for the mode and one for the layout.
     */
    fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {}
}
