/*
 * Declares the broadcast-switch contract used by room code and the settings screen, which reach
 * the lazy singleton through this type instead of the concrete manager.
 */
package com.lanlatix.weparty.room.jaldevik.globalbroadcast.manager

import calvetor.RoomGlobalBroadcastData

interface RoomGlobalBroadcastManager2 {

    val selectedId: Int?

    // 获取数据的仓库
    val repository: RoomGlobalBroadcastData

    // 刷新数据
    fun refreshSettings()

    // 清除数据
    fun clear()

    fun reset()

    fun isBroadcastEnabled(): Boolean

    fun isBroadcastEnabledForRoom(id: String): Boolean

    fun isBroadcastEnabledFor(broadcastId: Int): Boolean //判断是否存在广播打开的

    fun isBroadcastPending(id: Int): Boolean
}
