/*
 * Specializes RoomListViewModel by fixing its room list type to FOLLOW, with no other behavior.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.module.room.data.RoomListType

/**
 * 房间关注列表
 */
class FollowRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.FOLLOW
}
