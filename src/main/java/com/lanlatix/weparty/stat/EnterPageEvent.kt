/*
 * Page-open event whose action is always SHOW; its page property carries the Page value that
 * StatTracker.reportEnterPage puts in.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatAction

/**
 * 进入（打开）页面
 */
class EnterPageEvent : BaseReporter("enter_page") {
    override val action: StatAction
        get() = Action.SHOW
    val page = Property2("page")
}
