/*
 * Adds one callback, which receives invite-bell data, to the frame callback type.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.frame.frame.FrameCallback
import app.room.notify.RoomInviteBellData

interface InvitedBellListener : FrameCallback {
    fun onNotifyShowBell(data: RoomInviteBellData)
}
