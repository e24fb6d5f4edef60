/*
 * Forwards the payload of the page's onGameData call to the listener's onGameData and sends no
 * reply.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.GameDataMessage
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class GameDataJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<GameDataMessage, Any> {

    override val methodName: String = "onGameData"

    override fun handle(data: GameDataMessage, callback: JSCallback<Any>?) {
        // A null payload returns early, so the listener never receives null.
        val gameData = data.data ?: return
        listener?.onGameData(gameData)
    }
}
