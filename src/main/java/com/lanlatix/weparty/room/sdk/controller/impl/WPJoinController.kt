/*
 * Runs the join and leave flow of a room and its media channel for one RoomContext, holding the
 * room state, the channel state and the joined room's info. Room joins, leaves and info updates
 * run inside this controller's coroutine context, mostly as task objects. Channel joins are
 * launched as coroutines whose channel name is the room id as a string, so room info must be set
 * before a channel can be joined. Pending and joined channel names plus a shared callback list let
 * concurrent channel requests share one attempt, and a failed attempt posts a retry after ten
 * seconds. Server broadcasts are split by uri and forwarded to listeners subscribed per message
 * type.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import android.os.SystemClock
import androidx.annotation.CallSuper
import com.lanlatix.frame.base.CommonDataNullError
import app.common.data.ServerError
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.debug.DebugPrefs
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.data.RoomNoInRoomError
import com.lanlatix.weparty.room.stat.RoomDurationReporter
import com.google.gson.reflect.TypeToken
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.log.Logger3 as Logger
import app.room.api.RoomHttpApi
import app.room.api.RoomSocketApi
import room.context.RoomContext
import app.room.listener3.BaseRoomListener
import app.room.listener3.RoomMessageCallback
import app.room.listener3.RoomChannelListener
import room.error.RoomErrorMapper
import roomdata.FlowStateInfo
import roomdata.JoinRoomReq
import roomdata.LeaveRoomReq
import room.listener.RoomChangeListener
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.NotifyMessage
import app.room.notify.RtcChangedNotify
import app.room.notify.getMicLayout
import app.room.notify.getMicMode
import app.room.api2.GhostCheckConfig
import app.room.api2.JoinRoomRes
import app.room.api2.SocketLevelRoomReq
import app.room.api2.RoomInfoUpdateNotify
import app.room.api2.SocketJoinRoomReq
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.room.api2.JoinRoomReq as JoinRoomReqHttp

/**
 * Subclasses can hook state updates by overriding the open setters (room info, room type, join
 * response, pending room, joining flag) and the two notify methods.
 */
