/*
 * Bridge handler registered as "isDeeplinkSupport" that resolves every request with isSupport
 * true, never looking at the requested path.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class DeeplinkSupportJSNativeMethod : NativeMethod<DeeplinkSupportReq, DeeplinkSupportRes> {
    override val methodName: String
        get() = "isDeeplinkSupport"

    override fun handle(data: DeeplinkSupportReq, callback: JSCallback<DeeplinkSupportRes>?) {
        callback?.resolve(DeeplinkSupportRes(true))
    }
}
