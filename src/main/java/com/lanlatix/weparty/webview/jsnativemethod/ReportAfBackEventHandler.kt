/*
 * Forwards an attribution event name and its parameter map from the web page to
 * AttributionModule.reportEvent.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.attribution.AttributionModule
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * H5上报归因事件
 */
class ReportAfBackEventHandler : NativeMethod<ReportAfBackEventReq, Any> {

    override val methodName: String
        get() = "reportAfBackEvent"

    override fun handle(data: ReportAfBackEventReq, callback: JSCallback<Any>?) {
        AttributionModule.reportEvent(data.eventName, data.params)
    }
}
