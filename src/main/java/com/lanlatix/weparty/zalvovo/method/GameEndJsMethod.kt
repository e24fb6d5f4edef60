/*
 * Maps the page's onGameEnd call to the listener's onGameExit, ignoring the request body and never
 * resolving the callback.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GameEndJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<Any, Any> {

    override val methodName: String = "onGameEnd"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        listener?.onGameExit()
    }
}