open class WPJoinController(
    ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<RoomChangeListener>(ctx, serialHandler), RoomChannelListener<RoomChangeListener> {

    open val roomContext: RoomContext = ctx

    /**
     * Starts at ROOM_LEAVE and is only changed through setRoomState, which also reports the
     * transition.
     */
    private var roomState: RoomState = RoomState.ROOM_LEAVE
    /**
     * Written only through setChannelState, so every change is reported to the lifecycle
     * components.
     */
    private var channelState: ChannelState = ChannelState.CHANNEL_LEAVE

    /**
     * A non-null value is what counts as being in the room: isInRoom, getRoomId and getRoomIdFlow
     * all read it, and joinChannel takes its channel name from its roomId.
     */
    private var roomInfo: WPRoomInfo? = null
    internal var roomType: RoomType? = null
    private var password: String? = null
    internal var joinRoomRes: JoinRoomRes? = null
    /**
     * Channel name of a join still in flight; cleared once the media join returns or the token
     * step fails.
     */
    private var pendingChannel: String? = null
    /**
     * Set only after the media join succeeds and cleared by leaveChannel; isChannelConnected is
     * true exactly while it is non-null.
     */
    private var joinedChannel: String? = null
    /**
     * Set through setJoiningChannel, cleared by breakInvisibleJoin on success and by
     * clearRoomInfo.
     */
    internal var invisibleJoin = false

    /**
     * Only stored and returned by its accessors; joinChannel builds its channel name from the room
     * id instead.
     */
    private var channelName: String? = null

    /** Where the current room was joined from (JoinRoomReq.from, a JoinRoomFrom value). */
    var joinFrom: String? = null
        private set

    /** The room joined (HTTP and socket), and the room being joined. */
    internal var joinedRoomId: Long? = null
    /**
     * Returned by getJoiningRoomId.
     */
    internal var joiningRoomId: Long? = null

    /**
     * Lets isInOrPendingRoom report true before any room info is set.
     */
    private var pendingRoomId: Long? = null

    /**
     * Guards rejoinRoom against overlapping calls; reset by onRoomLeave or by setRejoining.
     */
    @Volatile
    private var rejoining = false

    /**
     * 上次重新进房的时间
     */
    @Volatile
    private var lastRejoinTime: Long = 0


    // Channel Callback
    private val channelCallbacks = SyncList<RoomMessageCallback>()
    /**
     * Created once, so the instance posted by scheduleRejoinChannel is the same one
     * removeCallbacks later finds.
     */
    private val rejoinChannelRunnable by lazy {
        Runnable {
            Logger.info("tag_room_flow", "rejoinChannelRunnable, roomId:${getRoomId()}")
            joinChannel(JoinChannelReason.REJOIN_RUNNABLE)
        }
    }

    /**
     * Created from the app's network service on first use; breakInvisibleJoin, socketJoinRoom and
     * singleLeaveRoom send through it.
     */
    val roomSocketService by lazy { App.instance.networkService.create(RoomSocketApi::class.java) }
    private val roomHttpService by lazy { App.instance.networkService.create(RoomHttpApi::class.java) }
    /**
     * Maps a message type to its subscribers; subscribe and unsubscribe change it under a lock on
     * the map itself, and notifyRoomNotify looks it up under the same lock.
     */
    private val roomNotifyListeners = ConcurrentHashMap<String, SyncList<TypedMessage<Any>>>()

    override fun onInit() {
        super.onInit()
    }

    @CallSuper
    override fun onRelease() {
        super.onRelease()
        // Leaves through a launched coroutine; leaveRoom returns at once when no room info is set.
        launch { leaveRoom(LeaveRoomReason.LOGOUT) }
    }

    /**
     * Checks room info only, so this can be true while the media channel is not connected.
     */
    override fun isInRoom(): Boolean {
        return getRoomInfo() != null
    }


    /**
     * The old state is captured before it is overwritten so listeners get both ends; equal from
     * and to states are still reported.
     */
    private fun setChannelState(state: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger.info("tag_room_flow", "changeChanelState, currState:$channelState, toState:$state, flowStateInfo:$flowStateInfo")
        val fromState = channelState
        channelState = state
        notifyChannelStateChanged(fromState, state, flowStateInfo)
    }

    /**
     * Internal so the task classes can drive room state; like setChannelState it reports even when
     * the state does not change.
     */
    internal fun setRoomState(state: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.info("tag_room_flow", "changeRoomState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo")
        val fromState = roomState
        roomState = state
        notifyRoomStateChanged(fromState, state, flowStateInfo)
    }


    /**
     * 读取幽灵检测配置
     */
    private fun getGhostCheckConfig(): GhostCheckConfig? {
        // Only the first entry of the global config list is parsed; a missing list gives null.
        val config = globalConfigManager.getGlobalConfig(GlobalConfigType.GLOBAL_GHOST_CHECK_CONFIG)?.getOrNull(0)
        var ghostCheckConfig: GhostCheckConfig? = null
        // A parse failure is logged and yields null, which leaves only the debug switch able to
        // enable the ghost check in joinChannel.
        try {
            ghostCheckConfig = gson.fromJson<GhostCheckConfig>(config, object : TypeToken<GhostCheckConfig>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
        }
        return ghostCheckConfig
    }

    override fun getRoomId(): Long? {
        val info = getRoomInfo() ?: return null
        return info.roomId
    }

    override fun getRoomInfo(): WPRoomInfo? {
        return roomInfo
    }

    override fun getRoomState(): RoomState {
        return roomState
    }

    /**
     * The overlap check comes first, so a second call during a rejoin fails with RoomJoiningError
     * even when it is also too soon. Times use elapsedRealtime in milliseconds: a rejoin at 100000
     * followed by a call at 110000 differs by 10000, which is at most 15000, so it fails as too
     * often; a call at 116000 differs by 16000 and proceeds.
     */
    override suspend fun rejoinRoom(): Result2<Any> {
        if (rejoining) return Result2.Failure(RoomJoiningError())
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= 15000L) return Result2.Failure(RoomRejoiningTooOftenError())
        // Both values are set before the task suspends, so any call made during the task is
        // refused by the checks above.
        rejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        // The task joins the last room again with the reconnect flag and clears the rejoin flag.
        @Suppress("UNCHECKED_CAST")
        val result = RejoinRoomTask(this).execute() as Result2<Any>
        Logger.infoResult("tag_room_flow", "rejoinRoom, roomId:${getRoomId()}", result)
        return result
    }

    fun getJoiningRoomId(): Long? = joiningRoomId

    /**
     * Lets code outside this class reset the overlap guard.
     */
    fun setRejoining(rejoining: Boolean) {
        this.rejoining = rejoining
    }

    fun setLastRejoinTime(time: Long) {
        lastRejoinTime = time
    }

    /**
     * Yields the current room id, or RoomNoJoinedError when no room info is set.
     */
    fun fetchLastRoomId(): Result2<Long> = getRoomIdFlow()

    fun getChannelName(): String? = channelName

    fun setChannelName(name: String?) {
        channelName = name
    }

    fun getRoomPassword(): String? = password

    fun setRoomPassword(password: String?) {
        this.password = password
    }

    /**
     * Asks the HTTP service for a token for the RTC type's numeric value; a successful response
     * whose body data is null becomes CommonDataNullError.
     */
    override suspend fun getChannelToken(channel: String, type: RtcType): Result2<String> {
        val result = roomHttpService.getRtcToken(channel, type.type)
        return when (result) {
            is Result2.Success -> {
                val token = result.data.data
                if (token == null) Result2.Failure(CommonDataNullError())
                else Result2.Success(token.token)
            }

            is Result2.Failure -> result
        }
    }

    /**
     * Fetches a token for the current RTC type, then checks the room again because the room can
     * change while the request suspends. For example, a token for channel "123" after the room has
     * become 456 gives RoomJoinedChangedError even though the token request succeeded; with no
     * room at all, RoomNoJoinedError is returned.
     */
    private suspend fun getChannelToken(channel: String): Result2<String> {
        return withContext(this.coroutineContext) {
            val result = getChannelToken(channel, roomContext.media.getRtcType())
            val roomIdNow = getRoomIdFlow()
            if (roomIdNow is Result2.Failure) return@withContext roomIdNow
            val roomId = (roomIdNow as Result2.Success<Long>).data
            if (channel != roomId.toString()) Result2.Failure(RoomJoinedChangedError()) else result
        }
    }

    /**
     * The room is joined over HTTP and its info fetched at the same time (joinRoomBody); the room
     * info must be set before joinChannel, because the channel is derived from getRoomId().
     */
    override suspend fun joinRoom(req: JoinRoomReq): Result2<Any> {
        // The channel join is launched, not awaited, so joinRoom returns once the room part is
        // done; joinFrom and the channel join happen only on success.
        val result = withContext(this.coroutineContext) {
            @Suppress("UNCHECKED_CAST")
            val joinResult = joinRoomBody(this, req) as Result2<Any>
            if (joinResult is Result2.Success) {
                joinFrom = req.from
                joinChannel(JoinChannelReason.INITIATIVE)
            }
            joinResult
        }
        Logger.infoResult("tag_room_flow", "joinRoom, req:$req", result)
        return result
    }

    /**
     * Runs the leave task in the controller's coroutine context, like the other room tasks.
     */
    override suspend fun tryLeaveRoom(req: LeaveRoomReq, toLeaving: Boolean) {
        Logger.info("tag_room_flow", "tryLeaveRoom, req:$req")
        withContext(this.coroutineContext) {
            TryLeaveRoomTask(this@WPJoinController, req, toLeaving).execute()
        }
    }

    /**
     * Does nothing when no room info is set; otherwise leaves the current room with the given
     * reason.
     */
    override suspend fun leaveRoom(reason: LeaveRoomReason, toLeaving: Boolean) {
        val roomId = getRoomId() ?: return
        tryLeaveRoom(LeaveRoomReq(roomId, reason), toLeaving)
    }

    open fun setJoinRoomRes(joinRoomRes: JoinRoomRes?) {
        this.joinRoomRes = joinRoomRes
    }

    /**
     * Resets through the open setters so subclass overrides see the reset; channel state,
     * pendingRoomId, channelName and the rejoin guard are left unchanged.
     */
    fun clearRoomInfo() {
        setRoomInfo(null)
        setRoomType(null)
        password = null
        setJoinRoomRes(null)
        joinedRoomId = null
        invisibleJoin = false
        joinFrom = null
    }

    /**
     * Keeps joinedRoomId in step with the room info, including null on clear.
     */
    open fun setRoomInfo(roomInfo: WPRoomInfo?) {
        this.roomInfo = roomInfo
        joinedRoomId = roomInfo?.roomId
    }

    open fun setRoomType(roomType: RoomType?) {
        this.roomType = roomType
    }

    /**
     * The retry is cancelled first so a scheduled rejoin cannot reconnect after this leave. Room
     * id 0 stands in when no room is set and is used only for the log and flow info. CHANNEL_LEAVE
     * is reported even if no channel was joined.
     */
    override suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any> {
        val currentRoomId = getRoomId() ?: 0L
        Logger.info("tag_room_flow", "leaveChannel, reason:$reason, roomId:$currentRoomId")
        cancelRejoinChannel()
        roomContext.roomService.seatController.resetMicState()
        joinedChannel = null
        val flowStateInfo = FlowStateInfo(currentRoomId).apply {
            this.reason = reason.reason
        }
        setChannelState(ChannelState.CHANNEL_LEAVE, flowStateInfo)
        return roomContext.media.leaveChannel()
    }

    override suspend fun tryLeaveChannel(reason: LeaveChannelReason) {
        // Runs the leave-channel task in the controller's coroutine context.
        withContext(this.coroutineContext) { TryLeaveChannelTask(this@WPJoinController, reason).execute() }
    }

    /**
     * Applies the room info update through a task in the controller's coroutine context.
     */
    override suspend fun updateJoinedRoomInfo(roomInfo: RoomInfoUpdateNotify) {
        withContext(this.coroutineContext) {
            UpdateJoinedRoomInfoTask(this@WPJoinController, roomInfo).execute()
        }
    }

    open fun getPendingRoomId(): Long? {
        return pendingRoomId
    }

    open fun setPendingRoomId(roomId: Long?) {
        this.pendingRoomId = roomId
    }

    /**
     * True as soon as a pending room id is set, even before room info exists.
     */
    override fun isInOrPendingRoom(): Boolean {
        return getPendingRoomId() != null || getRoomInfo() != null
    }

    /**
     * Same as the room id, because joinChannel names the channel after the room id.
     */
    override fun getChannelId(): Long? {
        return getRoomId()
    }

    /**
     * True while the current user is in the room invisibly (joined without being shown), until
     * breakInvisibleJoin.
     */
    override fun isJoiningChannel(): Boolean {
        return invisibleJoin
    }

    override fun isChannelConnected(): Boolean {
        return joinedChannel != null
    }

    /**
     * The callback can still be called after the coroutine was cancelled. The resumed flag and
     * the isActive check
     * make sure the continuation is resumed once at most, and never after it was cancelled.
     */
    override suspend fun awaitJoinChannel(reason: JoinChannelReason): Result2<Any> =
        suspendCancellableCoroutine { continuation ->
            joinChannel(reason, null, object : RoomMessageCallback {
                private var resumed = false

                // A failure report carries the server error straight into the result.
                override fun onMessage(localMsgId: String, serverError: ServerError) {
                    if (continuation.isActive && !resumed) {
                        resumed = true
                        continuation.resume(Result2.Failure(serverError))
                    }
                }

                // joinChannel reports success through onMessageRemoved, for example when the
                // channel was already joined.
                override fun onMessageRemoved(localMsgId: String) {
                    if (continuation.isActive && !resumed) {
                        resumed = true
                        continuation.resume(Result2.Success(Any()))
                    }
                }
            })
        }

    /**
     * Resends the socket join for the current room and password with breakInvisibleJoin set;
     * without room info it fails with RoomNoInRoomError, and a server failure goes through
     * RoomErrorMapper.
     */
    override suspend fun breakInvisibleJoin(): Result2<Any> {
        val info = getRoomInfo() ?: return Result2.Failure(RoomNoInRoomError())
        val result = roomSocketService.joinRoom(SocketJoinRoomReq(info.roomId, password, breakInvisibleJoin = true))
        return when (result) {
            is Result2.Success -> {
                setJoiningChannel(false)
                Result2.Success(result.data)
            }

            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    /**
     * Returns at once and reports the outcome only through the callback. Checks run in order: no
     * room, same channel already joined, another channel joined (left), same channel pending
     * (callback queued), another channel pending (left), then a new attempt. For room 123 already
     * joined as "123", the callback gets onMessageRemoved("123") without touching the media layer.
     */
    override fun joinChannel(
        reason: JoinChannelReason,
        channelToken: String?,
        callback: RoomMessageCallback?
    ) {
        launch {
            val roomIdFlow = getRoomIdFlow()
            if (roomIdFlow is Result2.Failure) {
                // No message id exists at this point, so an empty one is passed along with the
                // RoomNoJoinedError.
                callback?.onMessage("", roomIdFlow.error)
                return@launch
            }
            val roomId = (roomIdFlow as Result2.Success<Long>).data
            val channel = roomId.toString()

            // 已经加入此房间的频道,返回成功
            if (joinedChannel != null && joinedChannel == channel) {
                callback?.onMessageRemoved(channel)
                return@launch
            }

            // 已经加入其他房间的频道,离开频道
            if (joinedChannel != null && joinedChannel != channel) {
                // After leaving the other room's channel the flow goes on to the pending checks,
                // not straight to a new join.
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }

            // 此房间的频道正在加入中,添加回调
            if (pendingChannel != null && pendingChannel == channel) {
                // The callback waits for the attempt already in flight; addIfAbsent keeps one
                // entry per callback, so it is notified only once.
                callback?.let { channelCallbacks.addIfAbsent(it) }
                return@launch
            }

            // 其他房间的频道正在加入中,离开频道
            if (pendingChannel != null && pendingChannel != channel) {
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }

            // 添加回调,标记即将加入
            callback?.let { channelCallbacks.addIfAbsent(it) }
            pendingChannel = channel
            // Measured from before the token step, so the duration reported to the request sender
            // includes the token fetch.
            val startMillis = SystemClock.elapsedRealtime()
            val token =
                if (channelToken.isNullOrEmpty()) {
                    val tokenResult = getChannelToken(channel)
                    val roomIdNow = getRoomId()
                    if (roomIdNow == null || roomId != roomIdNow) Result2.Failure(RoomJoinedChangedError())
                    else tokenResult
                } else Result2.Success(channelToken)
            // A token failure clears the pending mark so the next call can start over. It also
            // schedules a retry, fails every waiting callback and removes them.
            if (token is Result2.Failure) {
                pendingChannel = null
                cancelRejoinChannel()
                scheduleRejoinChannel()
                val tokenRlt = Ref.ObjectRef<Result2<String>>().apply { element = token }
                channelCallbacks.forEach(JoinChannelTokenFailedNotifier(channel, tokenRlt))
                channelCallbacks.forEach { channelCallbacks.remove(it) }
                Logger.infoResult("tag_room_flow", "joinChannel getToken error, roomId:$roomId", token)
                // The failure is reported with channel, room id (0 when none), elapsed
                // milliseconds and the token result.
                roomContext.session.getRequestSender().send(
                    channel,
                    getRoomId() ?: 0L,
                    SystemClock.elapsedRealtime() - startMillis,
                    token
                )
                return@launch
            }

            Logger.info("tag_room_flow", "joinChannel start, roomId:$roomId")
            roomContext.media.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            val ghostCheckConfig = getGhostCheckConfig()
            // Enabled when the config says the version is supported, or, outside overseas builds,
            // when the debug preference is on.
            val isEnableGhostCheck = ghostCheckConfig?.isVersionSupported() == true || (!AppBaseHolder.isOverseas && DebugPrefs.enableGhostCheck)
            // A joined channel without the ghost check lets the mic bypass it.
            val result =
                roomContext.media.joinChannel(
                    channel,
                    (token as Result2.Success<String>).data,
                    roomContext.session.getRoomId(),
                    false,
                    !isEnableGhostCheck
                )
            // Cleared before callbacks run, whatever the result, so a callback that calls
            // joinChannel again starts a fresh attempt.
            pendingChannel = null
            if (result is Result2.Success) {
                joinedChannel = channel
                // A success cancels any retry posted by an earlier failure.
                cancelRejoinChannel()
                val flowStateInfo = FlowStateInfo(roomId).apply {
                    this.reason = reason.reason
                }
                setChannelState(ChannelState.CHANNEL_IN, flowStateInfo)
                channelCallbacks.forEach(JoinChannelSucceededNotifier(channel))
            } else if (result is Result2.Failure) {
                cancelRejoinChannel()
                // Cancel then schedule keeps one retry pending; it fires after 10000 ms and calls
                // joinChannel with only a reason.
                scheduleRejoinChannel()
                channelCallbacks.forEach(JoinChannelFailedNotifier(channel, result))
            }
            // Callbacks are removed after being notified, so each one hears about a single
            // attempt.
            channelCallbacks.forEach { channelCallbacks.remove(it) }
            Logger.infoResult("tag_room_flow", "joinChannel, roomId:$roomId", result)
            roomContext.session.getRequestSender().send(
                channel,
                getRoomId() ?: 0L,
                SystemClock.elapsedRealtime() - startMillis,
                result
            )
        }
    }

    @CallSuper
    override fun onChannelIn(flowStateInfo: FlowStateInfo) {
        super.onChannelIn(flowStateInfo)
        // Switches the system volume type to MEDIA after the base class handles the channel-in
        // event.
        roomContext.media.setSystemVolumeType(SystemVolumeType.MEDIA)
    }

    /**
     * Removes the pending retry, if any, from the handler queue.
     */
    private fun cancelRejoinChannel() {
        removeCallbacks(rejoinChannelRunnable)
    }

    private fun scheduleRejoinChannel() {
        // 10 * 1000 gives a 10000 ms delay.
        postDelayed(rejoinChannelRunnable, 10 * 1000L)
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // Forwards channel transitions to this controller's listeners after the base handling.
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
        listeners.forEach(ChannelStateChangedAction(fromState, toState, flowStateInfo))
    }

    open fun notifyChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // Open so subclasses can add to the report; every lifecycle component of the room service
        // gets the transition.
        Logger.info("tag_room_flow", "notifyChannelStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo")
        roomContext.roomService.lifecycleComponents.forEach { listener -> listener.onChannelStateChanged(fromState, toState, flowStateInfo) }
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        // Forwards room transitions to this controller's listeners after the base handling.
        listeners.forEach(RoomStateChangedAction(fromState, toState, flowStateInfo))
    }

    open fun notifyRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        Logger.info("tag_room_flow", "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo")
        // Open so subclasses can add to the report; every lifecycle component gets the room
        // transition.
        roomContext.roomService.lifecycleComponents.forEach { listener -> listener.onRoomStateChanged(fromState, toState, flowStateInfo) }
    }

    /**
     * Undoes onRoomIn: removes the broadcast listener and the RTC subscription, releases media,
     * and resets the rejoin guard. lastRejoinTime 0 means the next rejoin is not throttled once
     * elapsedRealtime exceeds 15000. Only owners report a duration change, with 0.
     */
    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        rejoining = false
        lastRejoinTime = 0
        App.instance.networkService.removeListener(globalCalveTorListener)
        roomContext.media.release()
        unsubscribeRoomNotify(rtcChangedNotifyListener)
        if (flowStateInfo.isRoomOwner) {
            RoomDurationReporter.roomChange(0)
        }
        RoomModule.refreshRoomState()
    }

    /**
     * Registers for global broadcasts and subscribes the RTC listener; the owner check passes the
     * session's getRoomId result to memberController, and owners report the new room id.
     */
    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.addListener(globalCalveTorListener)
        subscribeRoomNotify(rtcChangedNotifyListener)
        if (roomContext.roomService.memberController.isRoomOwner(roomContext.session.getRoomId())) {
            RoomDurationReporter.roomChange(flowStateInfo.roomId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : NotifyMessage> subscribeRoomNotify(l: TypedMessage<T>) {
        synchronized(roomNotifyListeners) {
            // An empty message type is logged and ignored; the list for a type is created on its
            // first subscriber.
            if (l.getMessageType().isEmpty()) Logger.warn("tag_room_notify", "subscribeRoomNotify, notify uri is empty")
            else {
                var notify = roomNotifyListeners[l.getMessageType()]
                if (notify == null) {
                    notify = SyncList()
                    roomNotifyListeners[l.getMessageType()] = notify
                }
                // The cast drops the type parameter so one map can hold listeners of every notify
                // type; addIfAbsent makes repeat subscribes harmless.
                notify.addIfAbsent(l as TypedMessage<Any>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : NotifyMessage> unsubscribeRoomNotify(l: TypedMessage<T>) {
        synchronized(roomNotifyListeners) {
            if (l.getMessageType().isEmpty()) Logger.warn("tag_room_notify", "unSubscribeRoomNotify, notify uri is empty")
            else roomNotifyListeners[l.getMessageType()]?.remove(l as TypedMessage<Any>)
        }

    }

    private fun notifyRoomNotify(uri: String, notify: NotifyMessage?) {
        // Null payloads are dropped; the list is looked up under the lock but iterated outside it.
        if (notify == null) return
        val listeners = synchronized(roomNotifyListeners) { roomNotifyListeners[uri] } ?: return
        listeners.forEach(NotifyRoomNotifyAction(notify))
    }


    private fun handleRoomNotify(broadcast: GlobalCalveTorNotify) {
        val uri = broadcast.broadcastUri
        // The uri picks which payload field to forward and is also the subscription key; uris not
        // listed here are dropped.
        when (uri) {
            RoomNotifyType.RTC_CHANGED_NOTIFY.uri -> notifyRoomNotify(uri, broadcast.rtcChangedNotify)
            RoomNotifyType.FAMILY_TOP_ROOM.uri -> notifyRoomNotify(uri, broadcast.familyTopRoomNotify)
            RoomNotifyType.FLAG_RAISING.uri -> notifyRoomNotify(uri, broadcast.dalsaFenNotify)
            RoomNotifyType.WORLD_BROADCAST_NOTIFY.uri -> notifyRoomNotify(uri, broadcast.worldBroadcast)
            RoomNotifyType.GIFT_LOTTERY_REWARD_NOTIFY.uri -> notifyRoomNotify(uri, broadcast.giftLotteryRewardNotify)
        }
    }

    internal fun handleRoomGameUpdate(joinRoomRes: JoinRoomRes) {
        // Hands the game info from the join response's mic info to the room game controller
        // together with that mic info.
        roomContext.roomService.roomGameController.updateGameInfo(
            joinRoomRes.roomMicInfo?.roomGameInfo,
            joinRoomRes.roomMicInfo
        )
    }

    internal fun handleLuckyGameUpdate(joinRoomRes: JoinRoomRes) {
        // Passes the lucky game info of the current mic mode, or null, to the lucky game
        // controller with the mic info.
        roomContext.roomService.luckyGameController.updateLuckyGame(
            joinRoomRes.micModeInfo.getMicMode()?.luckyGameInfo,
            joinRoomRes.roomMicInfo
        )
    }

    /**
     * Added to the network service in onRoomIn and removed in onRoomLeave, so broadcasts are
     * handled only while in a room.
     */
    private val globalCalveTorListener = object : TypedMessage<GlobalCalveTorNotify>() {

        override fun getMessageType(): String = "GLOBAL_ROOM_BROADCAST"

        override fun dispatch(msgBean: GlobalCalveTorNotify) {
            handleRoomNotify(msgBean)
        }
    }

    /**
     * Subscribed through subscribeRoomNotify in onRoomIn and unsubscribed in onRoomLeave.
     */
    private val rtcChangedNotifyListener = object : TypedMessage<RtcChangedNotify>() {

        override fun getMessageType(): String = "RTC_CHANGED_NOTIFY"

        override fun dispatch(msgBean: RtcChangedNotify) {
            handleRtcChangedNotify(msgBean)
        }
    }

    /**
     * Null room id is a no-op. Ownership is read before clearRoomInfo wipes the info; then the
     * channel is left, info cleared, the socket leave sent with its result ignored, and ROOM_LEAVE
     * reported last, so listeners see cleared info.
     */
    internal suspend fun leaveLastRoom(lastRoomId: Long?, reason: LeaveRoomReason, toLeaving: Boolean) {
        val roomId = lastRoomId ?: return
        val isRoomOwner = getRoomInfo()?.let { it.ownerUid == roomContext.session.getRoomId() } ?: false
        val flowStateInfo = FlowStateInfo().apply {
            this.roomId = roomId
            this.reason = reason.reason
            leaveUI = toLeaving
            this.isRoomOwner = isRoomOwner
        }
        leaveChannel(LeaveChannelReason.INITIATIVE)
        clearRoomInfo()
        singleLeaveRoom(roomId)
        setRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    private suspend fun singleLeaveRoom(lastRoomId: Long): Result2<Any> {
        // On success the response body is dropped and only success is returned; a failure is
        // passed through unmapped.
        val result = roomSocketService.leaveRoom(SocketLevelRoomReq(lastRoomId))
        return when (result) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> result
        }
    }

    /**
     * The HTTP join (room/join). A failure is mapped to its room error, which carries the
     * requested room id as its data.
     */
    internal suspend fun httpJoinRoom(joinReq: JoinRoomReq): Result2<JoinRoomRes> {
        // Only room id, password and the reconnect flag are sent.
        val req = JoinRoomReqHttp(joinReq.roomId, joinReq.password, joinReq.reconnectJoinRoom)
        val result = roomHttpService.joinRoom(req)
        return when (result) {
            is Result2.Success -> {
                Result2.Success(result.data.data!!)
            }

            is Result2.Failure -> {
                val error = RoomErrorMapper.mapServerError(result.error)
                error.data = joinReq.roomId
                Result2.Failure(error)
            }
        }
    }

    /**
     * Same request fields and error mapping as httpJoinRoom, sent over the socket; a failure's
     * error data is the requested room id.
     */
    internal suspend fun socketJoinRoom(joinReq: JoinRoomReq): Result2<JoinRoomRes> {
        val req = SocketJoinRoomReq(joinReq.roomId, joinReq.password, joinReq.reconnectJoinRoom)
        val result = roomSocketService.joinRoom(req)
        return when (result) {
            is Result2.Success -> {
                Result2.Success(result.data.data!!)
            }

            is Result2.Failure -> {
                val error = RoomErrorMapper.mapServerError(result.error)
                error.data = joinReq.roomId
                Result2.Failure(error)
            }
        }
    }


    /**
     * Gives RoomNoJoinedError instead of null when no room info is set.
     */
    override fun getRoomIdFlow(): Result2<Long> {
        val info = getRoomInfo() ?: return Result2.Failure(RoomNoJoinedError())
        return Result2.Success(info.roomId)
    }


    private fun handleRtcChangedNotify(notify: RtcChangedNotify) {
        launch {
            val lastRtcType = roomContext.media.getRtcType()
            val newRtcType = RtcType.fromValue(notify.rtcType)
            Logger.info("tag_room_flow", "handleRtcChangedNotify, switch rtc changed, lastRtcType:$lastRtcType, newRtcType:$newRtcType")
            // Nothing happens when the type is unchanged.
            if (lastRtcType == newRtcType) return@launch
            // Music stops and the channel is left under the old RTC type before switching, then
            // rejoined, so getChannelToken fetches a token for the new type.
            MusicModule.stopMusic(StopMusicReason.RTC_CHANGED)
            leaveChannel(LeaveChannelReason.RTC_CHANGED)
            roomContext.media.setRtcType(newRtcType)
            joinChannel(JoinChannelReason.RTC_CHANGED)
        }
    }

    internal fun updateMicModes(joinRoomRes: JoinRoomRes) {
        val micModes = joinRoomRes.micModeInfo
        // A missing mode falls back to ROOM_MIC_NORMAL and a missing layout to ROOM_MIC_8_LAYOUT
        // before the seat controller is told.
        val micMode = micModes.getMicMode()?.let { RoomMicMode.findModeById(it.micMode) } ?: RoomMicMode.ROOM_MIC_NORMAL
        val micLayout = micModes.getMicLayout()?.let { RoomMicMode.findLayoutById(it.micMode) } ?: RoomMicMode.ROOM_MIC_8_LAYOUT
        roomContext.roomService.seatController.onMicModeChanged(micMode, micLayout, micModes)
        // Seat info is applied only when the join response carries mic info.
        joinRoomRes.roomMicInfo?.let {
            roomContext.roomService.seatController.handleMicSeatsInfo(
                roomContext.session.getRoomId(),
                it,
                joinRoomRes.micUserInfo,
                false,
                false
            )
        }
    }

    /**
     * Open so subclasses can react; this flag is what isJoiningChannel returns.
     */
    open fun setJoiningChannel(joining: Boolean) {
        invisibleJoin = joining
    }

    fun notifyJoinedRoomInfoUpdate() {
        // Does nothing when no room info is set; otherwise each listener gets the current info.
        val roomInfo = getRoomInfo() ?: return
        listeners.forEach(JoinedRoomInfoUpdateAction(roomInfo))
    }

    companion object {

    }
}
