/*
 * A view model that connects a room mic-grab singing game to the UI by copying state from
 * eldeViaManager into LiveData fields and running each server action in its own one-shot LiveData.
 * Building an instance subscribes to a network push for grab results and registers it as an
 * EldeViaListener, and onCleared undoes both. Manager callbacks for game info, status, reset,
 * timer and user info feed the mutable LiveData fields. Action methods read the current game info
 * and RoomModule.ownerUid, build a request and emit the HTTP result. Game ids seen through
 * onGameInfoUpdated are recorded so the push filter can drop results from other games.
 */
package com.lanlatix.weparty.eldevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.log.Logger3 as Logger
import app.eldevia.EldeViaApi
import app.eldevia.ui2.EldeViaViewModel2 as IEldeViaViewModel
import com.lanlatix.frame.mvvm.livedata.PendingLiveData as EventLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.weparty.eldevia.manager.EldeViaListener
import com.lanlatix.weparty.eldevia.manager.eldeViaManager
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameException
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.weparty.module.eldevia.data.EldeViaReadyReq
import com.lanlatix.weparty.module.eldevia.data.EldeViaReq
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultNotify
import com.lanlatix.weparty.module.eldevia.data.EldeViaStartReq
import com.lanlatix.weparty.module.eldevia.data.SingFinishReq
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.lanlatix.weparty.room.data.UserMicGameStatus
import com.lanlatix.weparty.room.sdk.data.MicIndex
import kotlinx.coroutines.launch

class EldeViaViewModel : BaseViewModel(), IEldeViaViewModel, EldeViaListener {


    /**
     * Lazy, so the service is looked up on the first request rather than when the view model is
     * built.
     */
    private val eldeViaHttpService: EldeViaApi by lazy {
        App.instance.networkService.getService(EldeViaApi::class.java)
    }

    private val gameStatusLiveData = MutableLiveData<EldeViaGameStatus>()
    val currentSingerLiveData = MutableLiveData<EldeViaGameInfo?>()
    private val countdownLiveData = MutableLiveData<Long?>()
    private val jaldeVikGameLiveData = MutableLiveData<Map<Int, UserMicGameInfo>>()
    val userGameInfoLiveData = MutableLiveData<UserMicGameInfo?>()
    val gameInfoRefreshLiveData = MutableLiveData<Unit>()

    /**
     * This class only ever adds to this set, in onGameInfoUpdated, so it holds every game id seen
     * during this view model's life and is what isValid checks pushes against.
     */
    private var grabbedGameIds = mutableSetOf<String?>()

    // 监听注册
    val resultNotifyLiveData = EventLiveData<EldeViaResultNotify>()
    /**
     * A push is accepted only when it is non-null, the room owner uid is known and equals
     * data.roomId, and its gameId was already recorded. Accepted pushes reach resultNotifyLiveData
     * through postResultNotify.
     */
    private val resultListener = object : TypedMessage<EldeViaResultNotify>() {
        override fun getMessageType(): String = "GAME_MIC_GRAB_RESULT_LIST"
        override fun dispatch(data: EldeViaResultNotify) = postResultNotify(data)
        override fun isValid(data: EldeViaResultNotify?): Boolean {
            if (data == null) {
                return false
            }
            // The elvis returns false while ownerUid is null, so pushes are rejected before a room
            // is known. With ownerUid 1001, a push with roomId 1002 is rejected.
            if ((RoomModule.ownerUid ?: return false) != data.roomId) {
                return false
            }
            // If onGameInfoUpdated has only seen game "g1", a push for "g2" is logged and dropped
            // here.
            if (!grabbedGameIds.contains(data.gameId)) {
                Logger.i("tag_mic_grab", "onGameOverResultNotify return, for gameId(${data.gameId}) is too old!!!")
                return false
            }
            return true
        }
    }

    override fun getEldeViaInfo(): EldeViaGameInfo? {
        return eldeViaManager.getGameInfo()
    }

    override fun getGameStatus(): EldeViaGameStatus {
        return eldeViaManager.getGameStatus()
    }


    /**
     * Each registration here is undone in onCleared, so the network service and eldeViaManager
     * stop calling this instance once it is cleared.
     */
    init {
        App.instance.networkService.subscribe(resultListener)
        eldeViaManager.addListener(this)
    }

    override fun onCleared() {
        // Base cleanup runs first, then the push subscription and the manager listener are
        // removed.
        super<BaseViewModel>.onCleared()
        App.instance.networkService.unsubscribe(resultListener)
        eldeViaManager.removeListener(this)
    }


    /**
     * A null retain leaves the shared maxUnPrepareSeconds unchanged. prepare is passed to the
     * manager with a null second argument either way.
     */
    override fun updateMicState(prepare: String?, retain: Int?) {
        if (retain != null) {
            EldeViaLocalService.maxUnPrepareSeconds = retain
        }
        eldeViaManager.updateUserTime(prepare, null)
    }

