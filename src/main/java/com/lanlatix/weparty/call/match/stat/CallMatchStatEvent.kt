/*
 * Defines the "call_match" statistics reporter, built with one action. Its fields declare the keys
 * (id, order_id, result, step, pay and others) that a report of that action can carry.
 */
package com.lanlatix.weparty.call.match.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class CallMatchStatEvent(override val action: StatAction) : BaseReporter("call_match") {

    /**
     * Value is the string sent for the action. Desc is a readable label: start matching, matching
     * finished, take order.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束"),
        TAKE_ORDER("take_order", "接单")
    }

    val id = Property2("id")
    val orderId = Property2("order_id")
    val selfGender = Property2("self_gender")
    val opGender = Property2("op_gender")
    val result = Property2("result")
    val opUid = Property2("op_uid")
    val step = Property2("step")
    val pay = Property2("pay")
    val type = Property2("type")
}
