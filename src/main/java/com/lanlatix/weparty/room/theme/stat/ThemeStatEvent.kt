/*
 * Reports room theme clicks under the event key "room_theme_click" with result, id and btn
 * properties, and Btn provides the action values for the use and in-use buttons.
 */
package com.lanlatix.weparty.room.theme.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 主题点击统计事件
 */
class ThemeStatEvent(
    override val action: StatAction,
) : BaseReporter("room_theme_click") {

    val resultParam = Property2("result")
    val idParam = Property2("id")
    val btnParam = Property2("btn")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        USE("1", "点击使用"),
        USING("2", "点击使用中"),
    }
}
