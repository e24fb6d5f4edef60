/*
 * Handles "onNodeVisibleChanged" by passing the reward data to the listener and acknowledging the
 * page.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.GameRewardData2
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class NodeVisibilityHandler constructor(
    private val listener: ZalvoVoListener?
) : RequestHandler<GameRewardData2, Any> {
    override val methodName: String
        get() = "onNodeVisibleChanged"

    override fun handle(data: GameRewardData2, callback: JSCallback<Any>?) {
        listener?.onGameReward(data)
        // The acknowledgement is sent even when the listener is null, so the page always gets a
        // reply.
        callback?.resolve(Any())
    }
}
