/*
 * Builds "room_quality" statistics events with fields for source, result, error, op, mic seat
 * index, op uid, duration and media channel. create fills roomId and ownerId from the join
 * controller, and ownerId receives null when no room info is available.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.roomService

class RoomQualityStatEvent(override val action: StatAction): RoomStatEvent("room_quality") {

    companion object {

        /**
         * Use this rather than the constructor so that both room fields are set.
         */
        fun create(action: StatAction): RoomQualityStatEvent {
            val e = RoomQualityStatEvent(action)
            e.roomId.set(roomService.joinController.getRoomId())
            e.ownerId.set(roomService.joinController.getRoomInfo()?.ownerUid)
            return e
        }
    }

    val source = Property2("source")

    val result = Property2("result")

    val error = Property2("error")

    val op = Property2("op")

    val jaldeVikIndex = Property2("mic_seat_index")

    val opUid = Property2("op_uid")

    val duration = Property2("duration")

    val mediaChannel = Property2("media_channel")

    /**
     * value is the key sent with the event, and desc is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN_ROOM("join_room", "进房"),
        JOIN_CHANNEL("join_channel", "进媒体"),
        MIC_SEAT_OP("mic_seat_op", "麦位操作"),
        MEDIA_CRACK("media_crack", "媒体破解")
    }
}
