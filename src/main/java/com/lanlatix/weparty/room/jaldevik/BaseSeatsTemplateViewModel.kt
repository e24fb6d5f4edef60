/*
 * Connects the room's seat controller and HTTP services to observable state for seat-based room
 * screens. Seat controller callbacks come in through the MicListener methods and are forwarded
 * into one live data holder per topic. Intimacy notifications from the couple module are split by
 * type into a couple stream and a friend stream. Each request method launches a coroutine in the
 * view model's scope and returns a new SingleLiveData per call, into which the single outcome is
 * emitted; most server errors are passed through RoomErrorMapper first. Registration happens at
 * construction, and onCleared removes the seat listener.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData as ExtLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CpRoomNotify
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.jaldevik.invite.InviteType
import com.lanlatix.weparty.room.jaldevik.viewmodel.JaldeVikGameViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import app.room.listener3.RoomChannelListener
import app.room.listener3.RoomMicListener
import app.cp.room.CpRoomListener
import room.error.RoomErrorMapper
import app.zalvovo.api.GamePlatformApi
import app.room.api.RoomHttpApi
import kotlinx.coroutines.launch
import room.listener.MicListener
import room.listener.RoomChangeListener
import matching.ExitGameMatchingReq
import matching.InviteGameMatchingReq
import matching.JoinGameMatchingReq
import matching.KickGameMatchingReq
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import app.room.notify.MemberSpeaking
import app.room.notify.JaldeVikOpResult
import app.room.notify.MicSeatsInfoRes
import app.room.notify.UpMicRequestQueueChangedNotify
import app.room.api2.GetVipMicConfigInfoRes
import app.room.api2.UpdateVipMicConfigReq

/**
 * Most callbacks emit through the open getters, not the backing fields, so a subclass that
 * overrides a getter also changes where incoming events go. onMicListChanged and the couple and
 * friend streams write to their fields directly.
 */
abstract class BaseSeatsTemplateViewModel : BaseViewModel(), JaldeVikGameViewModel, MicListener {

    /**
     * Backing holder for operation results; onMicOperationResult reaches it only via
     * getResultLiveData.
     */
    private val resultLiveData: ExtLiveData<JaldeVikOpResult> = PendingLiveData()

    override fun onMicOperationResult(result: JaldeVikOpResult) {
        getResultLiveData().emit(result)
    }

