/*
 * Connects the app to an embedded Ludo game that is created through FileUtil.create("ludo").
 * initGame builds the game once, registers event listeners that report to the callback, and
 * installs a bridge message handler. The game signals readiness through ReadyListener, which sets
 * initialized. startGame resolves avatar thumbnails and downloads them in parallel, then either
 * starts the game right away or parks the data in pendingStartData until onGameInited drains it.
 * callGame drops every call made while the game is not ready.
 */
package com.lanlatix.weparty.ludo

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJsonErrorNull
import com.lanlatix.frame.game.DataCallback
import com.lanlatix.frame.game.FileUtil
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.network.MessageHandler
import com.lanlatix.frame.util.RoomListCallMatchItem
import com.lanlatix.frame.util.addListener
import com.lanlatix.frame.util.removeListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.GamePlayersInfo
import com.lanlatix.weparty.data.NativeToGameOp
import com.lanlatix.weparty.data.PlayerStatus
import com.lanlatix.weparty.ludo.datasource.LudoDataSource
import com.lanlatix.weparty.profile.ProfileProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import gamedata.GameOpData
import gamedata.InitGameData
import gamedata.ExitGameData
import gamedata.PlayerStatusRequest
import gamedata.PlayerStatusResponse
import gamedata.ResetGameData
import gamedata.StartGameData
import gamemessage.GameOpRequest
import gamemessage.NetworkStatus
import gamemessage.StartNotify
import listener.DiceListener
import listener.GameStateListener
import listener.PlayerListener
import listener.ReadyListener
import listener.ResultListener
import listener.RollListener
import listener.TurnListener
import java.io.File

class LudoGame(val callback: GameCallback) : GameInterface, RoomListCallMatchItem {
  private val ludoHttpService: LudoDataSource by lazy {
    App.component().retrofitService().createService(LudoDataSource::class.java)
  }

  private val imageService
    get() = getImageService()

  private var gameApp: FileUtil? = null

  /**
   * Written under the object lock in onGameInited and outside it in destroy, but read without the
   * lock by callGame and the lambda given to FileUtil, so it is volatile to keep those reads
   * current.
   */
  @Volatile
  private var initialized = false

  /**
   * Compared in startGame so that a repeated start of the same game is ignored; resetGame clears
   * it so the same id can start again.
   */
  private var gameId: String? = null

  private var gameSessionId: String? = null

  private var hostId: Long? = null

  private var playerCount: Int = 0

  private var playersInfo: Map<Long, GamePlayersInfo> = HashMap()

  /**
   * Non-null only while a start has arrived before the game was ready; it is read and written only
   * under the lock on this.
   */
  private var pendingStartData: StartGameData? = null

  private val gameMessageHandler = object : MessageHandler {
    override fun handleBridgeMessage(uri: String, data: String, msg: String): Boolean {
      // A uri such as "game_ludo_start" splits into three parts and triggers a start, while
      // "game_ludo_move" forwards the raw msg to the game. A uri like "game_chess_x" returns
      // false, leaving it for other handlers.
      val arr = uri.split("_")
      if (arr.size < 3) return false
      val isGameMessage = "game" == arr[0] && "ludo" == arr[1]
      if (isGameMessage && "start" == arr[2]) {
        // A parse failure yields null, which onGameStartNotify logs and ignores.
        val start: StartNotify? = fromJsonErrorNull(data)
        onGameStartNotify(start)
        return true
      }
      if (isGameMessage) {
        notifyNetwork(msg)
      }
      return isGameMessage
    }
  }

  override fun destroy() {
    Logger.d("tag_game_ludo_flow", "destroyGame")
    // The handler is removed and initialized cleared before the game is destroyed, so late bridge
    // messages or calls become no-ops instead of reaching a released game.
    App.component().retrofitService().removeMessageHandler(gameMessageHandler)
    removeListener(this)
    initialized = false
    gameApp?.destroy()
    gameApp = null
  }

  override fun onNetworkStatusChanged(isConnected: Boolean) {
    callGame("networkStatus", NetworkStatus(isConnected))
  }

  override fun getHostId(): Long? {
    return hostId
  }