    override fun getGameStatusLive() = gameStatusLiveData

    /**
     * Each call makes a new SingleLiveData and starts a new request, so callers must observe the
     * returned instance, and calling it again sends the request again.
     */
    override fun getMatchResultLive(): LiveData<DataResource<ApiResponse<EldeViaMatchRes>>> {
        return SingleLiveData<DataResource<ApiResponse<EldeViaMatchRes>>>().apply {
            getOrCreateScope().launch {
                emit(this@apply, eldeViaHttpService.getEldeViaMatch())
            }
        }
    }

    override fun getUserGameInfosLive() = jaldeVikGameLiveData

    override fun getGrabResultLive(): LiveData<DataResource<ApiResponse<Any>>> {
        return SingleLiveData<DataResource<ApiResponse<Any>>>().apply {
            getOrCreateScope().launch {
                val gameInfo = eldeViaManager.getGameInfo() ?: return@launch emit(
                    this@apply,
                    DataResource.Failure(EldeViaGameException())
                )
                // The request is sent only with a game id and a non-zero ownerUid. A null game
                // info, null game id, or null or 0 ownerUid emits EldeViaGameException and makes
                // no HTTP call.
                val param = EldeViaReq(
                    gameId = gameInfo.gameId ?: return@launch emit(
                        this@apply,
                        DataResource.Failure(EldeViaGameException())
                    ),
                    roomId = RoomModule.ownerUid?.takeIf { it != 0L } ?: return@launch emit(
                        this@apply,
                        DataResource.Failure(EldeViaGameException())
                    ),
                    singerUid = gameInfo.singerUid
                )
                emit(this@apply, eldeViaHttpService.joinEldeVia(req = param))
            }
        }
    }

    /**
     * Uses the same guards as getGrabResultLive: a missing game info or game id, or a null or 0
     * owner uid, emits EldeViaGameException. A null currentRound is sent as round 0.
     */
    override fun getSeatResultLive(): LiveData<DataResource<ApiResponse<Any>>> {
        return SingleLiveData<DataResource<ApiResponse<Any>>>().apply {
            getOrCreateScope().launch {
                val gameInfo = eldeViaManager.getGameInfo() ?: return@launch emit(
                    this@apply,
                    DataResource.Failure(EldeViaGameException())
                )
                val param = SingFinishReq(
                    gameId = gameInfo.gameId ?: return@launch emit(
                        this@apply,
                        DataResource.Failure(EldeViaGameException())
                    ),
                    roomId = RoomModule.ownerUid?.takeIf { it != 0L } ?: return@launch emit(
                        this@apply,
                        DataResource.Failure(EldeViaGameException())
                    ),
                    round = gameInfo.currentRound ?: 0
                )
                emit(this@apply, eldeViaHttpService.finishSing(req = param))
            }
        }
    }

    /**
     * A Success carrying a boolean emits that boolean. A Success with null data emits nothing, so
     * observers get no value. Any other result emits false.
     */
    override fun getLoadingLive(): LiveData<Boolean> {
        return SingleLiveData<Boolean>().apply {
            getOrCreateScope().launch {
                val res = eldeViaHttpService.isSongAnchor()
                if (res is DataResource.Success) {
                    val data = res.data.data ?: return@launch
                    emit(this@apply, data)
                } else {
                    emit(this@apply, false)
                }
            }
        }
    }

    override fun getUserGameInfos(): Map<Int, UserMicGameInfo> {
        return eldeViaManager.getUsers()
    }

    override fun getUserGameInfo(): UserMicGameInfo? {
        return eldeViaManager.getCurrentUser()
    }

