/*
 * Fetches a room's time-limited gift configuration and caches it in roomTimeLimitGifts, keyed by
 * room and then by gift id. A failed request or an empty config list removes the room's entry.
 * Otherwise each JSON string is parsed, and the new map replaces the previous one whole.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.data.json.fromJson3
import app.common.data.Result2 as DataResource
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.GlobalRoomConfig
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

internal suspend fun GiftManager.pullTimeLimitGiftConfig(roomId: Long) {
    when (val res = RoomModule.queryMemberList(GlobalRoomConfigReqNew(roomId, listOf(GlobalRoomConfig.GLOBAL_ROOM_LIMIT_TIME_GIFT.value)))) {
        is DataResource.Failure -> {
            roomTimeLimitGifts.remove(roomId)
        }
        is DataResource.Success -> {
            val appConfig = res.data.data as GlobalRoomConfigRes?
            val lst = appConfig?.configs?.get(GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT.value)
            if (lst.isNullOrEmpty()) {
                roomTimeLimitGifts.remove(roomId)
                return
            }
            val timeLimitGifts = mutableMapOf<Long, RoomLimitTimeGiftData>()
            lst.forEach {
                val item = it.fromJson3(RoomLimitTimeGiftData::class.java)
                // Entries that fail to parse are skipped; if a gift id appears twice, the later
                // entry wins.
                if (item == null) return@forEach
                item.roomId = roomId
                timeLimitGifts[item.giftId] = item
            }
            roomTimeLimitGifts[roomId] = timeLimitGifts
        }
    }
}
