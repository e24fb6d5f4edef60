package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import app.common.data.Result2
import app.room.listener3.BaseRoomListener
import app.room.listener3.MicMuteListener
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.room.data.RoomJaldeVikMuteError
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.room.data.JaldeVikInfo
import room.context.RoomContext
import room.listener.FlagListener
import room.listener.MicListener
import roomdata.FlowStateInfo

/**
 * 设备控制器: the current user's mic and the room's sound. The mic is published only while the user
 * is on a seat and no mute reason holds (the user's own mute, an owner-muted seat, a denied record
 * permission...). Listeners get the mic-muted state as the first flag, the sound-off state as the
 * second, and the mic-open state as the third.
 */
class WPDeviceController(
    ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<FlagListener>(ctx, serialHandler), MicMuteListener<FlagListener>, MicListener {

    private val roomContext: RoomContext = ctx

    private val muteReasons = LinkedHashSet<MicMuteReason>()

    @Volatile
    private var onMic = false

    @Volatile
    private var soundOff = false

    override val isMicMuted: Boolean
        get() = synchronized(muteReasons) { muteReasons.isNotEmpty() } || !onMic

    override val isMicMuteSelf: Boolean
        get() = synchronized(muteReasons) { MicMuteReason.USER_INITIATIVE in muteReasons }

    override var isMicLocked: Boolean
        get() = soundOff
        set(value) {
            soundOff = value
            roomContext.media.setSpeakerEnable(!value)
            listeners.forEach { it.onSecondFlagChanged(value) }
        }

    override val isAudioEnabled: Boolean
        get() = !isMicMuted

    override fun onInit() {
        super.onInit()
        roomContext.roomService.seatController.onListenerAdded(this)
    }

    override fun onRelease() {
        super.onRelease()
        roomContext.roomService.seatController.onListenerRemoved(this)
    }

    override fun setMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        synchronized(muteReasons) {
            if (!mute && reason == MicMuteReason.USER_INITIATIVE && MicMuteReason.OWNER_SETTING in muteReasons) {
                return Result2.Failure(RoomJaldeVikMuteError())
            }
            val changed = if (mute) muteReasons.add(reason) else muteReasons.remove(reason)
            if (!changed) return Result2.Failure(CommonSwitchStateSameError())
        }
        applyMic()
        return Result2.Success(Any())
    }

    override fun resetMicMute() {
        synchronized(muteReasons) { muteReasons.clear() }
        applyMic()
    }

    override fun restartAudio() {
        if (!isAudioEnabled) return
        roomContext.media.setAudioPublishEnable(false)
        roomContext.media.setAudioPublishEnable(true)
    }

    /**
     * The seat controller reports the current user's seat: null when off mic. An owner-muted seat
     * mutes the mic until the seat is unmuted.
     */
    override fun onJaldeVikInfo(info: JaldeVikInfo?) {
        val wasOnMic = onMic
        onMic = info != null
        synchronized(muteReasons) {
            if (info?.isMute == true) muteReasons.add(MicMuteReason.OWNER_SETTING) else muteReasons.remove(MicMuteReason.OWNER_SETTING)
        }
        if (wasOnMic != onMic) {
            roomContext.media.setRtcRole(if (onMic) RtcRole.BROADCASTER else RtcRole.AUDIENCE)
        }
        applyMic()
    }

    private fun applyMic() {
        val muted = isMicMuted
        roomContext.media.setAudioPublishEnable(!muted)
        listeners.forEach {
            it.onFirstFlagChanged(muted)
            it.onThirdFlagChanged(!muted)
        }
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        super.onRoomLeave(flowStateInfo)
        onMic = false
        synchronized(muteReasons) { muteReasons.clear() }
        if (soundOff) isMicLocked = false
        listeners.forEach {
            it.onFirstFlagChanged(true)
            it.onThirdFlagChanged(false)
        }
    }
}
