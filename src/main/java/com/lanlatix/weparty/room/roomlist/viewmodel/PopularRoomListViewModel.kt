/*
 * Specializes RoomListViewModel by fixing its room list type to Popular, with no other behavior.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.module.room.data.RoomListType

/**
 * 热门房间列表
 */
class PopularRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.Popular
}
