/*
 * View contract for room-exit tips, where the close dialog defaults to the INITIATIVE leave
 * reason.
 */
package app.room.closetip

import com.lanlatix.frame.room.data.LeaveRoomReason

interface RoomCloseTipView {
    fun showRoomCloseTipDialog(reason: LeaveRoomReason = LeaveRoomReason.INITIATIVE)
    fun showRoomLeaveTip(reason: LeaveRoomReason)
}
