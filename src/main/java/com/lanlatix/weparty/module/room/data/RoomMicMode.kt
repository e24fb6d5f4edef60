/*
 * Maps numeric ids to mic modes and mic layouts, each tagged by modeType as "mode" or "layout". No
 * id is shared between the two groups, so findById finds either kind, while findModeById and
 * findLayoutById return null for an id from the other group: findModeById(3) is null but
 * findLayoutById(3) is ROOM_MIC_12_LAYOUT.
 */
package com.lanlatix.weparty.module.room.data

enum class RoomMicMode(val modeId: Int, val modeType: String) {
    ROOM_MIC_NORMAL(0, "mode"),
    ROOM_MIC_VIDEO_ROOM(6, "mode"),
    ROOM_MIC_CLUB_ROOM(101, "mode"),
    ROOM_MIC_MIC_GRAB_ROOM(10, "mode"),
    ROOM_MIC_WEDDING_ROOM(11, "mode"),
    ROOM_MIC_LUCKY_GAME_ROOM(20, "mode"),
    ROOM_MIC_12_LAYOUT(3, "layout"),
    ROOM_MIC_8_LAYOUT(4, "layout"),
    ROOM_MIC_15_LAYOUT(5, "layout"),
    ROOM_MIC_LUDO_LAYOUT(8, "layout"),
    ROOM_MIC_WEDDING_LAYOUT(12, "layout"),
    ROOM_MIC_20_LAYOUT(13, "layout"),
    ROOM_MIC_STAR_LAYOUT(17, "layout"),
    ROOM_MIC_HEART_LAYOUT(18, "layout");

    companion object {
        const val MODE = "mode"
        const val LAYOUT = "layout"

        fun findById(modeId: Int): RoomMicMode? {
            return entries.firstOrNull { it.modeId == modeId }
        }

        fun findModeById(modeId: Int): RoomMicMode? {
            return entries.filter { it.modeType == MODE }.firstOrNull { it.modeId == modeId }
        }

        fun findLayoutById(modeId: Int): RoomMicMode? {
            return entries.filter { it.modeType == LAYOUT }.firstOrNull { it.modeId == modeId }
        }
    }
}
