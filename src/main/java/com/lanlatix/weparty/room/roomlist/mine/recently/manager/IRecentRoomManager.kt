/*
 * Declares the contract for tracking recently entered room ids, with a listener that receives the
 * updated list, and exposes one shared implementation.
 */
package com.lanlatix.weparty.room.roomlist.mine.recently.manager

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.room.roomlist.mine.recently.manager.IRecentRoomManager.RecentRoomListener

/**
 * 最近的房间管理器
 */
interface IRecentRoomManager : IFrame<RecentRoomListener> {
    /**
     * 进入房间
     */
    fun enterRoom(roomId: Long)

    /**
     * 清空最近的房间
     */
    fun clear()

    /**
     * 获取最近的房间ID
     */
    suspend fun getRecentRoomIds(): List<Long>

    interface RecentRoomListener : FrameCallback {
        fun onRoomIdsChanged(roomIds: List<Long>)
    }
}

/**
 * Kotlin's lazy builds the RecentRoomListManager on first access and hands that same instance to
 * every later caller.
 */
val recentRoomListManager: IRecentRoomManager by lazy {
    RecentRoomListManager()
}
