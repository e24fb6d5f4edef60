/*
 * Builds and sends room_base click events. createEvent stamps the current room's id, name and
 * owner uid onto a new event. reportClick then adds the tapped button and an optional result
 * before sending.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.roomService

class RoomBaseStatEvent(override val action: StatAction) : BaseReporter("room_base") {

    val roomId = Property2("room_id")
    val btn = Property2("btn")
    val roomName = Property2("room_name")
    val result = Property2("result")
    val page = Property2("page")
    val ownerId = Property2("owner_id")
    val duration = Property2("duration")

    companion object {

        // If the join controller has no room info, roomName and ownerId receive null.
        fun createEvent(action: StatAction) = RoomBaseStatEvent(action).apply {
            roomId.setValue(roomService.joinController.getRoomId())
            roomName.setValue(roomService.joinController.getRoomInfo()?.roomName)
            ownerId.setValue(roomService.joinController.getRoomInfo()?.ownerUid)
        }

        // result defaults to null for buttons that have no on or off outcome.
        fun reportClick(type: Btn, result: Result? = null) {
            createEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(type)
                this.result.setValue(result)
            }.send()
        }
    }

    /**
     * Each value string is the code set into the btn property, for example "5" for the microphone
     * button.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOWING("1", "关注"),
        ROOM_INFO("2", "房间信息"),
        MIC_POS("3", "麦位"),
        SPEAKER("4", "扬声器"),
        MIC("5", "麦克风"),
        INPUT_BOX("6", "公屏"),
        GIFT_ENTRANCE("7", "房间送礼入口"),
        ROOM_SETTING("8", "房间设置"),
        CLOSE_ROOM("9", "关房"),
        EMOTION_ENTRANCE("10", "表情入口"),
        PLAY_CENTER_ENTRANCE("11", "玩法中心"),
    }

    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_PAGE("room_page", "房间页面")
    }

    /**
     * Pairs with toggle buttons such as FOLLOWING: "1" for closed or unfollowed, "2" for opened or
     * followed.
     */
    enum class Result(override val value: String, val desc: String) : StatAction {
        CLOSE("1", "关闭/取关"),
        OPEN("2", "打开/关注")
    }
}
