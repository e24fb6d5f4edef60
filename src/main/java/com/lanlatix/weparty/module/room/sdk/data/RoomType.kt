package com.lanlatix.weparty.module.room.sdk.data

import com.lanlatix.weparty.module.room.data.RoomMicMode

enum class RoomType {
    CHAT,
    CLUB,
    MIC_GRAB;

    companion object {
        /**
         * Maps a mic mode to its room type, falling back to [default] for modes without a fixed type.
         * @return RoomType
         */
        @JvmStatic
        fun getRoomTypeBy(mode: RoomMicMode, default: RoomType = CHAT): RoomType {
            // Only the club and mic-grab modes have their own type; the three listed modes give
            // CHAT and any other mode gives default.
            return when (mode) {
                RoomMicMode.ROOM_MIC_NORMAL, RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM, RoomMicMode.ROOM_MIC_VIDEO_ROOM -> CHAT
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM -> MIC_GRAB
                RoomMicMode.ROOM_MIC_CLUB_ROOM -> CLUB
                else -> default
            }
        }
    }
}
