/*
 * Answers the bridge method "performanceHelper" by resolving the callback with the result of
 * PerformanceHelper.isPerformanceEnabled().
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import performance.PerformanceHelper

class PerformanceHelperHandler: NativeMethod<Any, Any> {
    override val methodName: String
        get() = "performanceHelper"

    /**
     * The incoming data is ignored; with a null callback the check still runs, but no result is
     * returned.
     */
    override fun handle(data: Any, callback: JSCallback<Any>?) {
        val isEnable = PerformanceHelper.isPerformanceEnabled()
        callback?.resolve(isEnable)
    }
}
