/*
 * Handles the "onInitNodeView" bridge call by forwarding the node view data to the listener.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.InitNodeViewData
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class ViewBinding(
    private val listener: ZalvoVoListener?
) : RequestHandler<InitNodeViewData, Any> {

    override val methodName: String
        get() = "onInitNodeView"

    override fun handle(data: InitNodeViewData, callback: JSCallback<Any>?) {
        // The page's callback is never resolved or rejected, and nothing happens when the listener
        // is null.
        listener?.onGameEvent(data)
    }
}
