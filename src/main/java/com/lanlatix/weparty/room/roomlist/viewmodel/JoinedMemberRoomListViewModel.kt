/*
 * Specializes RoomListViewModel by fixing its room list type to JOINED_MEMBER, with no other
 * behavior.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.module.room.data.RoomListType

/**
 * 参与房间列表
 */
class JoinedMemberRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.JOINED_MEMBER
}
