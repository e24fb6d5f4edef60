package com.lanlatix.frame.tceffect.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/** Stat event of the TC effect player's licence: the error code and message of each result. */
class TCEffectStatEvent(override val action: StatAction) : BaseReporter("tc_effect") {

    private val errCode = Property("err_code")
    private val errMsg = Property("err_msg")

    fun errCodeParam() = errCode

    fun errMsgParam() = errMsg

    enum class Action(override val value: String) : StatAction {
        INIT("init")
    }
}
