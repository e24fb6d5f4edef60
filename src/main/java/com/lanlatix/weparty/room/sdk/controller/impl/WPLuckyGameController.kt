/*
 * Tracks the lucky game running in the current room and passes room pushes on to the registered
 * LuckyGameListener callbacks. onRoomIn registers four typed push listeners, a raw URI handler,
 * the seat listener and the permission manager; onRoomLeave removes them and clears state, so the
 * two calls must be paired. Mic pushes and updateLuckyGame go through handleLuckyGameRoomInfo,
 * which checks the room id and a strictly rising mic version before deciding whether a game
 * started, ended or switched. Dashboard, lottery and selection pushes keep a per-round bet cache
 * that decides which other users raised bets and whether the current user gets a pending game
 * type. Each handler launches a coroutine, and each notifier switches to the controller's own
 * context before calling listeners.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import com.lanlatix.frame.network.GlobalNotifyListener as NetworkMessageListener
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.util.toJsonObject
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import room.context.RoomContext
import app.room.listener3.BaseRoomListener
import app.room.listener3.LuckyGameListener as ILuckyGameController
import roomdata.FlowStateInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.listener.LuckyGameListener
import room.listener.MicListener
import app.log.Logger3
import app.room.notify.LuckyGameBetUserList
import app.room.notify.LuckyGameSelectedNotify
import app.room.notify.MicSeatsNotify
import app.room.notify.RoomDashboardInfo
import app.room.notify.getMicMode

private const val TAG = "tag_room_lucky_game"

class WPLuckyGameController(
    val ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<LuckyGameListener>(ctx, serialHandler), ILuckyGameController<LuckyGameListener>, MicListener {

    /**
     * The game cached for the room; null means no lucky game is known, and handleLuckyGameRoomInfo
     * compares incoming types against it.
     */
    override var luckyGameInfo: LuckyGameInfo? = null

    /**
     * Highest mic version accepted so far. It starts at 0 and only ever rises, so it is never
     * negative.
     */
    private var roomVersion: Long = 0L
    override var lotteryResult: RoomLotteryResultInfo? = null

    var dashboard: RoomDashboardInfo? = null

    /**
     * Pending game type. It is set only when the current user had bets cached at the moment the
     * game closed or a result was selected, and it is read once through getLuckyGameType.
     */
    private var luckyGameType: LuckyGameType? = null

    // Returns the pending game type once and clears it.
    override fun getLuckyGameType(): LuckyGameType? {
        // The receiver is read before the block runs, so apply returns the old value even though
        // the field is set to null inside the block.
        return luckyGameType.apply { luckyGameType = null }
    }

    /**
     * Undoes every registration made in onRoomIn, then clears the cached state so the next room
     * starts at version 0 with an empty bet cache.
     */
    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        App.instance.apply {
            networkService.removeListener(micModeListener)
            networkService.removeListener(probabilityGameListener)
            networkService.removeListener(dashboardListener)
            networkService.removeListener(lotteryResultListener)
            ctx.roomService.seatController.onListenerRemoved(this@WPLuckyGameController)
            ctx.roomService.memberController.onListenerRemoved(getLuckyGamePermissionManager())
            networkService.removeUriHandler(networkListener)
        }
        resetState()
        getLuckyGamePermissionManager().clear()
    }

    /**
     * The permission manager is registered as a member listener before its init call.
     */
    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        App.instance.apply {
            networkService.addListener(micModeListener)
            networkService.addListener(probabilityGameListener)
            networkService.addListener(dashboardListener)
            networkService.addListener(lotteryResultListener)
            ctx.roomService.seatController.onListenerAdded(this@WPLuckyGameController)
            networkService.addUriHandler(networkListener)
            ctx.roomService.memberController.onListenerAdded(getLuckyGamePermissionManager())
        }
        getLuckyGamePermissionManager().init()
    }

    /**
     * Null while no room is joined. Every room-id check compares against this value, so pushes are
     * dropped while it is null.
     */
    private val currentRoomId: Long? get() = ctx.roomService.joinController.getRoomId()

    private fun resetState() {
        roomVersion = 0L
        luckyGameInfo = null
        dashboard = null
        lotteryResult = null
        luckyGameType = null
        roomBetRecords.clear()
    }

    /**
     * Stores the url in a static field on LuckyGameInfo and announces a game directly. This skips
     * the room-id and version checks in handleLuckyGameRoomInfo.
     */
    override fun mockOpenGame(url: String) {
        launch {
            val info = LuckyGameInfo(-1)
            LuckyGameInfo.mockUrl = url
            luckyGameInfo = info
            notifyGameInit(info)
        }
    }

    /**
     * A missing micInfo gives version 0. That version is always rejected, because 0 <= roomVersion
     * in every case. Outside a room nothing happens.
     */
    override fun updateLuckyGame(gameInfo: LuckyGameInfo?, micInfo: MicSeatsInfo?) {
        val version = micInfo?.micVersion ?: 0L
        currentRoomId?.let {
            handleLuckyGameRoomInfo(it, version, gameInfo)
        }
    }

    private suspend fun luckyGameRoomNotify(notifyData: String) {
        // Listener callbacks run on the controller's serial context rather than the caller's.
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyNotify(notifyData) }
        }
    }

    /**
     * Public entry used by networkListener to forward the raw message text to listeners.
     */
    fun handleNetworkNotify(data: String) {
        launch {
            luckyGameRoomNotify(data)
        }
    }

    private suspend fun notifyGameChanged(info: LuckyGameInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyGameUpdated(info) }
        }
    }

    private suspend fun notifyGameClose() {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyReset() }
        }
    }

    private suspend fun notifyGameInit(info: LuckyGameInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyGameInfo(info) }
        }
    }

    private suspend fun notifyLotteryResult(info: RoomLotteryResultInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLotteryResult(info) }
        }
    }

    private suspend fun notifyLuckyGameSelected(notify: LuckyGameSelectedNotify) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyResult(notify) }
        }
    }

    /**
     * Acts only when the room leaves lucky-game mode. roomVersion is left unchanged, so later mic
     * pushes must still carry a higher version.
     */
    override fun onMicModeChanged(
        mode: RoomMicMode,
        layout: RoomMicMode
    ) {
        super.onMicModeChanged(mode, layout)
        if (mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            // The game type is kept only if the current user has an entry in the bet cache, so
            // getLuckyGameType can report it once after the game is gone.
            luckyGameType = if (roomBetRecords.containsKey(ProfileModule.getCurrentUid())) {
                LuckyGameType.fromValue(luckyGameInfo?.luckyGameType)
            } else {
                null
            }
            luckyGameInfo = null
            dashboard = null
            lotteryResult = null
            roomBetRecords.clear()
            // The value -1 marks that no round is tracked, so the next dashboard starts a fresh
            // cache.
            lastDashboardId = -1
            launch {
                notifyGameClose()
            }
        }
    }

    private suspend fun notifyUserBetting(data: LuckyGameBetUserList) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyDataChanged(data) }
        }
    }

    private suspend fun notifyDashboardUpdated(dashboard: RoomDashboardInfo) {
        withContext(coroutineContext) {
            listeners.forEach { it.onLuckyRecordChanged(dashboard) }
        }
    }

    /**
     * The bet cache keeps, for each uid and option, the highest amount seen. For example, with a
     * cached 100 on option 2, a new 150 is stored and marks the uid changed, while a new 80 is
     * ignored. A different round number first empties the cache.
     */
    private fun handleDashboardUpdated(dashboard: RoomDashboardInfo) {
        launch {
            if (lastDashboardId != dashboard.currRoundNum) {
                roomBetRecords.clear()
                lastDashboardId = dashboard.currRoundNum
            }
            this@WPLuckyGameController.dashboard = dashboard

            val bettingUsers = dashboard.bettingUid2FoodsCoins
            val currentUid = ProfileModule.getCurrentUid()

            val changedUids = mutableSetOf<Long>()

            bettingUsers.forEach { (uid, newBet) ->
                val cache = roomBetRecords.getOrPut(uid) { ConcurrentHashMap() }
                var changed = false
                newBet.forEach { (option, amount) ->
                    val previous = cache[option] ?: 0L
                    if (amount > previous) {
                        cache[option] = amount
                        changed = true
                    }
                }
                if (changed) {
                    // The current user's own bets update the cache but are never reported as
                    // changes from other users.
                    if (uid != currentUid) {
                        changedUids.add(uid)
                    }
                }
            }
            // Dashboard listeners hear every update. Betting listeners are called only when some
            // other uid raised a bet.
            notifyDashboardUpdated(dashboard)

            if (changedUids.isNotEmpty()) {
                notifyUserBetting(LuckyGameBetUserList(changedUids, dashboard.currRoundNum))
            }
        }
    }

    /**
     * Listeners get the result before the cache is cleared. Resetting lastDashboardId makes the
     * next dashboard count as a new round, even if its round number is the same.
     */
    private fun handleLotteryResult(result: RoomLotteryResultInfo) {
        launch {
            lotteryResult = result
            notifyLotteryResult(result)
            roomBetRecords.clear()
            lastDashboardId = -1
        }
    }

    private fun handleLuckyGameRoomInfo(serverRoomId: Long, serverVersion: Long, newGame: LuckyGameInfo?) {
        launch {
            Logger3.i(TAG, "handleLuckyGameRoomInfo: roomId=$serverRoomId, version=$serverVersion, info=$newGame")
            val currentRoomId = this@WPLuckyGameController.currentRoomId
            // Pushes for another room, or any push while no room is joined, are dropped before the
            // version is checked.
            if (currentRoomId == null || serverRoomId != currentRoomId) {
                Logger3.w(TAG, "handleLuckyGameRoomInfo: room id not match, local=$currentRoomId, server=$serverRoomId")
                return@launch
            }
            // Equal versions are rejected as well. With a local version of 5, a server version of
            // 5 is dropped and 6 is accepted.
            if (serverVersion <= roomVersion) {
                Logger3.w(TAG, "handleLuckyGameRoomInfo: version less, local=$roomVersion, server=$serverVersion")
                return@launch
            }
            // The version is stored before the branches run, so even an update that changes
            // nothing raises the bar for later pushes.
            roomVersion = serverVersion
            val newType = newGame?.luckyGameType
            if (luckyGameInfo == null && newType != null) {
                // 刚开始游戏
                luckyGameInfo = LuckyGameInfo(newType)
                notifyGameInit(luckyGameInfo!!)
            } else if (luckyGameInfo != null && newType == null) {
                // 游戏结束
                luckyGameInfo = null
                notifyGameClose()
            } else if (luckyGameInfo != null && newType != null) {
                // An update of the same type keeps the existing object and notifies no listener.
                if (luckyGameInfo?.luckyGameType != newType) {
                    // 游戏切换
                    luckyGameInfo = LuckyGameInfo(newType)
                    notifyGameChanged(luckyGameInfo!!)
                } else {
                    // 不变
                    Logger3.i(TAG, "handleLuckyGameRoomInfo: game info updated")
                }
            } else {
                // 没有游戏
                Logger3.i(TAG, "handleLuckyGameRoomInfo: game info updated")
            }
        }
    }

    /**
     * Uses the same pending-type rule as onMicModeChanged, then clears the cache before listeners
     * hear the result. lastDashboardId is kept, so later dashboards of the same round fill the
     * cache again from their totals.
     */
    private fun handleLuckyGameSelected(notify: LuckyGameSelectedNotify) {
        launch {
            luckyGameType = if (roomBetRecords.containsKey(ProfileModule.getCurrentUid())) {
                LuckyGameType.fromValue(luckyGameInfo?.luckyGameType)
            } else {
                null
            }
            roomBetRecords.clear()
            notifyLuckyGameSelected(notify)
        }
    }

    /**
     * Maps uid to a map from option to the highest amount seen in the round held in
     * lastDashboardId.
     */
    private val roomBetRecords = ConcurrentHashMap<Long, MutableMap<Int, Long>>()

    private var lastDashboardId = -1

    /**
     * Passes on only mic pushes that differ from the previous one and that report lucky-game mode.
     * A switch away from that mode therefore never reaches dispatch here.
     */
    private val micModeListener = object : TypedMessage<MicSeatsNotify>() {
        private var lastData: String? = null

        override fun getMessageType(): String = "MIC_PUSH"

        override fun isValid(data: MicSeatsNotify): Boolean {
            val temp = data.toString()
            if (temp == lastData) return false
            // lastData is updated before the mode check, so it holds the last push seen, not the
            // last one dispatched.
            lastData = temp
            val mode = data.micSeatsInfo.micModeInfo.getMicMode() ?: return false
            return mode.micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId
        }

        override fun dispatch(data: MicSeatsNotify) {
            val serverRoomId = data.roomId
            val serverVersion = data.micSeatsInfo.micVersion
            val mode = data.micSeatsInfo.micModeInfo.getMicMode()
            // Passes on the room id carried by the push itself, which handleLuckyGameRoomInfo
            // checks against the joined room.
            handleLuckyGameRoomInfo(serverRoomId, serverVersion, mode?.luckyGameInfo)
        }
    }

    /**
     * Accepts only selection pushes whose roomId equals the joined room.
     */
    private val probabilityGameListener = object : TypedMessage<LuckyGameSelectedNotify>() {
        override fun getMessageType(): String = "URI_ROOM_PROBABILITY_GAME_NOTIFY"

        override fun isValid(data: LuckyGameSelectedNotify): Boolean {
            return data.roomId == currentRoomId
        }

        override fun dispatch(data: LuckyGameSelectedNotify) {
            handleLuckyGameSelected(data)
        }

    }
    /**
     * Accepts only dashboard pushes for the joined room.
     */
    private val dashboardListener = object : TypedMessage<RoomDashboardInfo>() {
        override fun getMessageType(): String = "URI_ROOM_PROBABILITY_GAME_DASHBOARD_NOTIFY"

        override fun isValid(data: RoomDashboardInfo): Boolean {
            return data.roomId == currentRoomId
        }

        override fun dispatch(data: RoomDashboardInfo) {
            handleDashboardUpdated(data)
        }

    }

    /**
     * Accepts only lottery-result pushes for the joined room.
     */
    private val lotteryResultListener = object : TypedMessage<RoomLotteryResultInfo>() {
        override fun getMessageType(): String = "URI_ROOM_PROBABILITY_GAME_CURR_RESULT_NOTIFY"

        override fun isValid(data: RoomLotteryResultInfo): Boolean {
            return data.roomId == currentRoomId
        }

        override fun dispatch(data: RoomLotteryResultInfo) {
            handleLotteryResult(data)
        }

    }

    /**
     * Looks only at URIs with the probability-game prefix. The selection notify is always
     * forwarded, while other such URIs are forwarded only when probabilityGameType in the data
     * matches the cached game type.
     */
    private val networkListener: NetworkMessageListener = object : NetworkMessageListener {
        override fun handle(uri: String, data: String, msg: String): Boolean {
            if (uri.startsWith("URI_ROOM_PROBABILITY_GAME")) {
                if (uri == "URI_ROOM_PROBABILITY_GAME_NOTIFY") {
                    handleNetworkNotify(msg)
                } else {
                    // With no cached game, or data that yields no JSON object, the method returns
                    // true without forwarding.
                    val localType = luckyGameInfo?.luckyGameType ?: return true
                    val json = data.toJsonObject()
                    val roomGameType = json?.optString("probabilityGameType") ?: return true
                    // A non-numeric type becomes null and never equals localType. With local type
                    // 3, data "3" is forwarded, while "4" or "x" returns true.
                    if (localType != roomGameType.toIntOrNull()) {
                        return true
                    }
                    handleNetworkNotify(msg)
                }
            }
            // Returns false for URIs outside the prefix and after a message is forwarded.
            return false
        }
    }
}
