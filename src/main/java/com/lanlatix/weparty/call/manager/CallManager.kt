/*
 * Holds the app's one call session: join enters the room over the socket, then enters the voice
 * channel with the returned token. leaveCall undoes both steps in reverse order. callId, roomState
 * and channelState are shared by all methods, and a non-null callId means a call is held. Each
 * room or channel change reaches listeners as a from/to pair with a FlowStateInfo. The mic and
 * speaker flags outlive a call and are applied again on every join.
 */
package com.lanlatix.weparty.call.manager

import app.call.join.JoinCallReq as JoinCallRequest
import app.common.data.Result2
import app.log.Logger3 as Logger
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.profile.ProfileModule
import room.api.RoomApi
import roomdata.FlowStateInfo
import socket.request.JoinRoomRequest
import socket.request.LeaveRoomRequest

/**
 * Single shared instance, created on first access and exposed only through the CallManager2
 * interface.
 */
val callManager: CallManager2 by lazy { CallManager() }

/**
 * The 1:1 voice call in progress: a call is a room that both users enter over the socket
 * (JOINROOM gives the channel token and voice engine), then the voice channel named by the room id.
 * Listeners hear the room and channel changes, the mic and the speaker.
 */
class CallManager : BaseFrame<CallStateListener>(), CallManager2 {

    /**
     * Lazy, so the network service is asked for the room API only when the first join or leave
     * runs.
     */
    private val callSocketService by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /**
     * Set once the room is entered, and cleared on leave or on a failed channel join; only this
     * field is volatile, while the state and toggle fields are not.
     */
    @Volatile
    private var callId: Long? = null
    private var roomState = RoomState.ROOM_LEAVE
    private var channelState = ChannelState.CHANNEL_LEAVE
    /**
     * Kept across calls: join applies both toggles to each new channel, so a change made before a
     * call still takes effect.
     */
    private var micMuted = false
    private var speakerOn = true

    override fun getCallId(): Long? = callId

    /**
     * Each read wraps the value of that moment in a new Success; later changes are not pushed to
     * anyone holding an old result.
     */
    override val callIdFlow: Result2<Long?> get() = Result2.Success(callId)

    override fun isInCall(): Boolean = callId != null

    override val callStatusFlow: Result2<Any> get() = Result2.Success(roomState)

    override val callEventFlow: Result2<Any> get() = Result2.Success(channelState)

    override suspend fun startCall(request: JoinCallRequest): Result2<Any> {
        // When the same room is already held, this succeeds at once with no second socket or
        // channel join; any other room id goes through join and replaces callId.
        if (callId == request.roomId) return Result2.Success(Any())
        val joined = join(request.roomId, request.from.name)
        Logger.info("tag_call_flow", "startCall, roomId:${request.roomId}, result:$joined")
        return joined
    }

    override suspend fun leaveCall(reason: LeaveCallReason, force: Boolean) {
        val roomId = callId ?: return
        // The leave request is sent first, and its result only decides whether the local teardown
        // runs.
        val left = callSocketService.leaveRoom(LeaveRoomRequest(roomId))
        Logger.info("tag_call_flow", "leaveCall, roomId:$roomId, reason:$reason, force:$force, result:$left")
        // A refused leave keeps the call unless the leave is forced (another room or call takes
        // the media).
        if (left is Result2.Failure && !force) return
        App.instance.mediaService.leaveChannel()
        callId = null
        val info = FlowStateInfo(roomId).apply {
            this.reason = reason.name
            leaveUI = true
        }
        // Teardown reports the channel before the room, the reverse of join, with the reason
        // attached and leaveUI set.
        setChannelState(ChannelState.CHANNEL_LEAVE, info)
        setRoomState(RoomState.ROOM_LEAVE, info)
    }

    /** Enters the current call's room again (after the connection came back). */
    override suspend fun refreshCallState(): Result2<Any> {
        val roomId = callId ?: return Result2.Failure(RoomNoJoinedError())
        // Runs the full join again while callId is set, so listeners get ROOM_IN to ROOM_IN; if
        // the channel join now fails, callId is cleared and the call ends.
        return join(roomId, "refresh")
    }

    /** A new listener hears the mic and the speaker as they stand, then each change. */
    override fun addListener(listener: CallStateListener) {
        super.addListener(listener)
        listener.onMicMuteChanged(micMuted)
        listener.onSpeakerChanged(speakerOn)
    }

    override fun switchMic() {
        // The flag flips even outside a call; publishing is the inverse of muted, and join applies
        // the flag again to the next channel.
        micMuted = !micMuted
        App.instance.mediaService.setAudioPublishEnable(!micMuted)
        notifyListeners { it.onMicMuteChanged(micMuted) }
    }

    override fun switchSpeaker() {
        speakerOn = !speakerOn
        App.instance.mediaService.setSpeakerEnable(speakerOn)
        notifyListeners { it.onSpeakerChanged(speakerOn) }
    }

    private suspend fun join(roomId: Long, from: String): Result2<Any> {
        val entered = callSocketService.joinRoom(JoinRoomRequest(roomId))
        if (entered is Result2.Failure) return entered
        // The payload sits under data.data; if it is null, the token becomes an empty string and
        // the rtc type is looked up from null.
        val res = (entered as Result2.Success).data.data
        callId = roomId
        val info = FlowStateInfo(roomId).apply {
            this.from = from
            token = res?.token
        }
        // The room is reported entered before the channel join, so listeners see ROOM_IN first; if
        // the channel fails, this is rolled back with the same info.
        setRoomState(RoomState.ROOM_IN, info)
        val media = App.instance.mediaService
        media.setRtcType(RtcType.fromValue(res?.rtcType))
        val channel = media.joinChannel(roomId.toString(), res?.token.orEmpty(), ProfileModule.getCurrentUid(), true)
        if (channel is Result2.Failure) {
            // Undoes the room entry: the socket leave result is ignored, callId is cleared,
            // ROOM_LEAVE is sent and the channel error is returned, with no channel state change
            // sent.
            callSocketService.leaveRoom(LeaveRoomRequest(roomId))
            callId = null
            setRoomState(RoomState.ROOM_LEAVE, info)
            return channel
        }
        media.setAudioPublishEnable(!micMuted)
        media.setSpeakerEnable(speakerOn)
        setChannelState(ChannelState.CHANNEL_IN, info)
        return Result2.Success(Any())
    }

    private fun setRoomState(state: RoomState, info: FlowStateInfo) {
        // The old value is kept so listeners receive the pair, for example ROOM_LEAVE to ROOM_IN;
        // setting the same state again still notifies.
        val fromState = roomState
        roomState = state
        notifyListeners { it.onRoomStateChanged(fromState, state, info) }
    }

    private fun setChannelState(state: ChannelState, info: FlowStateInfo) {
        val fromState = channelState
        channelState = state
        notifyListeners { it.onChannelStateChanged(fromState, state, info) }
    }
}
