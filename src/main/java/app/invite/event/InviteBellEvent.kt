/*
 * Reports invite-bell statistics under the event name "invite_bell". trackShow sends a show action
 * with the room id, and trackClick sends a button-click action with the room id and the
 * nextInvited flag.
 */
package app.invite.event

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatAction

class InviteBellEvent(override val action: StatAction) : BaseReporter("invite_bell") {
    companion object Tracker {
        fun trackClick(roomId: Long, nextInvited: Boolean) {
            InviteBellEvent(Action.BTN_CLICK).apply {
                this.roomId.setValue(roomId)
                this.nextInvited.setValue(nextInvited)
                report()
            }
        }

        fun trackShow(roomId: Long) {
            InviteBellEvent(Action.SHOW).apply {
                this.roomId.setValue(roomId)
                report()
            }
        }
    }

    /**
     * These properties are filled through setValue before report is called.
     */
    val roomId = Property2("room_id")
    val nextInvited = Property2("next_invited")
}
