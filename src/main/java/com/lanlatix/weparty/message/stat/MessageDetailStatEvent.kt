/*
 * Defines the "message_detail" report, the fields it records, and the button codes that can be
 * passed as its action.
 */
package com.lanlatix.weparty.message.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 消息详情页上报
 */
class MessageDetailStatEvent(override val action: StatAction) : BaseReporter("message_detail") {

    val btn = Property2("btn")
    val result = Property2("result")
    val error = Property2("error")
    val opUid = Property2("op_uid")
    //来源
    val source = Property2("source")

    /**
     * Each button reports its code through value; desc holds a readable label for that code.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        SEND_MSG("1", "发送消息"),
    }
}
