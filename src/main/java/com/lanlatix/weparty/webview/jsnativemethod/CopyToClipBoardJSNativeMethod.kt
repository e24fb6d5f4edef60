/*
 * Copies the requested text to the clipboard and resolves the JS callback with an empty object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class CopyToClipBoardJSNativeMethod(private val webView: WebViewHost) : NativeMethod<CopyToClipBoardReq, Any> {
    override val methodName: String = "copyToClipBoard"

    override fun handle(data: CopyToClipBoardReq, callback: JSCallback<Any>?) {
        // The same content is passed as both arguments.
        ViewUtils.copyToClipboard(data.content, data.content)
        // Resolves right after the copy call; no failure path reaches JS here.
        callback?.resolve(Any())
    }

    companion object
}
