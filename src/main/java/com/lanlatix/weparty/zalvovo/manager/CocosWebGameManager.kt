/*
 * Drives a web game hosted in a WebView through its JS bridge. initGame registers the bridge
 * methods and a game-specific dialog handler, then subscribes to server push messages and
 * connectivity changes. The game signals it is ready through onGameInit. Every call toward the
 * game goes through callGame, which drops calls until that ready flag is set. startGame stores
 * session, player and meta data, then either starts at once or parks the data until onGameInit
 * replays it. destroyGame unsubscribes both listeners and clears the flag, so later calls are
 * dropped.
 */
package com.lanlatix.weparty.zalvovo.manager

import ralsatra.handler.RalsatraDialogHandler
import app.zalvovo.bridge.AbstractDefaultBase
import app.zalvovo.bridge.NorvoVoBinding
import app.zalvovo.bridge.CocosViewData
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.HistoryVisitor
import app.zalvovo.bridge.ItemSpacingDecoration
import app.zalvovo.bridge.NetworkStatusData
import app.zalvovo.bridge.PasswordInputBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.DataCallback as GameCallback
import com.lanlatix.frame.network.GlobalNotifyListener as NetworkMessageListener
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.addNetworkListener
import com.lanlatix.frame.util.removeNetworkListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.zalvovo.data.NativeToGameOp
import com.lanlatix.weparty.zalvovo.data.ToGameMethod
import com.lanlatix.weparty.zalvovo.method.NetworkRequestHandler
import com.lanlatix.weparty.zalvovo.method.addGameJsMethod
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import app.zalvovo.bridge2.ZalvoVoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.log.Logger3 as TLog
import ludo.dialog2.LudoDialogHandler
import uno.dialog.UnoDialogHandler

/**
 * Manage a cocos web game.
 */
