/*
 * Keeps the client-side state of a mic-grab game in a room and passes changes on to
 * EldeViaListener callbacks. Game info arrives as a JSON string from the MIC_PUSH socket push, a
 * getMicGameInfo request or updateUserTime. It goes through handleGameInfoUpdate, which parses it,
 * decides whether the game changed and updates status and starter. Seats come in through setSeats,
 * and ranks come through MIC_COMMON_STAT_PUSH or an HTTP stat pull; ranks are kept by uid and
 * copied onto every seat entry whenever either side changes. Push listeners are registered on room
 * entry or updateUserTime and removed, with the state cleared, on room leave.
 */
package com.lanlatix.weparty.eldevia.manager

import android.os.SystemClock
import app.common.data.Result2
import roomdata.FlowStateInfo
import app.log.Logger3
import app.member.callback.RoomStateListener
import app.eldevia.EldeViaApi
import app.eldevia.EldeViaRequestApi
import app.model.EldeViaGameInfoReq
import app.model.EldeViaRankData
import app.model.EldeViaRankNotify
import app.model.MicSeatsNotify
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.lanlatix.weparty.room.data.UserMicGameInfoExtra
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Created on first access; its init registers it as a room listener, so room callbacks only reach
 * it after something has read eldeViaManager.
 */
val eldeViaManager: EldeViaManagerApi by lazy { EldeViaManager() }

internal class EldeViaManager : BaseFrame<EldeViaListener>(), EldeViaManagerApi, RoomStateListener {

    private val socketService: EldeViaRequestApi by lazy {
        App.instance.networkService.getRequestApi(EldeViaRequestApi::class.java)
    }

    private val httpService: EldeViaApi by lazy {
        App.instance.networkService.getApi(EldeViaApi::class.java)
    }

    private val jaldeVikPushListener = JaldeVikPushListener()

    private val commonStatPushListener = CommonStatPushListener()

    init {
        RoomModule.addRoomListener(this)
    }

    private fun registerPushListeners() {
        App.instance.networkService.register(jaldeVikPushListener)
        App.instance.networkService.register(commonStatPushListener)
    }

    private fun unregisterPushListeners() {
        App.instance.networkService.unregister(jaldeVikPushListener)
        App.instance.networkService.unregister(commonStatPushListener)
    }

    /**
     * A MIC_PUSH passes isValid only if its micVersion is above the last one seen, its roomId
     * equals the room owner uid and its "mode" entry has the mic-grab mode id; a push without
     * micSeatsInfo is rejected. dispatch hands the mode's gameInfo and gameStarter to
     * handleGameInfoUpdate without a rank pull.
     */
    private inner class JaldeVikPushListener : TypedMessage<MicSeatsNotify>() {

        // Version of the last accepted push; older or equal ones are dropped
        private var localVersion = 0L

        /**
         * Called only on room leave, so in the next room any push with a version above 0 is
         * accepted.
         */
        fun resetVersion() {
            localVersion = 0L
        }

        override fun getMessageType(): String = "MIC_PUSH"
        override fun isValid(data: MicSeatsNotify?): Boolean {
            if (data == null) return false
            data.micSeatsInfo?.let {
                if (it.micVersion <= localVersion) {
                    Logger3.d(
                        "tag_mic_grab",
                        "handleMicSeatsInfo, localVersion:$localVersion, serverVersion:${it.micVersion}, notify expired and invalid"
                    )
                    return false
                }
                // The version is stored before the room and mode checks, so a push that is then
                // rejected still raises the threshold. For example, after version 7 arrives for
                // another room, a version-6 push for this room is dropped.
                localVersion = it.micVersion
                RoomModule.getOwnerUid()?.let { owerUid ->
                    if (data.roomId == owerUid) {
                        return it.micModeInfo["mode"]?.micMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId
                    }
                }
            }
            return false
        }

        override fun dispatch(data: MicSeatsNotify) {
            data.micSeatsInfo?.let {
                it.micModeInfo["mode"]?.apply {
                    handleGameInfoUpdate(gameInfo, gameStarter, it.sysTs, false)
                }
            }
        }
    }

    /**
     * A rank push is accepted only when currencyType is 9, ts is above the last accepted ts and
     * roomId equals the owner uid. The ts is stored before the room check, and unlike the mic
     * listener this threshold is kept across room leaves.
     */
    private inner class CommonStatPushListener : TypedMessage<EldeViaRankNotify>() {

        // Timestamp of the last accepted push; older or equal ones are dropped
        private var localVersion = 0L

        override fun getMessageType(): String = "MIC_COMMON_STAT_PUSH"
        override fun isValid(data: EldeViaRankNotify?): Boolean {
            if (data == null) return false
            if (data.currencyType != 9) return false
            if (data.ts <= localVersion) {
                Logger3.d(
                    "tag_mic_grab",
                    "handleMicSeatsInfo, localVersion:$localVersion, serverVersion:${data.ts}, notify expired and invalid."
                )
                return false
            }
            localVersion = data.ts
            return RoomModule.getOwnerUid()?.let {
                data.roomId == it
            } ?: false
        }

        override fun dispatch(data: EldeViaRankNotify) {
            handleUserRankInfoChanged(data.rankMap)
        }
    }

