/*
 * Gives one shared RecentRoomListManager, created the first time getRecentRoomListManager is
 * called.
 */
package com.lanlatix.weparty.room.roomlist.recently.manager

/**
 * 最近进入房间的管理类。
 */

private val recentRoomListManagerLazy = lazy { RecentRoomListManager() }

fun getRecentRoomListManager(): IRecentRoomManager = recentRoomListManagerLazy.value
