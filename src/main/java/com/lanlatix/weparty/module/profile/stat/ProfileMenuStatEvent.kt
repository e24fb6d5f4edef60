/*
 * Defines the "profile_menu" statistics reporter, which takes its action from the caller. Btn
 * offers three such actions, each with a string code: report, add to the block list and remove
 * from it.
 */
package com.lanlatix.weparty.module.profile.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class ProfileMenuStatEvent(override val action: StatAction): BaseReporter("profile_menu") {

    val btnStat = Property2("btn")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        //举报
        REPORT("1", "举报"),

        //加入黑名单
        ADD_BLOCKED_LIST("2", "加入黑名单"),

        //移除黑名单
        REMOVE_BLOCKED_LIST("3", "移除黑名单")

    }
}