    private val _micSeatsInfoLiveData: ExtLiveData<Map<Int, JaldeVikInfo>> = PendingLiveData()

    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        getMicSeatsInfoLiveData().emit(micSeatsInfo)
    }

    private val _seatInfoLiveData: LiveData<JaldeVikInfo?> = MutableLiveData()
    private val _kickReasonLiveData: ExtLiveData<MicKickReason?> = PendingLiveData()

    private val _micIndexLiveData: ExtLiveData<MicIndex> = PendingLiveData()

    override fun onMicIndexChanged(micIndex: MicIndex) {
        getMicIndexLiveData().emit(micIndex)
    }

    private val _changedSeatsLiveData: ExtLiveData<List<MemberSpeaking>> = PendingLiveData()

    override fun onMicListChanged(changed: List<MemberSpeaking>) {
        // Writes to the field directly and passes false as the second emit argument, as
        // onMicModeChanged, onMicNotify and onApplyOnMicStatus also do; the other callbacks use
        // the one-argument form.
        _changedSeatsLiveData.emit(changed, false)
    }

    private val _micFlagsLiveData: LiveData<Pair<Boolean, Boolean>> = MutableLiveData()

    override fun onMicFlagsChanged(isEnvLocked: Boolean, isVipLocked: Boolean) {
        // The pair is (isEnvLocked, isVipLocked), the same shape that updateVipMicConfig and
        // getVipMicConfig emit after their requests.
        getMicFlagsLiveData().emit(isEnvLocked to isVipLocked)
    }

    private val _micModeLayoutLiveData = PendingLiveData<Pair<RoomMicMode, RoomMicMode>>()

    override fun onJaldeVikInfo(info: JaldeVikInfo?) {
        getSeatInfoLiveData().emit(info)
    }

    override fun onMicKicked(reason: MicKickReason?) {
        getKickReasonLiveData().emit(reason)
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        // Emits through the open micModeLayoutLiveData property, so an override of that property
        // receives these events; the pair is (mode, layout).
        micModeLayoutLiveData.emit(mode to layout, false)
    }

    private val micNotifyLiveData: LiveData<UpMicRequestQueueChangedNotify> = MutableLiveData()

    override fun onMicNotify(notify: UpMicRequestQueueChangedNotify) {
        getMicNotifyLiveData().emit(notify, false)
    }

    private val _applyOnMicStatusLiveData: LiveData<ApplyOnMicStatus> = MutableLiveData()

    override fun onApplyOnMicStatus(status: ApplyOnMicStatus) {
        getApplyOnMicStatusLiveData().emit(status, false)
    }

    private val _coupleNotifyLiveData = PendingLiveData<CpRoomNotify?>()
    private val _friendNotifyLiveData = PendingLiveData<CpRoomNotify?>()

    /**
     * Hops onto the view model scope before emitting; a notify whose type matches neither Couple
     * nor Friend is dropped.
     */
    private val intimacyListener = object : CpRoomListener {
        override fun onIntimacyOnMic(notify: CpRoomNotify) {
            getOrCreateScope().launch {
                if (notify.type == CoupleType.Couple.type) {
                    _coupleNotifyLiveData.emit(notify)
                } else if (notify.type == CoupleType.Friend.type) {
                    _friendNotifyLiveData.emit(notify)
                }
            }
        }
    }

    /**
     * Lazy, but the init block touches it, so it is resolved at construction and is also the
     * object the listener is removed from in onCleared.
     */
    val seatController: RoomMicListener<MicListener> by lazy {
        roomService.seatController
    }

    /**
     * Resolved on the first request that needs the current room id.
     */
    private val joinController: RoomChannelListener<RoomChangeListener> by lazy {
        roomService.joinController
    }

    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.get(RoomHttpApi::class.java)
    }

    private val commonGameHttpService: GamePlatformApi by lazy {
        App.instance.networkService.get(GamePlatformApi::class.java)
    }

    /**
     * Property initializers and init blocks run in textual order, so intimacyListener and every
     * holder above must stay declared before this block; a property declared after it would still
     * be null when handed out here.
     */
    init {
        seatController.onListenerAdded(this)
        CoupleModule.onProposalReceived(intimacyListener)
    }

    /**
     * Subclasses must call super so the seat listener is removed from the controller when the view
     * model is cleared.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        seatController.onListenerRemoved(this)
        CoupleModule.onInviteAccepted(intimacyListener)
    }

    open fun getApplyOnMicStatus(): ApplyOnMicStatus = seatController.applyOnMicStatus

    open fun getResultLiveData(): ExtLiveData<JaldeVikOpResult> = resultLiveData
    open fun getCurrentMicIndex(): MicIndex? = seatController.currentMicIndex
    open fun findMicIndex(uid: Long): MicIndex = seatController.getMicIndexByUserId(uid)
    open fun isUidOnMic(uid: Long): Boolean = seatController.isOnMic(uid)
    open fun isUidInMicQueue(uid: Long): Boolean = seatController.isUserInMicQueue(uid)

    open fun findJaldeVikInfo(index: MicIndex): JaldeVikInfo = seatController.getJaldeVikInfo(index)

    /**
     * Same lookup as findJaldeVikInfo, but it cannot be overridden.
     */
    fun getJaldeVikInfo(micIndex: MicIndex): JaldeVikInfo = seatController.getJaldeVikInfo(micIndex)

    open fun getSeatInfoLiveData(): LiveData<JaldeVikInfo?> = _seatInfoLiveData

    open fun getKickReasonLiveData(): ExtLiveData<MicKickReason?> = _kickReasonLiveData

    open fun getMicSeatsInfoLiveData(): ExtLiveData<Map<Int, JaldeVikInfo>> = _micSeatsInfoLiveData

    open fun getMicIndexLiveData(): ExtLiveData<MicIndex> = _micIndexLiveData

    fun getChangedSeatsLiveData(): ExtLiveData<List<MemberSpeaking>> = _changedSeatsLiveData

    open fun getMicFlagsLiveData(): LiveData<Pair<Boolean, Boolean>> = _micFlagsLiveData

    open fun getRoomMicMode(): RoomMicMode = seatController.micMode

    open fun getRoomMicModeInfo(): RoomMicModeInfo? = seatController.micModeInfo

    /**
     * Resolves the room id first; a failure there is returned unchanged, without error mapping. A
     * room id of 0 is treated as having no room, and no request is sent. The optional layout is
     * passed to the request builder. A successful response yields Success(true) whatever its body
     * holds, and the result of the following seat refresh is not inspected.
     */
    suspend fun setRoomMicModeInner(mode: RoomMicMode, layout: Int?): Result2<Any> {
        return when (val result = joinController.getRoomIdFlow()) {
            is Result2.Success -> {
                val roomId = result.data
                if (roomId == 0L) {
                    Result2.Failure(ServerError("roomId is 0"))
                } else {
                    val micModeInfo = RoomMicModeInfo.buildRoomMicModeReq(roomId, mode.modeId, layout)
                    when (val res = roomHttpService.setRoomMicMode(micModeInfo)) {
                        is Result2.Success -> {
                            // Reload the mic seats after the change
                            seatController.updateMicLock(true, true)
                            Result2.Success(true)
                        }

                        is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(res.error))
                    }
                }
            }

            is Result2.Failure -> result
        }
    }

    /**
     * Same flow as setRoomMicModeInner, but the request is built by buildRoomMicLayoutReq from the
     * mode id alone. It goes to the same setRoomMicMode endpoint.
     */
    suspend fun setRoomMicLayoutInner(mode: RoomMicMode): Result2<Any> {
        return when (val result = joinController.getRoomIdFlow()) {
            is Result2.Success -> {
                val roomId = result.data
                if (roomId == 0L) {
                    Result2.Failure(ServerError("roomId is 0"))
                } else {
                    val micModeInfo = RoomMicModeInfo.buildRoomMicLayoutReq(roomId, mode.modeId)
                    when (val res = roomHttpService.setRoomMicMode(micModeInfo)) {
                        is Result2.Success -> {
                            // Reload the mic seats after the change
                            seatController.updateMicLock(true, true)
                            Result2.Success(true)
                        }

                        is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(res.error))
                    }
                }
            }

            is Result2.Failure -> result
        }
    }

    /**
     * Open so subclasses can supply their own holder; onMicModeChanged emits into whatever this
     * returns.
     */
    open val micModeLayoutLiveData: PendingLiveData<Pair<RoomMicMode, RoomMicMode>>
        get() = _micModeLayoutLiveData

    open fun getMicNotifyLiveData(): LiveData<UpMicRequestQueueChangedNotify> = micNotifyLiveData

    open fun getApplyOnMicStatusLiveData(): LiveData<ApplyOnMicStatus> = _applyOnMicStatusLiveData

    fun getCoupleNotifyLiveData(): PendingLiveData<CpRoomNotify?> = _coupleNotifyLiveData

    fun getFriendNotifyLiveData(): PendingLiveData<CpRoomNotify?> = _friendNotifyLiveData

    /**
     * After a successful update, the flags are set locally without re-fetching. status 1 gives
     * true as the first flag, and type 2 gives true as the second. For example, status=1 and
     * type=3 emits (true, false). On failure the flags are left as they were.
     */
    open fun updateVipMicConfig(status: Int, type: Int): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            when (val result = roomHttpService.updateVipMicConfigInfo(UpdateVipMicConfigReq(status, type))) {
                is Result2.Success -> {
                    getMicFlagsLiveData().emit((status == 1) to (type == 2))
                    liveData.emit(Result2.Success(true))
                }

                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(RoomErrorMapper.mapServerError(result.error)))
                }
            }
        }
        return liveData
    }

    /**
     * result.data is the response wrapper, and its inner data may be null. A null info emits flags
     * (false, false) and Success(null). A failure is forwarded as is, without going through
     * RoomErrorMapper.
     */
    open fun getVipMicConfig(): LiveData<Result2<GetVipMicConfigInfoRes?>> {
        val liveData = SingleLiveData<Result2<GetVipMicConfigInfoRes?>>()
        getOrCreateScope().launch {
            when (val result = roomHttpService.getVipMicConfigInfo()) {
                is Result2.Success -> {
                    val info = result.data.data
                    getMicFlagsLiveData().emit((info?.isStatusOn() == true) to (info?.isSpecialActive() == true))
                    liveData.emit(Result2.Success(result.data.data))
                }

                is Result2.Failure -> {
                    liveData.emit(result)
                }
            }
        }
        return liveData
    }

    /**
     * Asks the controller to reload with decoration info on request and the second flag false. The
     * generic result is cast to ApiResponse and then to MicSeatsInfoRes. A cast miss or a null
     * micInfo emits a bare ServerError failure and ends the coroutine through return@launch.
     */
    override fun getMicSeatsInfo(reqDecorInfo: Boolean): LiveData<Result2<Map<Int, JaldeVikInfo>>> {
        val liveData = SingleLiveData<Result2<Map<Int, JaldeVikInfo>>>()
        getOrCreateScope().launch {
            when (val result = seatController.updateMicLock(reqDecorInfo, false)) {
                is Result2.Success -> {
                    val response = result.data as? ApiResponse<*>
                    val res =
                        response?.data as? MicSeatsInfoRes ?: return@launch liveData.emit(Result2.Failure(ServerError()))
                    val map = res.micSeatsInfo?.micInfo ?: return@launch liveData.emit(Result2.Failure(ServerError()))
                    liveData.emit(Result2.Success(map))
                }

                is Result2.Failure -> {
                    liveData.emit(result)
                }
            }
        }
        return liveData
    }

    /**
     * Forwards the controller's result unchanged, so callers see its raw ApiResponse and unmapped
     * errors.
     */
    override fun seatOperate(operate: MicOperate, index: MicIndex, uid: Long): LiveData<Result2<ApiResponse<Any>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        getOrCreateScope().launch {
            liveData.emit(seatController.operateMic(operate, index, uid))
        }
        return liveData
    }

    /**
     * A null room id falls back to 0L and is sent as is. Unlike setRoomMicModeInner, nothing here
     * checks for 0 first.
     */
    override fun joinRoomGameMatching(game: Int, index: MicIndex, uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val req = JoinGameMatchingReq(game, index.index, joinController.getRoomId() ?: 0L)
            when (val result = commonGameHttpService.joinRoomGameMatching(req)) {
                is Result2.Success -> {
                    liveData.emit(Result2.Success(true))
                }

                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(RoomErrorMapper.mapServerError(result.error)))
                }
            }
        }
        return liveData
    }

    /**
     * Only the room id and the game id go into the request; a null room id becomes 0L.
     */
    override fun exitRoomGameMatching(game: Int, index: MicIndex, uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val req = ExitGameMatchingReq(roomId = joinController.getRoomId() ?: 0L, gameId = game)
            when (val result = commonGameHttpService.exitRoomGameMatching(req)) {
                is Result2.Success -> {
                    liveData.emit(Result2.Success(true))
                }

                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(RoomErrorMapper.mapServerError(result.error)))
                }
            }
        }
        return liveData
    }

    /**
     * Sends game, seat index, the target uid and the room id (0L if null), and reduces success to
     * Success(true).
     */
    open fun kickRoomGameMatching(game: Int, index: MicIndex, uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val req = KickGameMatchingReq(game, index.index, uid, joinController.getRoomId() ?: 0L)
            when (val result = commonGameHttpService.kickRoomGameMatching(req)) {
                is Result2.Success -> {
                    liveData.emit(Result2.Success(true))
                }

                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(RoomErrorMapper.mapServerError(result.error)))
                }
            }
        }
        return liveData
    }

    /**
     * The single uid is wrapped in a one-element list, and the invite type is sent as its value
     * field; the room id falls back to 0L as in the other matching calls.
     */
    open fun inviteRoomGameMatching(
        game: Int,
        index: MicIndex,
        uid: Long,
        type: InviteType
    ): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val req = InviteGameMatchingReq(
                game,
                index.index,
                listOf(uid),
                joinController.getRoomId() ?: 0L,
                type.value
            )
            when (val result = commonGameHttpService.inviteRoomGameMatching(req)) {
                is Result2.Success -> {
                    liveData.emit(Result2.Success(true))
                }

                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(RoomErrorMapper.mapServerError(result.error)))
                }
            }
        }
        return liveData
    }
}
