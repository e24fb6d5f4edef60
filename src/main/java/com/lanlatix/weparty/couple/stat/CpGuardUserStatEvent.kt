/*
 * Statistics event for the free guard action on the cp guard ranking, reported under the event
 * name "cp_guard_user" with a target uid property.
 */
package com.lanlatix.weparty.couple.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * cp守护榜单免费守护
 */
class CpGuardUserStatEvent (override val action: StatAction) : BaseReporter("cp_guard_user") {
    /**
     * Target user's uid, reported under the key to_uid.
     */
    var toUid = Property2("to_uid")

    /**
     * Only one action exists, and its value repeats the event name. The shown code never reads
     * desc.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        //cp守护榜单免费守护
        GUARD_USER("cp_guard_user", "cp守护榜单免费守护"),

    }

}
