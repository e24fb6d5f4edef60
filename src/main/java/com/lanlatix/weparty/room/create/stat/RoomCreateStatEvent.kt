/*
 * Defines a statistics reporter for the "room_create_click" event, built with the action being
 * reported and holding one named property per reported field.
 */
package com.lanlatix.weparty.room.create.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class RoomCreateStatEvent(override val action: StatAction): BaseReporter("room_create_click") {

    val btn = Property2("btn")
    val pic = Property2("pic")
    val roomName = Property2("room_name")
    val roomId = Property2("room_id")
    val result = Property2("result")
    var code = Property2("code")
    var error = Property2("error")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        CREATE_ROOM("create_room", "点击创建房间"),
        RETURN("return", "点击返回上一页"),
    }

    /**
     * Each constant exposes its reported value through StatAction, with desc kept alongside as a
     * readable label.
     */
    enum class Page(override val value: String,  val desc: String) : StatAction {
        CREATE_ROOM("1", "创建房间页面"),
    }

    val page = Property2("page") // 页面
}
