/*
 * Reports a button-click event named Room_GlobalBroadcast, recording the current room id, whether
 * the switch was opened or closed, and the caller's type string.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.roomService

class GlobalBroadcastStatEvent(override val action: StatAction) : BaseReporter("Room_GlobalBroadcast") {
    var type = Property2("type")
    var roomId = Property2("room_id")
    var switchState = Property2("switch")

    companion object {
        fun reportOpen(type: String?) {
            GlobalBroadcastStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                // The room id is read from the join controller at report time, so it reflects
                // whichever room is joined when the call happens.
                this.roomId.setValue(roomService.joinController.getRoomId())
                this.switchState.setValue(CommonEventValue.Switch.OPEN)
                this.type.setValue(type)
                send()
            }
        }

        fun reportClose(type: String?) {
            GlobalBroadcastStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                this.roomId.setValue(roomService.joinController.getRoomId())
                this.switchState.setValue(CommonEventValue.Switch.CLOSE)
                this.type.setValue(type)
                send()
            }
        }

        // Routes a toggle to the open or close report. For example, open = false sends switch
        // CLOSE.
        fun reportSwitch(type: String, open: Boolean) {
            if (open) {
                reportOpen(type)
            } else {
                reportClose(type)
            }
        }
    }
}
