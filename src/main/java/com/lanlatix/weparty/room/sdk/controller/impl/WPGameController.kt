/*
 * Tracks a room's current game and its game seats, and reports changes to registered GameListener
 * instances. MIC_PUSH notifications and updateGameInfo both feed handleRoomGameInfo, which runs in
 * a launched coroutine. It drops data for another room or with a version that is not newer, then
 * classifies the game change and rebuilds the seat map. It also compares each seat's player status
 * with micStatusMap and reports only the seats that differ. onMicListChanged updates the same
 * micStatusMap from speaking changes, so both paths report seat status the same way. onRoomIn
 * subscribes the notify observers, and onRoomLeave resets all state before unsubscribing.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameInviteNotify
import com.lanlatix.weparty.zalvovo.data.MicStatus
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomGameState
import com.lanlatix.weparty.room.sdk.data.MicIndex
import roomdata.FlowStateInfo
import app.zalvovo.api.GamePlatformApi
import app.zalvovo.bridge.ViewBinding as ExitGameReq
import com.lanlatix.weparty.module.game.data.mapGamePlayConflictError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3
import app.common.data.Result2
import app.room.listener3.BaseRoomListener
import app.room.listener3.RoomGameListener
import room.context.RoomContext
import room.listener.GameListener
import room.listener.MicListener
import app.room.notify.MemberSpeaking
import app.room.notify.MicSeatsNotify
import app.room.notify.RoomGameInfoUtils
import app.room.notify.UserMicStatus
import app.room.notify.isSameJaldeVik

/**
 * 房间游戏控制器
 */
