/*
 * Lists seat layout templates, distinguished only by name and ordinal.
 */
package com.lanlatix.weparty.room.data

enum class MicSeatsTemplate {
    Default,
    TeamPK,
    Columns5,
    WeddingRoom,
    VideoRoom,
    GameRoom,
    StarShape,
    HeartShape
}
