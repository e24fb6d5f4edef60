/*
 * Defines a "room_information" statistics event whose action is fixed at construction, with page
 * and button codes as StatAction enums. trackRoomInfoShow builds a SHOW event, fills in the
 * current room id, the owner uid and the room-info page code, then reports it.
 */
package com.lanlatix.weparty.room.attr.info.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomStatEvent

class RoomInfoStatEvent(
    override val action: StatAction
) : RoomStatEvent("room_information") {

    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_INFO("1", "房间详情页")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOWING("1", "关注"),
        UN_FOLLOWING("2", "取关")
    }

    val btnStat = Property2("btn")
    val pageStat = Property2("page")

    companion object {
        fun trackRoomInfoShow() {
            RoomInfoStatEvent(CommonEventValue.Action.SHOW).apply {
                roomId.value = roomService.joinController.getRoomId()
                // ownerId is set to null when getRoomInfo returns null.
                ownerId.value = roomService.joinController.getRoomInfo()?.ownerUid
                pageStat.value = Page.ROOM_INFO
            }.report()
        }
    }

}
