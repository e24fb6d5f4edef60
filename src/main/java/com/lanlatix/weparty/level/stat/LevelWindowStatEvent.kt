/*
 * Defines the statistics reporter for the "level_window" event, with enums holding the page and
 * button codes it can report.
 */
package com.lanlatix.weparty.level.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * The action given here decides which page or button code this report carries.
 */
class LevelWindowStatEvent(override val action: StatAction) : BaseReporter("level_window") {

    enum class PAGE(override val value: String, val desc: String) : StatAction {
        LEVEL_WINDOW("1", "等级升级弹窗")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        AVATAR("0", "头像"),
        OK("1", "OK按钮")
    }

    val btnElement = Property2("btn")
    val pageElement = Property2("page")
}
