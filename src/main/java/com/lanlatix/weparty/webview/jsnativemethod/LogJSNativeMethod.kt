/*
 * Handles the JS bridge call log by passing the payload's tag and message to Logger3.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import app.log.Logger3

class LogJSNativeMethod : NativeMethod<LogRes, Any> {
    override val methodName: String = "log"

    override fun handle(data: LogRes, callback: JSCallback<Any>?) {
        val tag = data.tag
        val msg = data.msg
        // Without xlog nothing is logged, and the callback is never invoked on either path.
        if (data.xlog) {
            Logger3.log(tag, msg)
        }
    }
}