    /**
     * Resets game and seat state without notifying listeners; gameId and both push thresholds are
     * left as they are.
     */
    fun clear() {
        gameStatus = EldeViaGameStatus.NONE
        gameInfo = null
        gameStarter = null
        jaldeVikGameInfos.clear()
        userGameInfo = null
        userRanks.clear()
    }

    private var gameInfo: EldeViaGameInfo? = null

    override fun getGameInfo(): EldeViaGameInfo? = gameInfo

    private var gameStarter: Long? = null

    override fun getRoundId(): Long? = gameStarter

    private var gameId: String? = null

    private var userGameInfo: UserMicGameInfo? = null

    override fun getCurrentUser(): UserMicGameInfo? = userGameInfo

    /**
     * Keyed by the same Int keys as the mic info map passed to handleJaldeVikGameInfoUpdate.
     */
    private val jaldeVikGameInfos = ConcurrentHashMap<Int, UserMicGameInfo>()

    /**
     * Returns the live concurrent map rather than a snapshot, so callers see later setSeats and
     * rank updates.
     */
    override fun getUsers(): Map<Int, UserMicGameInfo> = jaldeVikGameInfos

    /**
     * The argument is sent as the room id of a socket game-info request. A failure is ignored; on
     * success the "mode" entry is processed with a rank pull.
     */
    override fun setGameId(roomId: Long) {
        launch {
            when (val rlt = socketService.getMicGameInfo(EldeViaGameInfoReq(roomId))) {
                is Result2.Failure -> {}
                is Result2.Success -> {
                    rlt.data.data?.micSeatsInfo?.let { micInfo ->
                        micInfo.micModeInfo["mode"]?.apply {
                            handleGameInfoUpdate(gameInfo, gameStarter, micInfo.sysTs, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears state and registers the push listeners before parsing gameId as game-info JSON. The
     * starter goes in as null and the second argument goes in as the remote timestamp, followed by
     * a rank pull.
     */
    override fun updateUserTime(gameId: String?, gameStarter: Long?) {
        Logger3.i("tag_mic_grab", "initialize: $gameId")
        clear()
        registerPushListeners()
        handleGameInfoUpdate(gameId, null, gameStarter, true)
    }

    private var gameStatus: EldeViaGameStatus = EldeViaGameStatus.NONE

    override fun getGameStatus(): EldeViaGameStatus = gameStatus

    /**
     * Listeners hear about a status only when it differs from the current one.
     */
    private fun updateGameStatus(gameStatus: EldeViaGameStatus) {
        if (this.gameStatus != gameStatus) {
            this.gameStatus = gameStatus
            notifyGameStatusChanged()
        }
    }

    private fun updateGameStarter(gameStarter: Long?) {
        if (this.gameStarter != gameStarter) {
            this.gameStarter = gameStarter
            notifyGameStarterChanged()
        }
    }

    /**
     * A null gameInfo always sets NONE and notifies. A non-null info with a null status leaves the
     * status as it is. In every case, listeners are told about the new info after any status
     * change.
     */
    private fun refreshGameStatus() {
        val info = gameInfo
        if (info == null) {
            updateGameStatus(EldeViaGameStatus.NONE)
            notifyGameInfoChanged()
            return
        }
        info.gameStatus?.let { newStatus ->
            if (gameStatus != newStatus) {
                updateGameStatus(newStatus)
            }
        }
        notifyGameInfoChanged()
    }

    private fun notifyGameInfoChanged() {
        notifyListeners {
            it.onGameInfoUpdated(gameInfo)
        }
    }

    /**
     * A null, empty or unparsable string changes nothing and notifies no one. If no info is stored
     * yet, the new info is taken as it is; if the stored info isSameAs the new one, only the
     * starter is updated.
     */
    private fun handleGameInfoUpdate(gameInfo: String?, gameStarter: Long?, remoteTs: Long?, pullRankInfo: Boolean) {
        launch {
            if (!gameInfo.isNullOrEmpty()) {
                val gameInfoBean = froJsonErrorNull<EldeViaGameInfo>(gameInfo)
                if (gameInfoBean != null) {
                    gameInfoBean.remoteTs = remoteTs
                    // elapsedRealtime is monotonic, so this local stamp is unaffected by
                    // wall-clock changes.
                    gameInfoBean.localTs = SystemClock.elapsedRealtime()
                    this@EldeViaManager.gameInfo?.let {
                        if (!it.isSameAs(gameInfoBean)) {
                            if (it.gameId != gameInfoBean.gameId) {
                                // Seat data still belongs to another game: drop it
                                if (this@EldeViaManager.gameId != gameInfoBean.gameId) {
                                    jaldeVikGameInfos.clear()
                                    userGameInfo = null
                                    userRanks.clear()
                                    notifyJaldeVikGameInfoChanged()
                                }
                                // Set directly, without a callback, so updateGameStarter below
                                // compares against null. For example, with old starter 5 and a new
                                // game also at 5, onTimeChanged(5) still fires after onGameReset.
                                this@EldeViaManager.gameStarter = null
                                notifyGameReset()
                            }
                            this@EldeViaManager.gameInfo = gameInfoBean
                            refreshGameStatus()
                        }
                        updateGameStarter(gameStarter)
                    } ?: run {
                        this@EldeViaManager.gameInfo = gameInfoBean
                        refreshGameStatus()
                        updateGameStarter(gameStarter)
                    }
                    // True for setGameId and updateUserTime, false for MIC_PUSH.
                    if (pullRankInfo) {
                        pullEldeViaRankInfo()
                    }
                }
            }
        }
    }

    private fun notifyGameReset() {
        notifyListeners {
            it.onGameReset()
        }
    }

    private fun notifyGameStarterChanged() {
        notifyListeners {
            it.onTimeChanged(gameStarter)
        }
    }

    private fun notifyGameStatusChanged() {
        notifyListeners {
            it.onGameStatusChanged(gameStatus)
        }
    }

    /**
     * Maps a user uid to its statRank; it is rebuilt wholesale by handleUserRankInfoChanged.
     */
    private var userRanks = ConcurrentHashMap<Long, Long>()

    private fun pullEldeViaRankInfo() {
        launch {
            gameInfo?.apply {
                // The pull is skipped when the stored info lacks roomId or gameId; gameId is sent
                // as statId. A failure is ignored.
                when (val rlt = httpService.getRoomMicValueStat(roomId = roomId ?: return@apply, statId = gameId ?: return@apply)) {
                    is Result2.Failure -> {}
                    is Result2.Success -> {
                        rlt.data.data?.apply {
                            handleUserRankInfoChanged(micUserValueStat)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rank table from scratch. Entries with a null statRank or a key that is not a
     * number are skipped: {"1001": rank 3, "abc": rank 1} gives {1001 to 3}.
     */
    private fun handleUserRankInfoChanged(changes: Map<String, EldeViaRankData>) {
        launch {
            userRanks.clear()
            changes.forEach { entry ->
                entry.value.statRank?.let {
                    val value = it.toLong()
                    entry.key.toLongOrNull()?.let {
                        userRanks[it] = value
                    }
                }
            }
            // A user missing from the new table ends up with a null rank, because every seat is
            // reassigned.
            userGameInfo?.let { mic ->
                mic.rank = mic.gameUid?.let { userRanks[it] }
            }
            jaldeVikGameInfos.forEach {
                it.value.rank = it.value.gameUid?.let { uid ->
                    userRanks[uid]
                }
            }
            notifyJaldeVikGameInfoChanged()
        }
    }

    private fun notifyJaldeVikGameInfoChanged() {
        notifyListeners {
            it.onUserInfoChanged(userGameInfo, jaldeVikGameInfos)
        }
    }

    /**
     * Builds a fresh seat map: seats whose micUid is 0 are skipped. Each remaining info is cloned,
     * and its micGameInfoStr is parsed into gameExtraInfo, so the extra and rank are set on the
     * clone rather than on the incoming object.
     */
    override fun setSeats(micInfo: Map<Int, JaldeVikInfo>) {
        launch {
            val maps = mutableMapOf<Int, UserMicGameInfo>()
            var userMic: UserMicGameInfo? = null
            micInfo.forEach {
                // Empty seats carry no game info
                if (it.value.micUid != 0L) {
                    val userMicGameInfo = it.value.userMicGameInfo?.clone()?.apply {
                        val extra: UserMicGameInfoExtra? = froJsonErrorNull(micGameInfoStr)
                        gameExtraInfo = extra
                        rank = gameUid?.let { uid ->
                            this@EldeViaManager.userRanks[uid]
                        }
                    }
                    userMicGameInfo?.let { mic ->
                        maps[it.key] = mic
                    }
                    // The current user is found by comparing micUid with the profile uid; if that
                    // user holds no seat, userGameInfo becomes null.
                    if (it.value.micUid == ProfileModule.getCurrentUid()) {
                        userMic = userMicGameInfo
                    }
                }
            }
            // Taken from the first occupied seat in micInfo's iteration order, or null when there
            // is none. handleGameInfoUpdate reads it to decide whether to drop seat data.
            this@EldeViaManager.gameId = maps.values.firstOrNull()?.gameId
            // clear followed by putAll is not atomic, so a reader of getUsers may briefly see an
            // empty map.
            this@EldeViaManager.jaldeVikGameInfos.clear()
            this@EldeViaManager.jaldeVikGameInfos.putAll(maps)
            this@EldeViaManager.userGameInfo = userMic
            notifyJaldeVikGameInfoChanged()
        }
    }

    override fun onChannelIn(channelId: Long) {
        super.onChannelIn(channelId)
    }

    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        // Runs on every room entry; updateUserTime also registers the listeners.
        registerPushListeners()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        // Listeners are removed before the state is cleared, and no callbacks are sent for the
        // reset.
        unregisterPushListeners()
        jaldeVikPushListener.resetVersion()
        clear()
    }
}
