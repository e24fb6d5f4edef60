/*
 * Builds an ordered lookup from room notify type to the lucky game type carrying it.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.module.room.data.RoomNotifyType

internal object LuckyGameTypeRoomNotifyTypeMap : Function0<Map<RoomNotifyType, LuckyGameType>> {
    override fun invoke(): Map<RoomNotifyType, LuckyGameType> {
        val map = LinkedHashMap<RoomNotifyType, LuckyGameType>().apply {
            LuckyGameType.entries.forEach {
                // Null notify types are skipped; a repeated one keeps the last entry.
                it.roomNotifyType?.let { key -> put(key, it) }
            }
        }
        return map
    }
}
