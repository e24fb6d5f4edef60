/*
 * Handles the bridge method "reportWebInfo" by storing the reported version string in
 * WebLocalService.webVersion.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class ReportWebInfoHandler : NativeMethod<ReportWebInfoReq, Any> {
    override val methodName: String
        get() = "reportWebInfo"

    /**
     * The callback is not called here, so the JavaScript side gets no resolve from this handler.
     */
    override fun handle(data: ReportWebInfoReq, callback: JSCallback<Any>?) {
        WebLocalService.webVersion = data.version
    }
}
