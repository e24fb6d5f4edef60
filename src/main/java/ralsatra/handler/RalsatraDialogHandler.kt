/*
 * Serves the showDialog bridge call for ralsatra by passing the dialog's room player data to the
 * listener's onGameResult, first filling in players when the dialog is a game result.
 */
package ralsatra.handler

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import ralsatra.dialog.RalsatraDialog
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraDialogType
import webview.jsbridge.JSCallback

class RalsatraDialogHandler(
    private val dispatcher: ZalvoVoListener?,
    private val playerInfoProvider: () -> Map<Long, GamePlayerInfo?>?,
) : RequestHandler<RalsatraDialog, Any> {

    override val methodName = "showDialog"

    override fun handle(data: RalsatraDialog, callback: JSCallback<Any>?) {
        // A dialog without data returns here, so the listener is not called.
        val dialogData = data.data ?: return
        if (data.type == RalsatraDialogType.GAME_RESULT) {
            // Null player entries are dropped, and a null provider result yields an empty map.
            data.data?.players = buildMap { playerInfoProvider()?.forEach { (uid, player) -> if (player != null) put(uid, player) } }
        }
        dispatcher?.onGameResult(dialogData)
    }

}
