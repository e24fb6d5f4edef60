package com.lanlatix.weparty.module.room.data

/**
 * The room lists the server's list/get gives by listType: the popular list and the lists of rooms
 * the user follows, joined as a member or whose owners are friends. The values are the ones the
 * room tabs report (RoomTabStatEvent.Type).
 */
enum class RoomListType(val value: Int) {
    FOLLOW(1),
    Popular(2),
    JOINED_MEMBER(5),
    FRIENDS(6),
}
