/*
 * Bundles the target mic mode with an optional owner level and game type.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.RoomMicMode

data class SwitchRoomModeParams(
    val targetMicMode: RoomMicMode,
    val ownerLevel: Int?,
    val gameType: Int?
)
