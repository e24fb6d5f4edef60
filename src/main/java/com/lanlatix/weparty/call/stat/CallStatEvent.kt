/*
 * Statistics event reported under the "call" category. Action supplies the event name, which today
 * is only joining a call, and the four Property2 fields carry room id, source, result and error.
 */
package com.lanlatix.weparty.call.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class CallStatEvent(action: StatAction) : BaseReporter("call") {
    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN_CALL("join_call", "进入通话"),
    }

    override val action: StatAction = action
    val roomIdParam = Property2("room_id")
    val sourceParam = Property2("source")
    val resultParam = Property2("result")
    val errorParam = Property2("error")
}
