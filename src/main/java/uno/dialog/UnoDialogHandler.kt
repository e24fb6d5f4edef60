/*
 * Forwards the room player data of a Uno dialog to the listener. For a game result, it first
 * replaces that data's players with a fresh map from getGamePlayerInfo.
 */
package uno.dialog

import app.zalvovo.bridge2.ZalvoVoListener
import app.rocket.data.UnoDialog
import app.web.handler.RequestHandler
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.uno.data.UnoDialogType
import webview.jsbridge.JSCallback

class UnoDialogHandler(
    private val callback: ZalvoVoListener?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>
) : RequestHandler<UnoDialog, Any> {
    override val methodName = "showDialog"

    override fun handle(data: UnoDialog, jsCallback: JSCallback<Any>?) {
        // A request without a payload stops here, so neither the lookup nor the listener runs.
        val roomPlayers = data.payload ?: return
        if (data.type == UnoDialogType.GAME_RESULT) {
            data.payload?.players = getGamePlayerInfo()
        }
        // roomPlayers refers to the same object that was just updated, so the listener sees the
        // new players.
        callback?.onGameResult(roomPlayers)
    }
}
