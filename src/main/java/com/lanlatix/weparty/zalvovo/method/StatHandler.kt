/*
 * Turns a page "stat" request into a reporter event keyed by its event id. It adds every event
 * entry as a parameter, reports it and then acknowledges the page.
 */
package com.lanlatix.weparty.zalvovo.method

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class StatHandler : RequestHandler<StatReq, Any> {
    override val methodName: String
        get() = "stat"

    override fun handle(data: StatReq, callback: JSCallback<Any>?) {
        val stat = StatEvent(data, data.eventId)
        stat.addParams(data.events)
        stat.report()
        callback?.resolve(Any())
    }

    private class StatEvent(request: StatReq, eventId: String) : BaseReporter(eventId) {

        override val action = StatEventAction(request)
    }

    private class StatEventAction(request: StatReq) : StatAction {
        val category = ""
        /**
         * The action value is read from the "action" entry of events, falling back to an empty
         * string when absent.
         */
        override val value: String = request.events["action"] ?: ""
    }
}
