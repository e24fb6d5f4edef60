/*
 * Defines the "profile_menu" statistics event, whose action is one of the Btn entries, each
 * carrying a code value and a description.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class ProfileMenuStatEvent(override val action: StatAction) : BaseStatEvent("profile_menu") {

    val button = ParamBinder("btn")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        REPORT("1", "举报"),
        ADD_BLOCKED_LIST("2", "加入黑名单"),
        REMOVE_BLOCKED_LIST("3", "移除黑名单"),
    }
}
