/*
 * Leave request pairing a room id with a LeaveRoomReason value.
 */
package roomdata

import com.lanlatix.frame.room.data.LeaveRoomReason

data class LeaveRoomReq(val roomId: Long, val reason: LeaveRoomReason)
