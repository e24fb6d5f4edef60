/*
 * Handles the page's dismissDialog call by passing the dialog id to the listener's onCountdown; a
 * null listener makes the call a no-op, and no reply is sent.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge.DialogIdData
import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import webview.jsbridge.JSCallback

class DismissDialogJsMethod(
    private val listener: ZalvoVoListener?
) : RequestHandler<DialogIdData, Any> {

    override val methodName: String = "dismissDialog"

    override fun handle(data: DialogIdData, callback: JSCallback<Any>?) {
        listener?.onCountdown(data.id)
    }
}