  override fun startGame(data: StartGameData) {
    CoroutineScope(Dispatcher.io).launch {
      Logger.d("tag_game_ludo_flow", "startGame, data:$data")
      if (gameId == data.gameId) {
        Logger.d("tag_game_ludo_flow", "startGame, same game, gameId:$gameId, newGameId:${data.gameId}")
        return@launch
      }

      // The id is set before the avatar downloads are awaited, so another start for the same game
      // that arrives during the downloads is also dropped.
      gameId = data.gameId
      gameSessionId = data.sessionId
      val playerInfoMap = hashMapOf<Long, GamePlayersInfo>()
      val tasks = mutableListOf<Deferred<Pair<Long, File?>>>()
      data.players.forEach {
        // Avatars are fetched 120 px square, the size the Ludo view model hands the game too.
        val avatar = imageService.getThumbnailUrl(it.playerAvatarUrl, 120, 120)
        it.playerAvatarUrl = avatar
        playerInfoMap[it.playerId] = it
        // Each avatar downloads on its own backThread coroutine, so the downloads overlap;
        // awaitAll resumes only after every one finishes.
        val task = CoroutineScope(Dispatcher.backThread).async {
          it.playerId to imageService.downloadImageFile(avatar)
        }
        tasks.add(task)
      }
      // The map is published before the downloads finish; the avatar paths are filled in later on
      // these same objects, and a failed download leaves the path empty.
      playersInfo = playerInfoMap
      val folderList = tasks.awaitAll()
      folderList.forEach {
        val playerInfo = playerInfoMap[it.first] ?: return@forEach
        playerInfo.playerAvatarPath = it.second?.absolutePath ?: ""
      }
      hostId = data.hostId

      // Checking initialized and storing the pending data under the same lock as onGameInited
      // means the start runs exactly once, whichever side comes first.
      val startNow = synchronized(this@LudoGame) {
        if (!initialized) pendingStartData = data
        initialized
      }
      if (startNow) doStartGame(data)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun getPlayerGameStatus(playerId: Long, callback: DataCallback<PlayerStatus>) {
    callGame(
      "getPlayerGameStatus",
      PlayerStatusRequest(playerId),
      PlayerStatusCallback(callback) as DataCallback<Any>
    )
  }

  override fun initGame(data: InitGameData) {
    Logger.d("tag_game_ludo_flow", "initGame, data:$data, gameApp:$gameApp")
    playerCount = data.playerCount
    // A second initGame only updates playerCount, so listeners and the message handler are never
    // registered twice.
    if (gameApp == null) {
      gameApp = FileUtil.create("ludo") { initialized }
      gameApp?.apply {
        // 游戏初始化完成
        addEventListener(ReadyListener(callback) {
          onGameInited()
        })
        addEventListener(PlayerListener(callback))
        addEventListener(GameStateListener(callback))
        // A lambda is passed so the listener reads the current session id, which is still null
        // while initGame runs.
        addEventListener(TurnListener(callback) { gameSessionId })
        addEventListener(DiceListener(callback))
        addEventListener(RollListener(callback))
        addEventListener(ResultListener(callback))
      }
      App.component().retrofitService().addMessageHandler(gameMessageHandler)
      addListener(this)
    }
  }

  override fun getPlayersInfo(): Map<Long, GamePlayersInfo> {
    return playersInfo
  }

  override fun sendGameOp(op: NativeToGameOp, data: GameOpData, callback: DataCallback<Any>?) {
    callGame("opGame", GameOpRequest(op.op, data), callback)
  }

  override fun resetGame(data: ResetGameData) {
    Logger.d("tag_game_ludo_flow", "resetGame, data:$data, gameId:$gameId")
    // Clearing the id lets the next startGame with the same id go through.
    gameId = null
    callGame("resetGame", data)
  }

  private fun callGame(methodName: String, data: Any?, callback: DataCallback<Any>? = null) {
    // Calls are dropped rather than queued; only a start is kept for later, through
    // pendingStartData.
    if (!initialized) {
      Logger.e("tag_game_call_game", "callGame, game not init, methodName:$methodName data:$data")
      return
    }
    gameApp?.callMethod(methodName, data, callback)
  }

  private fun doStartGame(data: StartGameData) {
    Logger.d("tag_game_ludo_flow", "doStartGame, data:$data")
    callGame("startGame", data)
  }

  fun notifyNetwork(data: String) {
    Logger.d("tag_game_ludo_network", "notify, data:$data")
    callGame("networkNotify", data)
  }

  private fun onGameStartNotify(notify: StartNotify?) {
    if (notify == null) {
      Logger.e("tag_game_ludo_flow", "onGameStartNotify, notify is null")
      return
    }
    Logger.d("tag_game_ludo_flow", "onGameStartNotify, notify:$notify")
    // A start from the network goes through the same duplicate check, using the current user's uid
    // as myId.
    startGame(
      StartGameData(
        gameId = notify.gameId,
        sessionId = notify.sessionId,
        myId = ProfileProvider.CurrentUser.getUid(),
        players = notify.players,
        hostId = notify.hostId,
        winConditionMode = notify.winConditionMode
      )
    )
  }

  private fun onGameInited() {
    Logger.d("tag_game_ludo_flow", "onGameInited")
    // 游戏初始化好了
    // 游戏未开始，则通知游戏开始
    val pendingStartData = synchronized(this) {
      initialized = true
      val data = pendingStartData
      this.pendingStartData = null
      data
    } ?: return
    doStartGame(pendingStartData)
  }

  override fun exitGame(data: ExitGameData) {
    CoroutineScope(Dispatcher.io).launch {
      Logger.d("tag_game_ludo_flow", "exitGame, data:$data")
      // If no game has started, an empty session id is sent.
      ludoHttpService.exitGame(gameSessionId ?: "", data)
    }
  }


  /**
   * Turns the game's raw status into a PlayerStatus through fromValue and passes error codes
   * through unchanged.
   */
  private class PlayerStatusCallback(private val callback: DataCallback<PlayerStatus>) : DataCallback<PlayerStatusResponse> {
    override fun onSuccess(data: PlayerStatusResponse) {
      callback.onSuccess(PlayerStatus.fromValue(data.status))
    }

    override fun onError(errorCode: Int) {
      callback.onError(errorCode)
    }
  }
}
