/*
 * Handles onGameRecoverFail by handing the whole message to the listener's handleRequest, then
 * resolves the callback so the page's call completes.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage
import webview.jsbridge.JSCallback

class GameRecoverFailJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<ZalvoVoMessage, Any> {

    override val methodName: String = "onGameRecoverFail"

    override fun handle(data: ZalvoVoMessage, callback: JSCallback<Any>?) {
        listener?.handleRequest(data)
        // Resolves with an empty object even when the listener is null.
        callback?.resolve(Any())
    }
}