class WPGameController(
    val ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<GameListener>(ctx, serialHandler), RoomGameListener<GameListener>, MicListener {
    // 记录当前的麦位信息版本号
    private var gameVersion = 0L;

    // 房间游戏信息
    override var currentGameInfo: RoomGameInfo? = null

    // 房间麦位信息  key: 麦位号, value: 麦位信息
    override var gameMicSeats: Map<Int, JaldeVikInfo> = HashMap()

    // 记住当前的麦位状态。key：麦位号，value：麦位状态
    private val micStatusMap: HashMap<Int, UserMicStatus> = HashMap()

    // 游戏http
    private val commonGameHttpServiceLazy = lazy {
        // The API object is created on first access, and exitRoomGame is the only caller.
        App.instance.networkService.create(GamePlatformApi::class.java)
    }

    /**
     * Sends each accepted mic-seat push, with its room id, seat version, game info and seat map,
     * to handleRoomGameInfo.
     */
    private val micPushObserver = object : TypedMessage<MicSeatsNotify>() {
        // Holds the string form of the last accepted push; resetState clears it so the first push
        // after rejoining is not treated as a repeat.
        var lastMessage: String? = null

        override fun getMessageType(): String {
            return "MIC_PUSH"
        }

        override fun dispatch(data: MicSeatsNotify) {
            val roomId = data.roomId
            val version = data.micSeatsInfo.micVersion
            val gameInfo = data.micSeatsInfo.roomGameInfo
            val micInfo = data.micSeatsInfo.micInfo

            handleRoomGameInfo(roomId, version, gameInfo, micInfo)
        }

        // Returns false when a push has the same toString as the previously accepted one; any
        // different push is recorded and accepted.
        override fun isValid(data: MicSeatsNotify): Boolean {
            val message = data.toString()
            if (message != lastMessage) {
                lastMessage = message
                return true
            }
            return false
        }
    }

    /**
     * Passes room game invites to each listener's onGameInvite, launched in a coroutine.
     */
    private val gameInviteNotify = object : TypedMessage<GameInviteNotify>() {
        override fun getMessageType(): String {
            return "ROOM_GAME_INVITE"
        }

        override fun dispatch(data: GameInviteNotify) {
            launch {
                notifyRoomGameInvite(data)
            }
        }

        override fun isValid(notify: GameInviteNotify): Boolean {
            // Invites for any room other than the current one are rejected.
            return notify.roomId == ctx.roomService.joinController.getRoomId()
        }
    }

    private val commonGameHttpService: GamePlatformApi
        get() = commonGameHttpServiceLazy.value

    /**
     * Returns null when no room is joined, and callers skip their work in that case.
     */
    private fun getCurrentRoomId(): Long? {
        return ctx.roomService.joinController.getRoomId()
    }

    /**
     * Called on leaving a room; setting gameVersion back to 0 lets the next room's versions pass
     * the strictly-increasing check.
     */
    private fun resetState() {
        gameVersion = 0L
        micPushObserver.lastMessage = null
        currentGameInfo = null
        gameMicSeats = HashMap()
        micStatusMap.clear()
    }

    /**
     * @param uid 该麦位上的人是否在游戏中
     */
    override fun isGameRunning(uid: Long): Boolean {
        // Iterates over a copy of the seat map; a seat counts only if it is occupied and its
        // micUid equals uid.
        for (jaldeVikInfo in gameMicSeats.toMap().values) {
            if (!jaldeVikInfo.isSeatEmpty && jaldeVikInfo.micUid == uid) return true
        }
        return false
    }

    /**
     * Fails with CommonDataNullError when no game is current or its game value is not a known
     * Game. The game argument only appears in the log message. Server failures are converted by
     * mapGamePlayConflictError.
     */
    override suspend fun exitRoomGame(game: Game): Result2<Any> {
        val gameInfo = currentGameInfo
        if (gameInfo == null) {
            Logger3.warn("tag_room_game", "exitRoomGame fail, for roomGameInfo is null")
            return Result2.Failure(CommonDataNullError())
        }
        val realGame = Game.fromValue(gameInfo.game)
        if (realGame == null) {
            Logger3.warn("tag_room_game", "exitRoomGame fail, for game($game) is invalid")
            return Result2.Failure(CommonDataNullError())
        }
        // The room and game ids come from the stored game info, not from the parameter.
        val request = ExitGameReq(gameInfo.roomId, gameInfo.gameId)
        val result = commonGameHttpService.exitPlayer(request)
        Logger3.logResult("tag_room_game", "exitGame, req:$request", result)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(mapGamePlayConflictError(result.error))
        }
    }

    override fun getRoomGameInfo(): RoomGameInfo? {
        return currentGameInfo
    }

    override fun updateGameInfo(gameInfo: RoomGameInfo?, micSeatsInfo: MicSeatsInfo?) {
        // A null micSeatsInfo gives version 0, and the version check in handleRoomGameInfo never
        // accepts 0 because gameVersion is at least 0.
        val version = micSeatsInfo?.micVersion ?: 0L
        val roomId = getCurrentRoomId()
        if (roomId != null) {
            handleRoomGameInfo(roomId, version, gameInfo, micSeatsInfo?.micInfo)
        }
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        // These subscriptions are paired with the unsubscribes in onRoomLeave.
        App.instance.networkService.subscribeNotify(micPushObserver)
        App.instance.networkService.subscribeNotify(gameInviteNotify)
        // Registers with the seat controller here; onRoomLeave removes the registration.
        ctx.roomService.seatController.onListenerAdded(this)
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        // State is cleared before unsubscribing, so nothing from the old room stays in the seat or
        // status maps.
        resetState()
        App.instance.networkService.unsubscribeNotify(micPushObserver)
        App.instance.networkService.unsubscribeNotify(gameInviteNotify)
        ctx.roomService.seatController.onListenerRemoved(this)
    }

    /**
     * Receives null when the game was withdrawn.
     */
    private suspend fun notifyRoomGameInfoChanged(gameInfo: RoomGameInfo?) {
        withContext(coroutineContext) {
            listeners.forEach { it.onGameInfo(gameInfo) }
        }
    }

    private suspend fun notifyPlayerMicStatusChanged(changed: List<UserMicStatus>) {
        withContext(coroutineContext) {
            listeners.forEach { it.onPlayersChanged(changed) }
        }
    }

    /**
     * Sent only after the game was withdrawn.
     */
    private suspend fun notifyRoomGameClose() {
        withContext(coroutineContext) {
            listeners.forEach { it.onGameReset() }
        }
    }

    /**
     * Sent only on a change into the GAMING state, and it calls onGameInfoChanged.
     */
    private suspend fun notifyRoomGameStart(gameInfo: RoomGameInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onGameInfoChanged(gameInfo) }
        }
    }

    /**
     * Sent when a game first appears or when its game or gameType changes, and it calls
     * onGameStatusChanged.
     */
    private suspend fun notifyRoomGameInit(gameInfo: RoomGameInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onGameStatusChanged(gameInfo) }
        }
    }

    private suspend fun notifyRoomGameInvite(notify: GameInviteNotify) {
        withContext(coroutineContext) {
            listeners.forEach { it.onGameInvite(notify) }
        }
    }

    /**
     * Listeners get a copy of the map, so a later change to gameMicSeats does not change what they
     * hold.
     */
    private suspend fun notifyMicSeatsChanged() {
        withContext(coroutineContext) {
            val copyMicSeats = gameMicSeats.toMap()
            listeners.forEach { it.onMicSeatsChanged(copyMicSeats) }
        }
    }

    /**
     * 处理收到的房间游戏信息, 以及麦位信息
     * @param roomId 房间号
     * @param version 麦位信息版本号
     * @param newRoomGameInfo 游戏信息
     * @param micSeats 麦位信息
     */
    private fun handleRoomGameInfo(
        roomId: Long,
        version: Long,
        newRoomGameInfo: RoomGameInfo?,
        micSeats: Map<Int, JaldeVikInfo>?,
    ) {
        launch {
            val localRoomId = getCurrentRoomId()
            // Data for another room, or data that arrives after leaving, is ignored.
            if (localRoomId == null || roomId != localRoomId) {
                Logger3.warn("tag_room_game", "handleRoomGameInfo, localRoomId:$localRoomId, serverRoomId:$roomId, room id not match")
                return@launch
            }

            // Versions must strictly increase. For example, with gameVersion 5, a push at version
            // 5 or 4 is dropped with its seat map, while version 6 is applied and stored.
            if (version <= gameVersion) {
                Logger3.warn("tag_room_game", "handleRoomGameInfo, localVersion:$gameVersion, serverVersion:$version, version less")
                return@launch
            }
            gameVersion = version
            val oldRoomGameInfo = currentGameInfo
            // The branch order sets the callbacks. Appearance, a game change and a gameType change
            // each send onGameInfo and then an init callback; removal sends onGameInfo(null) and
            // then onGameReset. Only when those checks match does isSameGameInfo decide between a
            // start and a plain update. Identical info sends no game callbacks.
            if (oldRoomGameInfo == null && newRoomGameInfo != null) {
                // 发放游戏
                currentGameInfo = newRoomGameInfo
                notifyRoomGameInfoChanged(newRoomGameInfo)
                notifyRoomGameInit(newRoomGameInfo)
            } else if (oldRoomGameInfo != null && newRoomGameInfo == null) {
                // 撤掉游戏
                currentGameInfo = null
                notifyRoomGameInfoChanged(null)
                notifyRoomGameClose()
            } else if (oldRoomGameInfo != null && newRoomGameInfo != null && oldRoomGameInfo.game != newRoomGameInfo.game) {
                currentGameInfo = newRoomGameInfo
                notifyRoomGameInfoChanged(newRoomGameInfo)
                notifyRoomGameInit(newRoomGameInfo)
            } else if (oldRoomGameInfo != null && newRoomGameInfo != null && oldRoomGameInfo.gameType != newRoomGameInfo.gameType) {
                currentGameInfo = newRoomGameInfo
                notifyRoomGameInfoChanged(newRoomGameInfo)
                notifyRoomGameInit(newRoomGameInfo)
            } else if (!RoomGameInfoUtils.isSameGameInfo(
                    currentGameInfo,
                    newRoomGameInfo
                )
            ) {
                // A start is reported only when gameState changes and the new state equals
                // RoomGameState.GAMING.state. Other changes, such as a GAMING game whose other
                // fields changed, only send onGameInfo.
                val stateChanged = currentGameInfo?.gameState != newRoomGameInfo?.gameState
                if (stateChanged && newRoomGameInfo != null && newRoomGameInfo.gameState == RoomGameState.GAMING.state) {
                    // 开始游戏
                    currentGameInfo = newRoomGameInfo
                    notifyRoomGameInfoChanged(newRoomGameInfo)
                    notifyRoomGameStart(newRoomGameInfo)
                } else {
                    // 其它情况
                    currentGameInfo = newRoomGameInfo
                    notifyRoomGameInfoChanged(newRoomGameInfo)
                }
            }

            // 只保留有效且非空的麦位
            val finalMicSeats = if (micSeats != null) {
                val tempMicSeats: MutableMap<Int, JaldeVikInfo> = LinkedHashMap()
                for (entry in micSeats.entries) {
                    val index = entry.key
                    if (MicIndex.isValidIndex(index) && !entry.value.isSeatEmpty) {
                        tempMicSeats[index] = entry.value
                    }
                }
                tempMicSeats
            } else {
                HashMap<Int, JaldeVikInfo>()
            }

            // 更新麦位信息
            gameMicSeats = finalMicSeats
            // The seat callback fires for every accepted version, even when the seats did not
            // change.
            notifyMicSeatsChanged()

            // A muted seat gives CLOSE. Otherwise the seat gives SPEAKING if the seat controller
            // reports that index as speaking, and NORMAL if not.
            val changedPlayerList = mutableListOf<UserMicStatus>()
            for (entry in finalMicSeats.entries) {
                val index = entry.key;
                val oldStatus = micStatusMap[index]

                val jaldeVikStatus = UserMicStatus(
                    index,
                    entry.value.micUid,
                    if (entry.value.isMute) MicStatus.CLOSE else {
                        if (ctx.roomService.seatController.isMicSpeaking(index)) {
                            MicStatus.SPEAKING
                        } else {
                            MicStatus.NORMAL
                        }
                    })

                // Only seats whose status differs from the stored one are reported and stored.
                // Seats missing from finalMicSeats keep their earlier micStatusMap entry.
                if (!jaldeVikStatus.isSameJaldeVik(oldStatus)) {
                    changedPlayerList.add(jaldeVikStatus)
                    micStatusMap[index] = jaldeVikStatus
                }
            }
            // 只通知状态有变化的麦位
            if (changedPlayerList.isNotEmpty()) {
                notifyPlayerMicStatusChanged(changedPlayerList)
            }
        }
    }

    /**
     * 麦位说话状态变化时，更新游戏麦位上的玩家状态
     */
    override fun onMicListChanged(changed: List<MemberSpeaking>) {
        // The status diff runs right away in the caller, and only the listener callback is
        // launched in a coroutine.
        super.onMicListChanged(changed)
        val playerMicStatusChanged = mutableListOf<UserMicStatus>()
        // 更新状态
        for (speaker in changed) {
            val index = speaker.index
            // Speaking changes on indices that MicIndex rejects do not change game player status.
            if (!MicIndex.isValidIndex(index)) continue
            val oldStatus = micStatusMap[index]
            val status = UserMicStatus(
                index,
                speaker.uid,
                if (ctx.roomService.seatController.isUserMicClosed(speaker.uid)) {
                    MicStatus.CLOSE
                } else {
                    if (speaker.speaking) MicStatus.SPEAKING else MicStatus.NORMAL
                }
            )
            if (!status.isSameJaldeVik(oldStatus)) {
                playerMicStatusChanged.add(status)
                micStatusMap[index] = status
            }
        }
        // No callback is sent when every status matched the stored one.
        if (playerMicStatusChanged.isNotEmpty()) {
            launch {
                notifyPlayerMicStatusChanged(playerMicStatusChanged)
            }
        }
    }

    /**
     * @return 当前各麦位的玩家状态列表
     */
    override fun getListOfPlayers(): List<UserMicStatus> {
        val list = mutableListOf<UserMicStatus>()
        // Uses a copy of micStatusMap and builds a new UserMicStatus for each entry, so callers
        // never hold the stored objects. The list can include seats that are no longer in
        // gameMicSeats.
        val entries = micStatusMap.toMap().entries
        for ((key, value) in entries) {
            val userMicStatus = UserMicStatus(
                key,
                value.uid,
                value.micStatus
            )

            list.addAll(listOf(userMicStatus))
        }
        return list
    }
}
