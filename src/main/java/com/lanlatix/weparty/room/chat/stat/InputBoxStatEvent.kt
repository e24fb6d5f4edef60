/*
 * Builds the input_box statistics event; create fills in the room id from the joined room.
 */
package com.lanlatix.weparty.room.chat.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.getRoomService

/**
 * result and btn are not set here and are left for the caller.
 */
class InputBoxStatEvent(override val action: StatAction) : BaseReporter("input_box") {
    val roomIdParam = Property2("room_id")
    val resultParam = Property2("result")
    val btnParam = Property2("btn")
    companion object {
        fun create(action: StatAction): InputBoxStatEvent {
            return InputBoxStatEvent(action).apply {
                roomIdParam.setValue(getRoomService().joinController.getRoomId())
            }
        }
    }
    /**
     * Each Btn reports its value string; SEND_MESSAGE reports "1".
     */
    enum class Btn(override val value: String, val desc: String): StatAction {
        SEND_MESSAGE("1", "发送消息")
    }
}
