/*
 * Forwards the room player data of a Ludo dialog to the listener. For a game result, it first
 * replaces that data's players with a fresh map from getGamePlayerInfo.
 */
package ludo.dialog2

import app.zalvovo.bridge2.ZalvoVoListener
import app.web.handler.RequestHandler
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoDialogType
import ludo.dialog.LudoDialog
import webview.jsbridge.JSCallback

class LudoDialogHandler(
    private val callback: ZalvoVoListener?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>
) : RequestHandler<LudoDialog, Any> {
    override val methodName = "showDialog"

    override fun handle(data: LudoDialog, jsCallback: JSCallback<Any>?) {
        // A request without data stops here, so neither the lookup nor the listener runs.
        val roomPlayers = data.data ?: return
        if (data.type == LudoDialogType.GAME_RESULT) {
            data.data?.players = getGamePlayerInfo()
        }
        // roomPlayers refers to the same object that was just updated, so the listener sees the
        // new players.
        callback?.onGameResult(roomPlayers)
    }
}
