/*
 * Answers the "onGetGameView" bridge call by asking the listener for the current game state
 * asynchronously. The view data goes back to the page, or an error is reported. A null listener
 * means no request is made and the page's callback is never answered.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.CocosWindowViewData
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import com.lanlatix.frame.game.DataCallback as GameCallback
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import webview.jsbridge.JSCallback

class GameViewHandler(
    private val listener: ZalvoVoListener?,
    private val onGameInit: () -> Unit
) : RequestHandler<Any, CocosWindowViewData> {

    override val methodName: String
        get() = "onGetGameView"

    override fun handle(data: Any, callback: JSCallback<CocosWindowViewData>?) {
        listener?.requestGameState(object : GameCallback<CocosWindowViewData> {
            override fun onSuccess(data: CocosWindowViewData) {
                // The page gets the view data before onGameInit runs, so the init hook only fires
                // after a successful state fetch.
                callback?.resolve(data)
                onGameInit()
            }

            override fun onError(code: Int) {
                // The numeric code from the listener is dropped; every failure reaches the page as
                // the same client error.
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            }
        })
    }
}