class CocosWebGameManager(
    private val gameListener: ZalvoVoListener
) : NetworkStateListener {

    /**
     * Weak, so this manager does not keep the WebView alive; once it is collected, every call to
     * the game silently does nothing.
     */
    private var webViewRef: WeakReference<ZalvoVoWebView>? = null

    /**
     * Set by onGameInit and cleared by destroyGame; while false, callGame logs the call and drops
     * it.
     */
    @Volatile
    private var initialized = false

    /**
     * Start data that arrived before the game was ready; onGameInit consumes it and clears it.
     */
    private var pendingStartData: ItemSpacingDecoration? = null
    private var sessionId: String? = null
    /**
     * Passed to the game's network requests as "game_meta_data", or as an empty string while null.
     */
    private var gameMetaData: String? = null
    /**
     * Used by messageListener to match push uris; while null or empty, the listener returns true
     * without forwarding anything.
     */
    private var gameCode: String? = null
    var playerLimit: Int = 0
        private set
    /**
     * Replaced as a whole by startGame; the dialog handlers read a fresh copy of it through toMap.
     */
    private var playerInfoMap: Map<Long, GamePlayerInfo> = HashMap()

    private fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null) {
        if (!initialized) {
            TLog.e(
                "tag_cocos_web_call",
                "callGame, game not init, methodName:$methodName data:$data"
            )
            return
        }
        // Both safe calls make this a no-op when no WebView was set or it has been collected.
        webViewRef?.get()?.jsBridge?.callGame(methodName, data, callback)
    }

    fun destroyGame() {
        TLog.i("tag_cocos_web_flow", "destroyGame")
        App.instance.networkService.removeMessageListener(messageListener)
        removeNetworkListener(this)
        initialized = false
        sessionId = null
        gameCode = null
    }

    private fun doStartGame(data: ItemSpacingDecoration) {
        TLog.i("tag_cocos_web_flow", "doStartGame, data:$data")
        // A reset is sent before every start, so the game begins from a cleared state.
        resetGame(HistoryVisitor())
        callGame(ToGameMethod.START_GAME.methodName, data)
    }

    @Suppress("UNCHECKED_CAST")
    fun getPlayerAvatarView(playerId: Long, callback: GameCallback<CocosViewData>) {

        // Forwards the results to the caller. Because the cast below is unchecked, onSuccess
        // receives whatever the bridge hands over as CocosViewData.
        class AvatarViewCallback (private val callback: GameCallback<CocosViewData>) : GameCallback<CocosViewData> {
            override fun onSuccess(data: CocosViewData) {
                callback.onSuccess(data)
            }

            override fun onError(error: Int) {
                callback.onError(error)
            }
        }

        callGame(
            ToGameMethod.GET_PLAYER_AVATAR_VIEW.methodName,
            NorvoVoBinding(playerId),
        AvatarViewCallback(callback) as GameCallback<Any>
        )
    }

    /**
     * setWebView must run first. If the reference is empty, gameCode and playerLimit are still
     * stored, but no bridge method or listener is registered.
     */
    fun initGame(data: ConsumptionRecord) {
        TLog.i("tag_cocos_web_flow", "initGame, data:$data")
        gameCode = data.game.code
        playerLimit = data.playerLimit
        webViewRef?.get()?.apply {
            jsBridge.addGameJsMethod(
                this, gameListener
            ) {
                // The game calls back through this when it is ready, which unblocks callGame and
                // any pending start.
                this@CocosWebGameManager.onGameInit()
            }
            jsBridge.registerMethod(NetworkRequestHandler {
                mapOf(
                    "game_meta_data" to (gameMetaData ?: ""), // game meta data
                    "core_req" to "1"
                )
            })
            // Only LUDO, RALSATRA and UNO get a dialog handler; other games get none.
            when (data.game) {
                Game.LUDO -> {
                    callBridgeMethod(
                        LudoDialogHandler(gameListener) {
                            playerInfoMap.toMap()
                        }
                    )
                }
                Game.RALSATRA -> {
                    callBridgeMethod(
                        RalsatraDialogHandler(gameListener) {
                            playerInfoMap.toMap()
                        }
                    )
                }
                Game.UNO -> {
                    callBridgeMethod(
                        UnoDialogHandler(gameListener) {
                            playerInfoMap.toMap()
                        }
                    )
                }
                else -> {
                }
            }
            App.instance.networkService.addMessageListener(messageListener)
            addNetworkListener(this@CocosWebGameManager)
        }
    }

    fun onGameInit() {
        TLog.i("tag_cocos_web_flow", "onGameInit")
        initialized = true
        gameListener.onGameInit()
        // With no pending start data, readiness is only reported.
        val data = pendingStartData ?: return
        doStartGame(data)
        pendingStartData = null
    }

    private val messageListener = object : NetworkMessageListener {
        // Example with gameCode "ludo": "game_ludo_move" splits into three parts, is forwarded and
        // returns true. "game_ludo_start" returns false unforwarded. "chat_x" has two parts and
        // returns false.
        override fun onMessage(uri: String, data: String, msg: String): Boolean {
            // check if ludo emotion network data
            if (uri == EMOTION_NETWORK_URI) {
                notifyNetworkData(msg)
                return true
            }
            val gameCode = gameCode
            if (gameCode.isNullOrEmpty()) {
                return true
            }
            // 就是游戏侧—开发的网络信息
            val data = uri.split("_")
            if (data.size < 3) {
                return false
            }
            val isGame = "game" == data[0] && gameCode == data[1]
            if (!isGame) {
                return false
            }
            // Start messages are never forwarded to the game here.
            if (data[2] == "start") {
                return false
            }
            notifyNetworkData(msg)
            return true
        }
    }

    fun notifyNetworkData(data: String) {
        TLog.i("tag_cocos_web_network", "notify, data:$data")
        callGame(ToGameMethod.NETWORK_NOTIFY.methodName, data)
    }

    fun sendGameOp(op: NativeToGameOp, data: AbstractDefaultBase, callback: GameCallback<Any>?) {
        callGame(ToGameMethod.OP_GAME.methodName, PasswordInputBinding(op.op, data), callback)
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        callGame(ToGameMethod.NETWORK_STATUS.methodName, NetworkStatusData(isConnected))
    }

    fun setWebView(webView: ZalvoVoWebView) {
        webViewRef = WeakReference(webView)
    }

    fun resetGame(data: HistoryVisitor) {
        TLog.i("tag_cocos_web_flow", "resetGame, data:$data")
        callGame(ToGameMethod.RESET_GAME.methodName, data)
    }

    fun startGame(data: ItemSpacingDecoration) {
        // Runs on the UI dispatcher, so the state writes and the initialized check happen there
        // rather than on the caller's thread.
        CoroutineScope(Dispatcher.uiDispatcher()).launch {
            TLog.i("tag_cocos_web_flow", "startGame, data:$data")
            sessionId = data.sessionId
            // A null player map becomes an empty LinkedHashMap, so the dialog handlers always get
            // a map.
            playerInfoMap = data.playerMap?.toMutableMap() ?: LinkedHashMap()
            gameMetaData = data.gameMetaData
            TLog.i("tag_cocos_web_flow", "enterGame, data:$data")
            if (initialized) {
                doStartGame(data)
            } else {
                // A second call made before the game is ready overwrites the earlier pending data,
                // so only the latest start is replayed.
                pendingStartData = data
            }
        }
    }

    private companion object {

        // uri of the ludo emotion broadcast message
        private const val EMOTION_NETWORK_URI = "game_ludo_emotion_broadcast"
    }
}
