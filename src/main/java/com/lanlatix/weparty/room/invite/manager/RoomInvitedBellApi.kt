/*
 * A listener frame for invite-bell callbacks, plus one registration entry point.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.frame.frame.IFrame as ListenerFrame

interface RoomInvitedBellApi: ListenerFrame<InvitedBellListener> {
    fun registerInvitedBell()
}