    /**
     * Puts the current user on a mic seat chosen by the remote side and emits RoomModule's result
     * unchanged.
     */
    fun autoOnMic(): LiveData<DataResource<ApiResponse<*>?>> {
        return SingleLiveData<DataResource<ApiResponse<*>?>>().apply {
            getOrCreateScope().launch {
                emit(this@apply, RoomModule.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileModule.currentUid))
            }
        }
    }

    /**
     * Full means six or more non-zero uids. For example, memberUids [5, 0, 7] gives a count of 2,
     * so the mic is not full.
     */
    val isMicNotFull: Boolean get() {
        return getOccupiedMicCount() < 6
    }

    fun getOccupiedMicCount(): Int {
        // 0 表示空麦位
        return RoomModule.memberUids.filter { uid -> uid != 0L }.size
    }

    /**
     * Counts the seat entries whose userGameStatus equals the prepared status code, for example
     * two of four seats prepared gives 2.
     */
    fun getPreparedUsersCount(): Int {
        return eldeViaManager.getUsers().values.filter {
            it.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
        }.size
    }

    /**
     * Recording the id lets later result pushes for this game pass isValid. A null info records
     * nothing and emits null to currentSingerLiveData.
     */
    override fun onGameInfoUpdated(info: EldeViaGameInfo?) {
        info?.gameId?.let {
            grabbedGameIds.add(it)
        }
        emit(currentSingerLiveData, info, false)
    }

    override fun onGameReset() {
        emit(gameInfoRefreshLiveData, Unit)
    }

    private fun postResultNotify(notify: EldeViaResultNotify) {
        emit(resultNotifyLiveData, notify, false)
    }

    override fun onGameStatusChanged(status: EldeViaGameStatus) {
        emit(gameStatusLiveData, status, false)
    }


    /**
     * Compares the manager's getRoundId with the current uid. A null round id gives false, the
     * same result isUserSinger computes.
     */
    fun isCurrentSinger(): Boolean {
        return eldeViaManager.getRoundId()?.let { singerId ->
            singerId == ProfileModule.currentUid
        } ?: false
    }

    fun isUserPrepared(): Boolean {
        val userGameInfo = eldeViaManager.getCurrentUser() ?: return false
        return userGameInfo.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
    }

    fun isUserSinger(): Boolean {
        val userUid = eldeViaManager.getRoundId()
        val currentUserUid = ProfileModule.currentUid
        return userUid != null && userUid == currentUserUid
    }


    /**
     * The mic request runs first. Only a Failure stops here and is emitted as is. Any other result
     * goes on to the ready request, whose result is emitted instead.
     */
    fun onMicAndPrepare(): LiveData<DataResource<ApiResponse<*>?>> {
        return SingleLiveData<DataResource<ApiResponse<*>?>>().apply {
            getOrCreateScope().launch {
                val res = RoomModule.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileModule.currentUid)
                // Returning here avoids sending a ready request for a user who did not get a seat.
                if (res is DataResource.Failure) return@launch emit(this@apply, res)
                emit(this@apply, readyGame())
            }
        }
    }

    /**
     * Shared by onMicAndPrepare and prepare. Each missing piece, or a 0 owner uid, returns
     * EldeViaGameException without a network call.
     */
    private suspend fun readyGame(): DataResource<ApiResponse<*>?> {
        val gameInfo = eldeViaManager.getGameInfo() ?: return DataResource.Failure(EldeViaGameException())
        val gameId = gameInfo.gameId ?: return DataResource.Failure(EldeViaGameException())
        val roomId = RoomModule.ownerUid ?: return DataResource.Failure(EldeViaGameException())
        if (roomId == 0L) return DataResource.Failure(EldeViaGameException())
        val param = EldeViaReadyReq(
            gameId = gameId,
            roomId = roomId,
        )
        return eldeViaHttpService.readyEldeVia(param)
    }

    fun prepare(): LiveData<DataResource<ApiResponse<*>?>> {
        return SingleLiveData<DataResource<ApiResponse<*>?>>().apply {
            getOrCreateScope().launch {
               emit(this@apply, readyGame())
            }
        }
    }

    /**
     * Applies the same guards as readyGame, each emitting EldeViaGameException, before the start
     * request is sent.
     */
    fun startGame(): LiveData<DataResource<ApiResponse<*>?>> {
        return SingleLiveData<DataResource<ApiResponse<*>?>>().apply {
            getOrCreateScope().launch {
                val gameInfo = eldeViaManager.getGameInfo() ?: return@launch emit(this@apply, DataResource.Failure(EldeViaGameException()) )
                val gameId = gameInfo.gameId ?: return@launch emit(this@apply, DataResource.Failure(EldeViaGameException()) )
                val roomId = RoomModule.ownerUid ?: return@launch emit(this@apply, DataResource.Failure(EldeViaGameException()) )
                if (roomId == 0L) return@launch emit(this@apply, DataResource.Failure(EldeViaGameException()) )
                val param = EldeViaStartReq(
                    gameId = gameId,
                    roomId = roomId,
                )
                emit(this@apply,eldeViaHttpService.startEldeVia(param))
            }
        }
    }

    /**
     * Hands the room owner uid to the manager's setGameId. It does nothing when ownerUid is null
     * or 0 and emits no result.
     */
    fun syncGameInfo() {
        getOrCreateScope().launch {
            val roomId = RoomModule.ownerUid ?: return@launch
            if (roomId == 0L) return@launch
            eldeViaManager.setGameId(roomId)
        }
    }


    /**
     * The Long received here is pushed to countdownLiveData unchanged, including null.
     */
    override fun onTimeChanged(roomId: Long?) {
        emit(countdownLiveData, roomId)
    }

    /**
     * The current user's own entry is emitted before the full seat map, so each value lands in its
     * own LiveData.
     */
    override fun onUserInfoChanged(myMicGameInfo: UserMicGameInfo?, jaldeVikGameInfo: Map<Int, UserMicGameInfo>) {
        emit(userGameInfoLiveData, myMicGameInfo, false)
        emit(jaldeVikGameLiveData, jaldeVikGameInfo, false)
    }
}
