/*
 * Specializes RoomListViewModel by fixing its room list type to FRIENDS, with no other behavior.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.module.room.data.RoomListType

/**
 * 好友房间列表
 */
class FriendsRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.FRIENDS
}
