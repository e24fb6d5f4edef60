/*
 * Passes the operation payload of an onGameOp call to the listener's onGameOperation, dropping
 * messages without data; the callback is never answered.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.GameToNativeOpMessage
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GameOpJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<GameToNativeOpMessage, Any> {

    override val methodName: String = "onGameOp"

    override fun handle(data: GameToNativeOpMessage, callback: JSCallback<Any>?) {
        val opData = data.data ?: return
        listener?.onGameOperation(opData)
    }
}
