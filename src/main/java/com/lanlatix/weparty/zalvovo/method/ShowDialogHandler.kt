/*
 * Handles the "showDialog" bridge call by passing the dialog's payload to the listener as a game
 * result.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import ludo.dialog.LudoDialog
import webview.jsbridge.JSCallback

class ShowDialogHandler(
    private val listener: ZalvoVoListener?
) : RequestHandler<LudoDialog, Any> {

    override val methodName: String
        get() = "showDialog"

    override fun handle(data: LudoDialog, callback: JSCallback<Any>?) {
        // A dialog without data is ignored, and the page's callback is never answered in any case.
        data.data?.let {
            listener?.onGameResult(it)
        }
    }
}
