/*
 * Declares a "chat_match" statistics reporter with six named properties (id, genders, result,
 * opposing uid, step) and an action supplied at construction.
 */
package com.lanlatix.weparty.message.match.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class ChatMatchStatEvent(override val action: StatAction) : BaseReporter("chat_match") {

    val id = Property2("id")
    val selfGender = Property2("self_gender")
    val opGender = Property2("op_gender")
    val result = Property2("result")
    val opUid = Property2("op_uid")
    val step = Property2("step")

    /**
     * Actions for the start and finish of a match; value is the reported string, desc a readable
     * label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {

        START("start", "开始匹配"),
        FINISH("finish", "匹配结束")
    }
}
