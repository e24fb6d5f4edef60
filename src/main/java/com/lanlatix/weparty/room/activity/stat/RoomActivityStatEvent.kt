/*
 * Reports room activity statistics through a "room_activity" reporter with a caller-supplied
 * action; Page supplies action values and `page` declares a property.
 */
package com.lanlatix.weparty.room.activity.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class RoomActivityStatEvent(
    override val action: StatAction,
) : BaseReporter("room_activity") {

    enum class Page(override val value: String, val desc: String) : StatAction {
        WORLD_CUP("world_cup", "世界杯活动组件")
    }

    val page = Property2("page")
}
