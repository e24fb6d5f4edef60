/*
 * Keeps one shared picture of the room's seats, built from seat snapshots. A snapshot arrives
 * either from updateMicLock's fetch or from a MIC_PUSH and goes through handleMicSeatsInfo, which
 * posts it to the serial handler. There, applySeats rebuilds the index and uid maps, ends speaking
 * on vacated seats and tracks the current user's seat and on-mic time. It also loads newly seated
 * users and resets the media subscriptions. Speaking reports from the media callbacks are posted
 * the same way and compared against speakingIndexes. The push handlers are subscribed in onRoomIn;
 * onRoomLeave unsubscribes them and wipes all state through clearMicState.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import android.os.SystemClock
import app.common.data.Result2
import app.common.net.ApiResponse
import app.log.Logger3
import app.media.listener.AudioListener
import app.room.api.RoomHttpApi
import app.room.api.RoomSocketApi
import app.room.api2.GetMicSeatsReq
import app.room.api2.MicOperateReq
import app.room.listener3.BaseRoomListener
import app.room.listener3.RoomMicListener
import app.room.notify.AgreeOnMicRequest
import app.room.notify.JaldeVikInviteNotify
import app.room.notify.JaldeVikListenNotify
import app.room.notify.MemberSpeaking
import app.room.notify.MicSeatsInfoRes
import app.room.notify.MicSeatsNotify
import app.room.notify.MicUpReq
import app.room.notify.RejectOnMicRequest
import app.room.notify.UpMicRequestQueueChangedNotify
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.module.room.data.SeatInviteNotifyType
import com.lanlatix.weparty.module.room.data.UpMicRequestType
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.sdk.data.RoomPush
import com.lanlatix.weparty.room.stat.RoomDurationReporter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import kotlinx.coroutines.launch
import room.context.RoomContext
import app.room.util2.RoomErrorMapper
import room.listener.MicListener
import roomdata.FlowStateInfo
import app.room.notify.getMicMode
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.room.R
import app.util.resource.ResourceUtil

/**
 * 麦位控制器: keeps the room's seats, the current user's seat, the mic mode and layout, the on-mic
 * application state and who is speaking, and runs the seat operations (MIC_REQUEST), the seat
 * refresh (MIC_GET_REQUEST) and the application queue (mic/request_queue/...). Seat pushes (MIC_PUSH,
 * and the RoomPush MIC_* invite, kick and queue pushes) are applied while the user is in a room.
 */
