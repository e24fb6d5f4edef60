/*
 * Writes log lines sent by the game page to the app logger under the "log" bridge method.
 */
package com.lanlatix.weparty.zalvovo.method

import app.log.Logger3 as Logger
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class LogHandler : RequestHandler<CocosLog, Any> {
    override val methodName: String
        get() = "log"

    override fun handle(data: CocosLog, callback: JSCallback<Any>?) {
        // Only an explicit true writes; null or false silently drops the message, and no reply is
        // sent.
        if (data.xlog == true) {
            Logger.i(data.tag ?: "tag_cocos_game_log", data.msg.orEmpty())
        }
    }
}
