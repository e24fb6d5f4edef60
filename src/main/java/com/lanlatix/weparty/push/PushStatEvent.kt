/*
 * Push statistics event reported under "push", whose action is click, show or ignore and whose
 * parameters carry the message type and push id.
 */
package com.lanlatix.weparty.push

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class PushStatEvent(override val action: StatAction) : BaseReporter("push") {

    val typeParam = Property2("type")
    val pushIdParam = Property2("push_id")

    enum class Action(override val value: String, val desc: String) : StatAction {
        CLICK("click", "点击"),
        SHOW("show", "展示"),
        IGNORE("ignore", "忽略")
    }
}
