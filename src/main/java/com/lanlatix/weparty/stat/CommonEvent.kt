/*
 * Base for plain events: it passes the given eventId through and always reports an EMPTY action.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

open class CommonEvent(override val eventId: String) : BaseReporter(eventId) {
    override val action: StatAction
        get() = CommonEventValue.Action.EMPTY
}
