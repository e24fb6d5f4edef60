/*
 * Maps onGameStartLoading to the listener's onGameReady; here the listener is non-null, so each
 * call reaches it.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GameStartLoadingJsMethod(
    private val listener: ZalvoVoListener
) : RequestHandler<Any, Any> {

    override val methodName: String = "onGameStartLoading"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        listener.onGameReady()
    }
}
