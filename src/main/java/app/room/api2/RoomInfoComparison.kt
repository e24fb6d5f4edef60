/*
 * Reports whether two room info objects agree on a fixed set of fields, returning false at the
 * first mismatch.
 */
package app.room.api2

import app.room.notify.RoomGameInfoUtils
import com.lanlatix.weparty.room.data.WPRoomInfo

internal fun WPRoomInfo.isSameRoomInfo(other: WPRoomInfo): Boolean {
    if (roomId != other.roomId) return false
    if (roomCoverUrl != other.roomCoverUrl) return false
    if (roomName != other.roomName) return false
    if (ownerUid != other.ownerUid) return false
    if (roomNotice != other.roomNotice) return false
    if (memberCount != other.memberCount) return false
    if (playingSolnoTo != other.playingSolnoTo) return false
    if (pkIcon != other.pkIcon) return false
    if (rocketUrl != other.rocketUrl) return false
    if (ownerFlag != other.ownerFlag) return false
    if (ownerName != other.ownerName) return false
    if (ownerGender != other.ownerGender) return false
    if (gameMode != other.gameMode) return false
    // Game info goes through RoomGameInfoUtils.isSameGameInfo instead of !=, so that helper's rule
    // for sameness decides this field.
    if (!RoomGameInfoUtils.isSameGameInfo(roomGameInfo, other.roomGameInfo)) return false
    if (luckyGameInfo != other.luckyGameInfo) return false
    if (ralraLiaIconUrl != other.ralraLiaIconUrl) return false
    if (roomLevel != other.roomLevel) return false
    if (talriLixIconUrl != other.talriLixIconUrl) return false
    // Only the listed fields count; any other WPRoomInfo property may differ and the result is
    // still true.
    return true
}