class WPSeatController(
    ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<MicListener>(ctx, serialHandler), RoomMicListener<MicListener>, AudioListener {

    val roomContext: RoomContext = ctx

    /**
     * Created lazily, so no API proxy is built until the first request that needs one.
     */
    private val roomHttpService by lazy { App.instance.networkService.create(RoomHttpApi::class.java) }
    private val roomSocketService by lazy { App.instance.networkService.create(RoomSocketApi::class.java) }

    /** Speaking of the current user is not shown when set. */
    @Volatile
    var isFilterSelfSpeaking = false

    /** Speaking of other users is not shown when set. */
    @Volatile
    var isFilterOtherSpeaking = false

    /**
     * The version of the last applied snapshot, written only inside applySeats. clearMicState sets
     * it back to 0, so the first fetched snapshot in a new room is accepted whenever its version
     * is 0 or more.
     */
    private var micVersion = 0L

    /**
     * Seat index to seat. The whole map is replaced on each snapshot and never changed afterwards,
     * so a reader on another thread sees either the old map or the new one complete.
     */
    @Volatile
    private var seats: Map<Int, JaldeVikInfo> = emptyMap()

    /**
     * Only occupied seats, keyed by micUid. If two seats carried the same uid, the seat later in
     * the snapshot's order would win.
     */
    @Volatile
    private var uidSeats: Map<Long, JaldeVikInfo> = emptyMap()

    /** Seat indexes whose user is speaking now. */
    private val speakingIndexes = HashSet<Int>()

    /** Applicants in the on-mic queue, as last fetched or pushed. */
    private val micQueueUids = HashSet<Long>()

    /**
     * The mode infos from the last onMicModeChanged; micModeInfo reads their RoomMicMode.MODE
     * entry.
     */
    @Volatile
    private var modeInfos: Map<String, RoomMicModeInfo>? = null

    /**
     * The MODE entry that was held just before the latest onMicModeChanged replaced modeInfos.
     */
    @Volatile
    private var lastModeInfo: RoomMicModeInfo? = null

    /**
     * Set from the lastMode argument of onMicModeChanged (a MIC_PUSH passes the mode here);
     * getRoomType derives the room type from it.
     */
    @Volatile
    override var micMode: RoomMicMode = RoomMicMode.ROOM_MIC_NORMAL
        private set

    /**
     * Set from the newMode argument of onMicModeChanged (a MIC_PUSH passes the layout here). A
     * push without a layout entry keeps the value held.
     */
    @Volatile
    override var currentMicMode: RoomMicMode = RoomMicMode.ROOM_MIC_8_LAYOUT
        private set

    /**
     * Changed through setApplyOnMicStatus, which notifies listeners. The one exception is
     * clearMicState, which resets it silently.
     */
    @Volatile
    override var applyOnMicStatus: ApplyOnMicStatus = ApplyOnMicStatus.NotApplied
        private set

    /**
     * Null while the current user is off mic. applySeats compares the old and new values to tell
     * when the user has just taken or just left a seat.
     */
    @Volatile
    override var currentMicIndex: MicIndex? = null
        private set

    /** When the current user took the seat they are on (elapsed realtime), 0 when off mic. */
    private var micOnTime = 0L

    /**
     * Reads the current uid on every call, so it follows an account change.
     */
    fun isSelfUid(uid: Long): Boolean = uid == ProfileModule.getCurrentUid()

    /**
     * Null when no room is joined; each request then fails with RoomNoJoinedError, and every push
     * handler compares the push's room against it.
     */
    private fun currentRoomId(): Long? = roomContext.roomService.joinController.getRoomInfo()?.roomId

    // ---- seats ----

    override fun handleMicSeatsInfo(
        localUid: Long,
        lastInfo: MicSeatsInfo,
        userMap: Map<Long, RoomUserInfo>?,
        isAddTime: Boolean,
        isShowMicDialog: Boolean
    ) {
        // Snapshots and speaking reports all run on the serial handler, one at a time and in
        // arrival order. Callers return before the snapshot is applied.
        post(Runnable { applySeats(localUid, lastInfo, userMap, isAddTime, isShowMicDialog) })
    }

    /**
     * A pushed snapshot (isAddTime) must be newer than the seats held; a fetched or joined one
     * only not older. The current user's seat goes to the listeners when they are or were on a
     * seat, or always when isShowMicDialog.
     */
    private fun applySeats(
        localUid: Long,
        info: MicSeatsInfo,
        userMap: Map<Long, RoomUserInfo>?,
        isAddTime: Boolean,
        isShowMicDialog: Boolean
    ) {
        // With version 5 held: a fetched 5 is applied again, a pushed 5 is dropped, a 4 is dropped
        // either way, and a 6 is always applied.
        if (info.micVersion < micVersion || (isAddTime && info.micVersion == micVersion)) {
            Logger3.warn("tag_room_seat", "applySeats, version:${info.micVersion} < local:$micVersion")
            return
        }
        micVersion = info.micVersion
        // The snapshot's profiles and configs are cached before any listener sees the seats.
        userMap?.values?.forEach { roomUser ->
            roomUser.userInfo?.let { user ->
                ProfileModule.updateUserInfo(user)
                roomUser.configInfo?.let { ProfileModule.updateConfig(user.uid, it) }
            }
        }
        val newSeats = LinkedHashMap<Int, JaldeVikInfo>()
        // Each seat copy takes its map key as micIndex, so a seat's own index always matches the
        // index it is stored under.
        info.micInfo.forEach { (index, seat) -> newSeats[index] = seat.copy(micIndex = index) }
        val newUidSeats = HashMap<Long, JaldeVikInfo>()
        // Empty seats are left out, so uidSeats, getMicUserIds and isOnMic cover seated users
        // only.
        newSeats.values.forEach { if (!it.isSeatEmpty) newUidSeats[it.micUid] = it }
        // The previous uid map is kept to find newcomers further down.
        val oldUidSeats = uidSeats
        seats = newSeats
        uidSeats = newUidSeats

        // Users who left their seat stop speaking.
        val left = synchronized(speakingIndexes) {
            // isSeatEmpty != false is true both when the seat is missing from the snapshot (null)
            // and when it is empty. A speaking index is therefore dropped if its seat is gone,
            // empty or muted.
            speakingIndexes.filter { newSeats[it]?.isSeatEmpty != false || newSeats[it]?.isMute == true }
                .also { speakingIndexes.removeAll(it.toSet()) }
        }
        if (left.isNotEmpty()) {
            // uid 0 is used because these seats no longer have a speaker to name.
            val changed = left.map { MemberSpeaking(it, 0L, false) }
            listeners.forEach(ClearJaldeVikSpeakingCallback(changed))
        }

        // Listeners get a separate copy of the map, apart from the one published in seats.
        val copy = newSeats.toMap()
        listeners.forEach(MicSeatsChangedCallback(copy))

        val selfSeat = newUidSeats[localUid]
        // Null when the current user has no seat in this snapshot.
        val newIndex = selfSeat?.let { MicIndex.fromIndex(it.micIndex) }
        val oldIndex = currentMicIndex
        currentMicIndex = newIndex
        // The time and status change only on a transition. Off to on records the time and sets
        // OnMic; on to off clears the time and sets NotApplied. Moving from one seat to another
        // keeps the original micOnTime.
        if (selfSeat != null && oldIndex == null) {
            micOnTime = SystemClock.elapsedRealtime()
            setApplyOnMicStatus(ApplyOnMicStatus.OnMic)
        } else if (selfSeat == null && oldIndex != null) {
            micOnTime = 0L
            setApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
        }
        // Listeners hear about the user's own seat when they are seated, were seated, or when the
        // caller asks for it; a user who stays off mic causes no call otherwise.
        if (isShowMicDialog || selfSeat != null || oldIndex != null) {
            listeners.forEach(SelfJaldeVikChangedCallback(selfSeat))
        }

        // Users newly on a seat get their profiles (and room roles) loaded ahead of the seat views.
        val newcomers = HashMap<Long, JaldeVikInfo>()
        // A newcomer is any seated uid absent from the previous map. On the first snapshot after
        // clearMicState, every seated user counts.
        newUidSeats.forEach { (uid, seat) -> if (!oldUidSeats.containsKey(uid)) newcomers[uid] = seat }
        if (newcomers.isNotEmpty()) {
            // Runs as a coroutine, so the seat update does not wait for these loads; roles are
            // synced before the batch profile fetch.
            launch {
                syncJaldeVikRoles(newcomers)
                FetchBatchUserInfo(newcomers.keys.toSet())
            }
        }
        // The media layer is told to subscribe to exactly the seated uids, so users who leave a
        // seat drop out of the subscription.
        roomContext.media.setSubscribedUids(newUidSeats.keys.toSet())
        // Only the owner's client reports the on-mic count, once per change.
        if (roomContext.roomService.memberController.isRoomOwner(localUid)) {
            // Runs on every applied snapshot, including one whose seated count has not changed.
            RoomDurationReporter.jaldeVikChange(newUidSeats.size.toLong())
        }
    }

    /**
     * Fetches a snapshot and applies it with isAddTime false, so a snapshot of the version already
     * held is applied again. apply is forwarded as isShowMicDialog.
     */
    override suspend fun updateMicLock(reqDecorInfo: Boolean, apply: Boolean): Result2<Any?> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        val result = roomSocketService.getMicRequest(GetMicSeatsReq(roomId))
        if (result is Result2.Success) {
            val res: MicSeatsInfoRes? = result.data.data
            // A Success with no data still returns Success but leaves the seats as they were.
            if (res != null) {
                handleMicSeatsInfo(ProfileModule.getCurrentUid(), res.micSeatsInfo, res.micUserInfo, false, apply)
                if (reqDecorInfo) {
                    // Decor is fetched only for seated users, and not at all when every seat is
                    // empty.
                    val uids = res.micSeatsInfo.micInfo.values.filter { !it.isSeatEmpty }.map { it.micUid }.toSet()
                    if (uids.isNotEmpty()) FetchBatchDecorInfo(uids)
                }
            }
            return Result2.Success(result.data)
        }
        return Result2.Failure(RoomErrorMapper.mapServerError((result as Result2.Failure).error))
    }

    override fun getMicSeats(): Map<Int, JaldeVikInfo> = seats

    override fun getMicUserIds(): Set<Long> = uidSeats.keys

    /**
     * An index with no entry yields a fresh placeholder, an owner seat for MicIndex.OWNER and an
     * empty seat otherwise, so this never returns null.
     */
    override fun getJaldeVikInfo(micIndex: MicIndex): JaldeVikInfo {
        return seats[micIndex.index] ?: if (micIndex == MicIndex.OWNER) JaldeVikInfo.createOwner() else JaldeVikInfo.createEmpty()
    }

    override fun getJaldeVikInfoByUid(uid: Long): JaldeVikInfo? = uidSeats[uid]

    override fun getMicIndexByUserId(userId: Long): MicIndex {
        // A user with no seat gets MIC_OFF instead of null.
        val seat = uidSeats[userId] ?: return MicIndex.MIC_OFF
        return MicIndex.fromIndex(seat.micIndex)
    }

    override fun isOnMic(localUid: Long): Boolean = uidSeats.containsKey(localUid)

    override fun isJaldeVikLocked(index: Int): Boolean = seats[index]?.isLock == true

    /**
     * A uid that holds no seat counts as mic closed.
     */
    override fun isUserMicClosed(uid: Long): Boolean = uidSeats[uid]?.isMute ?: true

    override fun isMicSpeaking(index: Int): Boolean = synchronized(speakingIndexes) { index in speakingIndexes }

    override fun getCurrentMicTime(): Long {
        // Read once into a local so the zero test and the subtraction use the same value.
        val on = micOnTime
        return if (on == 0L) 0L else SystemClock.elapsedRealtime() - on
    }

    override fun getRoomType(): RoomType = RoomType.getRoomTypeBy(micMode)

    // ---- seat operations ----

    override suspend fun operateMic(operate: MicOperate, index: MicIndex, otherUserId: Long): Result2<ApiResponse<Any>> {
        // Without a room, no request is sent; the failure still goes through the logging and the
        // listeners below.
        val roomId = currentRoomId()
        val result: Result2<ApiResponse<Any>> = if (roomId == null) {
            Result2.Failure(RoomNoJoinedError())
        } else {
            when (val r = roomSocketService.requestMic(MicOperateReq(roomId, operate.op, index.index, otherUserId))) {
                is Result2.Success -> r
                is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(r.error))
            }
        }
        Logger3.info("tag_room_seat", "operateMic, op:$operate, index:$index, uid:$otherUserId, result:$result")
        // Listeners hear every outcome, failures included, before the caller gets the result.
        listeners.forEach(SeatOperateNotifier(operate, index, otherUserId, result))
        return result
    }

    /**
     * Takes the seat the current user was invited to (the invite dialog was confirmed).
     */
    fun inviteUpMicRightNow(index: Int) {
        // The outcome is not awaited here; it reaches listeners through operateMic's notification.
        launch {
            operateMic(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(index), ProfileModule.getCurrentUid())
        }
    }

    // ---- on-mic applications ----

    override suspend fun fetchMicUsers(): Result2<List<UserInfo?>?> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        // A successful fetch replaces the local queue set as a whole; a response with no data
        // leaves an empty list and an empty set.
        return when (val result = roomHttpService.getMicRequestQueue(roomId)) {
            is Result2.Success -> {
                val users = result.data.data?.map { it.userInfo } ?: emptyList()
                synchronized(micQueueUids) {
                    micQueueUids.clear()
                    users.forEach { micQueueUids.add(it.uid) }
                }
                Result2.Success(users)
            }
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override suspend fun fetchMicApplyList(): Result2<Any> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        // On success the current user is added to the local queue at once, without waiting for the
        // queue push, and the status becomes Applied.
        return when (val result = roomHttpService.addMicRequest(MicUpReq(roomId))) {
            is Result2.Success -> {
                synchronized(micQueueUids) { micQueueUids.add(ProfileModule.getCurrentUid()) }
                setApplyOnMicStatus(ApplyOnMicStatus.Applied)
                result
            }
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override suspend fun cancelMicApply(): Result2<Any> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        // On success the user leaves the local queue and the status returns to NotApplied; on
        // failure both stay as they were.
        return when (val result = roomHttpService.abandonMicRequest(MicUpReq(roomId))) {
            is Result2.Success -> {
                synchronized(micQueueUids) { micQueueUids.remove(ProfileModule.getCurrentUid()) }
                setApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
                result
            }
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override suspend fun agreeMicApply(uid: Long): Result2<Any> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        // The seat index sent is MicIndex.ASSIGN_BY_REMOTE instead of a seat chosen here.
        val request = AgreeOnMicRequest(roomId, MicOperate.MIC_ON.op, MicIndex.ASSIGN_BY_REMOTE.index, uid)
        return when (val result = roomHttpService.agreeMicRequest(request)) {
            is Result2.Success -> {
                synchronized(micQueueUids) { micQueueUids.remove(uid) }
                result
            }
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override suspend fun kickFromMic(uid: Long): Result2<Any> {
        val roomId = currentRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        // Sends the reject request for uid and, on success, drops uid from the local queue.
        return when (val result = roomHttpService.rejectMicRequest(RejectOnMicRequest(roomId, uid))) {
            is Result2.Success -> {
                synchronized(micQueueUids) { micQueueUids.remove(uid) }
                result
            }
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override fun isUserApplyingMic(localUid: Long): Boolean {
        // The current user is answered from their own status, and everyone else from the queue
        // set.
        return if (isSelfUid(localUid)) applyOnMicStatus == ApplyOnMicStatus.Applied else isUserInMicQueue(localUid)
    }

    override fun isUserInMicQueue(localUid: Long): Boolean = synchronized(micQueueUids) { localUid in micQueueUids }

    fun setApplyOnMicStatus(status: ApplyOnMicStatus) {
        // Listeners are notified only when the status really changes.
        if (applyOnMicStatus == status) return
        applyOnMicStatus = status
        listeners.forEach(ApplyOnMicStatusNotifier(status))
    }

    /**
     * The application was handled by an admin; a later seat snapshot settles whether the user is
     * on mic.
     */
    fun updateApplyOnMicStatus(status: ApplyOnMicStatus) {
        // Only an Applied status is replaced; OnMic or NotApplied stay until a seat snapshot
        // changes them.
        if (applyOnMicStatus == ApplyOnMicStatus.Applied) setApplyOnMicStatus(status)
    }

    /**
     * Entering another room while applying for a mic here: asks whether to give the application
     * up. Returns false (and shows nothing) when the user has no pending application.
     */
    override fun showCancelOnMicApplyDialog(enterRoomRes: EnterRoomInfo?, callback: (() -> Unit)?): Boolean {
        // Also returns false, showing nothing, when the top activity is not a FragmentActivity.
        if (applyOnMicStatus != ApplyOnMicStatus.Applied) return false
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return false
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.room_has_apply_on_mic_exit_room_tip))
            .setCancelable(true)
            .setOnConfirm {
                // The cancellation runs in the background; the action below goes ahead without
                // waiting for its result.
                launch { cancelMicApply() }
                showCancelOnMicApplyDialogAction(this, callback, enterRoomRes)
            }
            .show(activity.supportFragmentManager)
        return true
    }

    // ---- mic mode ----

    override fun onMicModeChanged(
        lastMode: RoomMicMode,
        newMode: RoomMicMode,
        lastModeInfos: Map<String, RoomMicModeInfo>?
    ) {
        // Both the change test and the old room type are taken before any field is overwritten;
        // listeners are told only about what actually changed.
        val changed = micMode != lastMode || currentMicMode != newMode
        val oldType = getRoomType()
        // Saves the outgoing MODE entry before modeInfos is replaced.
        lastModeInfo = micModeInfo
        modeInfos = lastModeInfos
        micMode = lastMode
        currentMicMode = newMode
        if (changed) {
            listeners.forEach(MicModeChangedCallback(lastMode, newMode))
        }
        val newType = getRoomType()
        if (newType != oldType) {
            listeners.forEach(RoomTypeChangedCallback(newType))
        }
    }

    override val micModeInfo: RoomMicModeInfo?
        get() = modeInfos?.get(RoomMicMode.MODE)

    override val lastMicModeInfo: RoomMicModeInfo?
        get() = lastModeInfo

    override val micModeInfos: Map<String, RoomMicModeInfo>?
        get() = modeInfos

    // ---- speaking ----

    override fun onLocalAudioVolume(speakingUids: Set<Long>) = onSpeakingUids(speakingUids)

    override fun onRemoteAudioVolume(speakingUids: Set<Long>) = onSpeakingUids(speakingUids)

    /**
     * The media service reports who speaks; only users on a valid, occupied, unlocked and unmuted
     * seat count, and the speaking filters may hide the current user or the others.
     */
    private fun onSpeakingUids(speakingUids: Set<Long>) {
        post(Runnable {
            val selfFilter = SelfSpeakingFilter(this)
            val otherFilter = OtherSpeakingFilter(this)
            val seatFilter = UsersSpeakingSeatFilter()
            val mapper = UsersSpeakingSeatInfoMapper(this)
            // Uids pass the two speaking filters and must hold a seat; they are then mapped to
            // their seats and the seat filter is applied. associateBy keeps one seat per index.
            val nowSpeaking = speakingUids.filter { selfFilter(it) && otherFilter(it) && isOnMic(it) }
                .map(mapper).filter(seatFilter).associateBy { it.micIndex }
            val changed = ArrayList<MemberSpeaking>()
            synchronized(speakingIndexes) {
                // For example, with {1, 3} held and {3, 5} now: seat 1 is reported stopped, seat 5
                // started, and seat 3 gives no event.
                speakingIndexes.filter { it !in nowSpeaking }.forEach {
                    changed.add(MemberSpeaking(it, seats[it]?.micUid ?: 0L, false))
                }
                nowSpeaking.forEach { (index, seat) ->
                    if (index !in speakingIndexes) changed.add(MemberSpeaking(index, seat.micUid, true))
                }
                speakingIndexes.clear()
                speakingIndexes.addAll(nowSpeaking.keys)
            }
            if (changed.isNotEmpty()) listeners.forEach(HandleJaldeVikSpeakingCallback(changed))
        })
    }

    override fun resetMicState() {
        // Every seat still marked as speaking is reported stopped, through the recover notifier;
        // seats and queue are left as they are.
        post(Runnable {
            val changed = synchronized(speakingIndexes) {
                speakingIndexes.map { MemberSpeaking(it, seats[it]?.micUid ?: 0L, false) }.also { speakingIndexes.clear() }
            }
            if (changed.isNotEmpty()) listeners.forEach(RecoverJaldeVikSpeakingNotifier(changed))
        })
    }

    override fun clearMicState() {
        // Runs on the caller's thread without posting and tells no listener; onRoomLeave sends the
        // one notification that follows.
        micVersion = 0L
        seats = emptyMap()
        uidSeats = emptyMap()
        synchronized(speakingIndexes) { speakingIndexes.clear() }
        synchronized(micQueueUids) { micQueueUids.clear() }
        modeInfos = null
        lastModeInfo = null
        micMode = RoomMicMode.ROOM_MIC_NORMAL
        currentMicMode = RoomMicMode.ROOM_MIC_8_LAYOUT
        currentMicIndex = null
        micOnTime = 0L
        applyOnMicStatus = ApplyOnMicStatus.NotApplied
    }

    // ---- pushes ----

    private val micSeatsPush = object : TypedMessage<MicSeatsNotify>() {
        override fun getMessageType(): String = "MIC_PUSH"

        // Pushes for any room other than the joined one are ignored.
        override fun isValid(data: MicSeatsNotify): Boolean = data.roomId == currentRoomId()

        override fun dispatch(data: MicSeatsNotify) {
            // isAddTime true means the push must be strictly newer than the seats held; the
            // current user's seat always goes to listeners.
            handleMicSeatsInfo(ProfileModule.getCurrentUid(), data.micSeatsInfo, data.micUserInfo, true, true)
            // Mode is applied only if the push carries one. An unknown mode id falls back to
            // ROOM_MIC_NORMAL, and a missing or unknown layout keeps the one held.
            data.micSeatsInfo.micModeInfo.getMicMode()?.let { mode ->
                val layout = data.micSeatsInfo.micModeInfo[RoomMicMode.LAYOUT]
                onMicModeChanged(
                    RoomMicMode.findModeById(mode.micMode) ?: RoomMicMode.ROOM_MIC_NORMAL,
                    layout?.let { RoomMicMode.findLayoutById(it.micMode) } ?: currentMicMode,
                    data.micSeatsInfo.micModeInfo
                )
            }
        }
    }

    /** An admin invited the current user to a seat: the seat index goes to the listeners. */
    private val inviteNotify = object : TypedMessage<JaldeVikInviteNotify>() {
        override fun getMessageType(): String = RoomPush.MIC_INVITE.uri

        override fun isValid(data: JaldeVikInviteNotify): Boolean {
            // Only invites of the INVITE type pass, and only if the current user is the single
            // invitee or appears in the invitee list.
            return data.roomId == currentRoomId() && data.getNotifyType() == SeatInviteNotifyType.INVITE.type &&
                (isSelfUid(data.getInvitedUid()) || data.getInvitedUids().any { isSelfUid(it) })
        }

        override fun dispatch(data: JaldeVikInviteNotify) {
            val activity = AppUtil.getTopActivity() as? AppCompatActivity
            // An immediate invite is acted on at once on the UI thread. Without an
            // AppCompatActivity on top, it reaches listeners like any other invite.
            if (data.isUpMicRightNow() && activity != null) {
                activity.runOnUiThread(Runnable { InviteUpMicRightNowAction(activity, this@WPSeatController, data).invoke() })
            } else {
                listeners.forEach(JaldeVikInviteCallback(data))
            }
        }
    }

    /** The current user was taken off a seat. */
    private val kickNotify = object : TypedMessage<JaldeVikListenNotify>() {
        override fun getMessageType(): String = RoomPush.MIC_KICK.uri

        // Only kicks of the current user in this room pass.
        override fun isValid(data: JaldeVikListenNotify): Boolean = data.roomId == currentRoomId() && isSelfUid(data.uid)

        override fun dispatch(data: JaldeVikListenNotify) {
            listeners.forEach(JaldeVikListenCallback(data))
        }
    }

    /** The on-mic application queue changed (someone applied, cancelled, or was handled). */
    private val queueNotify = object : TypedMessage<UpMicRequestQueueChangedNotify>() {
        override fun getMessageType(): String = RoomPush.MIC_REQUEST_QUEUE_CHANGED.uri

        override fun isValid(data: UpMicRequestQueueChangedNotify): Boolean = data.roomId == currentRoomId()

        override fun dispatch(data: UpMicRequestQueueChangedNotify) {
            synchronized(micQueueUids) {
                // An Apply adds the uid; every other request type removes it.
                if (data.requestType == UpMicRequestType.Apply.type) micQueueUids.add(data.requestUid)
                else micQueueUids.remove(data.requestUid)
            }
            if (isSelfUid(data.requestUid) && data.requestType == UpMicRequestType.Cancelled.type) {
                UpdateApplyOnMicHandledAction(this@WPSeatController).invoke()
            }
            listeners.forEach(UpMicRequestQueueChangedNotifier(data))
        }
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        super.onRoomIn(flowStateInfo)
        // Subscribed on room entry and removed in onRoomLeave, so no push is handled while outside
        // a room.
        App.instance.networkService.subscribeNotify(micSeatsPush)
        App.instance.networkService.subscribeNotify(inviteNotify)
        App.instance.networkService.subscribeNotify(kickNotify)
        App.instance.networkService.subscribeNotify(queueNotify)
        roomContext.media.addEventListener(this)
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        super.onRoomLeave(flowStateInfo)
        App.instance.networkService.unsubscribeNotify(micSeatsPush)
        App.instance.networkService.unsubscribeNotify(inviteNotify)
        App.instance.networkService.unsubscribeNotify(kickNotify)
        App.instance.networkService.unsubscribeNotify(queueNotify)
        roomContext.media.removeEventListener(this)
        // Read before clearMicState nulls currentMicIndex. A user who was seated then gets one
        // null-seat notification, and a user who was off mic gets none.
        val hadSeat = currentMicIndex != null
        clearMicState()
        if (hadSeat) listeners.forEach(SelfJaldeVikChangedCallback(null))
    }

    override fun onChannelLeave(flowStateInfo: FlowStateInfo) {
        super.onChannelLeave(flowStateInfo)
        // Leaving only the channel ends the speaking marks but keeps seats, queue and mode.
        resetMicState()
    }
}
