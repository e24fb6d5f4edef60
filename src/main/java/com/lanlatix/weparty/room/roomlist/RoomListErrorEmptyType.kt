/*
 * Kinds of placeholder row that RoomListErrorEmptyData can show.
 */
package com.lanlatix.weparty.room.roomlist

enum class RoomListErrorEmptyType {
    PopularEmpty,
    FollowEmpty,
    NetError,
}
