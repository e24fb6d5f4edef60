/*
 * Maps the page's onGameStart call to the listener's onGameStart; the body is ignored and no reply
 * is sent.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GameStartJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<Any, Any> {

    override val methodName: String = "onGameStart"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        listener?.onGameStart()
    }
}
