/*
 * Describes a "follow" statistics event whose action is follow or unfollow, with result, error,
 * source and op_uid properties to fill before the BaseReporter reports it.
 */
package com.lanlatix.weparty.module.follow.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class FollowStatEvent constructor(
    override val action: StatAction
) : BaseReporter("follow") {

    /**
     * value is the key passed on as the StatAction; desc holds a Chinese label and is not read in
     * this file.
     */
    enum class Action private constructor(override val value: String, val desc: String) :
        StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注")

    }

    val result = Property2("result")

    val error = Property2("error")

    /**
     * Can hold the from string of a FollowOpFrom constant, which names where the follow started.
     */
    val source  = Property2("source")

    val opUid = Property2("op_uid")
}
