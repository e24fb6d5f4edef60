/*
 * Handles "stat" by building a reporter from the page's event id, copying every event key-value
 * pair into its params and reporting it right away. The reported action comes from the "action"
 * entry of that same map.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import app.web.handler.RequestHandler

class StatHandler : RequestHandler<StatReqData, Any> {

    override val methodName: String = "stat"
    override fun handle(data: StatReqData, callback: JSCallback<Any>?) {
        StatEvent(data, data.eventId).apply {
            putParams(data.events)
            report()
        }
    }

    class StatEvent(data: StatReqData, eventId: String) : BaseReporter(eventId) {
        override val action: StatAction = StatActionValue(data)

        class StatActionValue(data: StatReqData) : StatAction {
            // Falls back to an empty string when the map has no "action" key.
            override val value: String = data.events["action"] ?: ""
        }
    }
}
