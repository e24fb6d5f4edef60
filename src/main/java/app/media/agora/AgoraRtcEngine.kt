/*
 * Adapts the Agora RTC SDK to the app's RtcEngine2 interface. Control calls pass straight through
 * to one SDK engine created in init. SDK events arrive on this same object, because init registers
 * it as the event handler. Their integer codes are translated into app enums and forwarded to the
 * RtcEventHandler. The channelInfo field, replaced on each joinChannel, is the shared state
 * attached to most forwarded events. Recorded frames and system-audio capture are bridged through
 * observers set up on demand, and destroy shuts down the capture before the SDK engine.
 */
package app.media.agora

import app.common.data.AppBaseHolder
import app.log.Logger3
import app.rtc.RecordAudioListener
import app.rtc.RtcChannelInfo
import app.rtc.RtcConfig
import app.rtc.RtcError
import app.rtc.RtcEngine2
import app.rtc.RtcEventHandler
import app.rtc.WeNextAudioVolumeInfo
import com.lanlatix.frame.audio.systemaudiocapture.SystemAudioCaptureHelper
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.FormatPattern
import io.agora.rtc.AudioFrame
import io.agora.rtc.Constants
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.audio.AudioParams
import java.io.File
import java.nio.ByteBuffer

/**
 * 声网
 */
class AgoraRtcEngine(config: RtcConfig, private val callback: RtcEventHandler)
    : IRtcEngineEventHandler(), RtcEngine2 {

    /** RTC渠道 */
    override val rtcType = RtcType.AGORA_RTC

    /**
     * Starts as an empty channel name with id 0, so events that arrive before the first
     * joinChannel carry those values. It is replaced on each join and never cleared, so events
     * after leaveChannel still carry the last joined channel.
     */
    private var channelInfo = RtcChannelInfo(rtcType, "", 0L)

    /** rtc引擎 */
    private val mAgoraEngine: RtcEngine

    init {
        val engineConfig = RtcEngineConfig()
        engineConfig.mAppId = config.appId
        // Registering this object as the SDK event handler is what routes the overridden callbacks
        // below (onError, onConnectionStateChanged and the rest) to callback.
        engineConfig.mEventHandler = this
        engineConfig.mContext = config.context
        val logCfg = RtcEngineConfig.LogConfig().apply {
            level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
            // The log file name holds the current date in the YYYYMMDD pattern, so every engine
            // created on the same day writes to the same file name under config.logPath.
            val fileName = "agora_${DateUtils2.formatNow(FormatPattern.YYYYMMDD)}"
            filePath = config.logPath + File.separator + fileName + ".log"
            fileSize = 2048
        }
        engineConfig.mLogConfig = logCfg

        // The engine must exist before the profile and volume-indication calls below, which is why
        // they follow create in this order.
        mAgoraEngine = RtcEngine.create(engineConfig)
        mAgoraEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        // Volume reports are on from construction, every 1000 ms with smoothing 3 and no
        // voice-activity detection; they reach onAudioVolumeIndication.
        mAgoraEngine.enableAudioVolumeIndication(1000, 3, false)
    }

    /** 音频开关 true:开 */
    override fun enableLocalAudio(enable: Boolean): Int {
        return mAgoraEngine.enableLocalAudio(enable)
    }

    /** 远端音频被屏蔽 */
    override fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        return mAgoraEngine.muteRemoteAudioStream(uid, muted)
    }

    /** 空实现 */
    override fun setAudioProfile(profile: Int) {
    }

    /** 混音当前播放位置 */
    override fun getAudioMixingCurrentPosition(): Int {
        return mAgoraEngine.audioMixingCurrentPosition
    }

    /** 设置是否使用扬声器 */
    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        return mAgoraEngine.setEnableSpeakerphone(enabled)
    }

    /** 设置角色， 听众OR广播者 */
    override fun setClientRole(role: RtcRole): Int {
        // Only RtcRole.BROADCASTER maps to the broadcaster constant; every other role value is
        // sent as audience.
        return mAgoraEngine.setClientRole(
            if (role == RtcRole.BROADCASTER) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        )
    }

    /** 暂停混音 */
    override fun pauseAudioMixing(): Int {
        return mAgoraEngine.pauseAudioMixing()
    }

    /** 屏蔽所有远端音频 */
    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        return mAgoraEngine.muteAllRemoteAudioStreams(muted)
    }

    /** 调节麦克风采集音量 */
    override fun adjustRecordingSignalVolume(volume: Int): Int {
        return mAgoraEngine.adjustRecordingSignalVolume(volume)
    }

    /** 离开频道 */
    override fun leaveChannel(): Int {
        return mAgoraEngine.leaveChannel()
    }

    /** 更新token */
    override fun renewToken(token: String?): Int {
        return mAgoraEngine.renewToken(token)
    }

    /** 设置频道场景 */
    override fun setChannelProfile(profile: Int): Int {
        return mAgoraEngine.setChannelProfile(profile)
    }

    /** 开始混音 */
    override fun startAudioMixing(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int): Int {
        return mAgoraEngine.startAudioMixing(filePath, loopback, replace, cycle)
    }

    /** 恢复混音 */
    override fun resumeAudioMixing(): Int {
        return mAgoraEngine.resumeAudioMixing()
    }

    /** 混音播放音量 */
    override fun getAudioMixingPlayoutVolume(): Int {
        return mAgoraEngine.audioMixingPlayoutVolume
    }

    /** 加入频道 */
    override fun joinChannel(token: String, channelName: String, roomId: Long, info: String?): Int {
        channelInfo = RtcChannelInfo(rtcType, channelName, roomId)
        // roomId is narrowed with toInt, which keeps only its low 32 bits, so the uid the SDK sees
        // equals roomId only while roomId fits in an Int; channelInfo above still stores the full
        // Long.
        return mAgoraEngine.joinChannel(token, channelName, info, roomId.toInt())
    }

    /** 音量回调间隔 */
    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int {
        return mAgoraEngine.enableAudioVolumeIndication(interval, smooth, reportVad)
    }

    /** 调节混音音量 */
    override fun adjustAudioMixingVolume(volume: Int): Int {
        return mAgoraEngine.adjustAudioMixingVolume(volume)
    }

    /** 音效的播放速率，直接返回 0 */
    override fun setEffectRate(soundId: Int, rate: Float): Int {
        return 0
    }

    /** 设置混音播放进度 */
    override fun setAudioMixingPosition(position: Int): Int {
        return mAgoraEngine.setAudioMixingPosition(position)
    }

    /** 混音时长 */
    override fun getAudioMixingDuration(): Int {
        return mAgoraEngine.audioMixingDuration
    }

    /** 注册录音数据回调，listener 或其参数为空时取消注册 */
    override fun setRecordAudioListener(listener: RecordAudioListener?): Int {
        // A null listener, or a listener whose params are null, unregisters any previous observer
        // and returns 0 without registering anything new.
        if (listener == null) {
            mAgoraEngine.registerAudioFrameObserver(null)
            return 0
        }
        val params = listener.getRecordAudioParams()
        if (params == null) {
            mAgoraEngine.registerAudioFrameObserver(null)
            return 0
        }
        // Maps the three modes to 0, 1 and 2 in declaration order; the when is exhaustive over the
        // enum, so a new enum value would fail to compile here.
        val mode: Int = when (params.mode) {
            RawAudioFrameOpMode.READ_ONLY -> 0
            RawAudioFrameOpMode.WRITE_ONLY -> 1
            RawAudioFrameOpMode.READ_WRITE -> 2
        }
        val audioParams = AudioParams(
            params.sampleRate.sampleRate,
            params.channel.channel,
            mode,
            params.samplesPerCall
        )
        // The anonymous observer captures listener and audioParams, so later changes to the
        // listener's params take effect only after calling this method again; the SDK's
        // registration result is returned.
        return mAgoraEngine.registerAudioFrameObserver(object : IAudioFrameObserver {
            override fun getRecordAudioParams(): AudioParams {
                return audioParams
            }

            /** 录音数据位置 */
            override fun getObservedAudioFramePosition(): Int {
                // The observed position is a fixed value; in this observer only onRecordFrame
                // hands data onward, while every other frame hook returns false and the playback
                // and mixed params are null.
                return 2
            }

            override fun isMultipleChannelFrameWanted(): Boolean {
                return false
            }

            override fun onRecordFrame(audioFrame: AudioFrame?): Boolean {
                // A null frame is reported back to the SDK as false and nothing reaches the
                // listener.
                if (audioFrame == null) return false
                val buffer: ByteBuffer = audioFrame.samples
                // Copies the readable bytes into a fresh array. For example, with position 0 and
                // limit 640, a 640-byte array is filled and position moves to 640. Then flip sets
                // the limit to 640 and the position to 0, so the buffer again exposes the same
                // range. The listener receives its own copy, not the SDK buffer.
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                buffer.flip()
                listener.onRecordAudioData(bytes)
                return true
            }

            override fun onPlaybackFrameBeforeMixingEx(audioFrame: AudioFrame?, uid: Int, channelId: String?): Boolean {
                return false
            }

            override fun onPlaybackFrameBeforeMixing(audioFrame: AudioFrame?, uid: Int): Boolean {
                return false
            }

            override fun onPlaybackFrame(audioFrame: AudioFrame?): Boolean {
                return false
            }

            override fun onMixedFrame(audioFrame: AudioFrame?): Boolean {
                return false
            }

            override fun getPlaybackAudioParams(): AudioParams? {
                return null
            }

            override fun getMixedAudioParams(): AudioParams? {
                return null
            }
        })
    }

    /** 停止混音 */
    override fun stopAudioMixing(): Int {
        return mAgoraEngine.stopAudioMixing()
    }

    /** 开关外部音频源，采集系统音频推给引擎 */
    override fun enableShareSystemAudio(enable: Boolean): Int {
        // The sample rate is fixed at 16000 and shared by the engine's external source and the
        // capture helper, so pushed frames match the declared format; the 2 passed to
        // setExternalAudioSource is the channel count.
        val audioSampleRate = AudioSampleRate.SAMPLE_RATE_16000
        mAgoraEngine.setExternalAudioSource(enable, audioSampleRate.sampleRate, 2)
        SystemAudioCaptureHelper.setSampleRate2(audioSampleRate.sampleRate)
            .setListener(object: SystemAudioCaptureHelper.AudioCaptureCallback {

                override fun onAudioData(frame: ByteArray, timestamp: Long) {
                    // Captured frames and their timestamps are pushed unchanged; this runs on
                    // whatever thread the capture helper calls back on.
                    mAgoraEngine.pushExternalAudioFrame(frame, timestamp)
                }

                override fun onError(message: String) {
                    Logger3.d("tag_media_agora", message)
                    // Capture failures are logged and reported with code 0 and ERR_CAPTURE_SCREEN,
                    // tagged with the channelInfo current at the moment of the error, not at the
                    // moment capture started.
                    callback.onError(channelInfo, RtcError(
                        rtcType = channelInfo.rtcType,
                        code = 0L, msg = message, error = WeNextRtcError.ERR_CAPTURE_SCREEN
                    ))
                }
            }).setCaptureEnabled(enable)
        // The return value is 0 in both directions, whatever setExternalAudioSource returned.
        return 0
    }

    /** 关闭引擎 */
    override fun destroy() {
        // Stopping system-audio capture first turns off the external source and the capture
        // listener, so no frames are pushed into the engine while it is being torn down.
        enableShareSystemAudio(false)
        RtcEngine.destroy()
    }

    /** 播放音效 */
    override fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPos: Int
    ): Int {
        // If audioEffectManager yields null, the call is skipped and 0 is returned, the same value
        // the effect methods below return in that case.
        return mAgoraEngine?.audioEffectManager?.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish, startPos) ?: 0
    }

    /** 暂停播放音效 */
    override fun pauseEffect(soundId: Int): Int {
        return mAgoraEngine?.audioEffectManager?.pauseEffect(soundId) ?: 0
    }

    /** 恢复播放音效 */
    override fun resumeEffect(soundId: Int): Int {
        return mAgoraEngine?.audioEffectManager?.resumeEffect(soundId) ?: 0
    }

    /** 停止播放音效 */
    override fun stopEffect(soundId: Int): Int {
        return mAgoraEngine?.audioEffectManager?.stopEffect(soundId) ?: 0
    }

    /** 设置音效音量 */
    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        return mAgoraEngine?.audioEffectManager?.setVolumeOfEffect(soundId, volume) ?: 0
    }

    /** 音乐播放，状态码 710-714，原因码 701-703 及 720-726 */
    override fun onAudioMixingStateChanged(state: Int, errCode: Int) {
        // Defaults are STOP with UNKNOWN reason, and any state or code pair not listed keeps them.
        // For example, state 713 with code 723 gives STOP with ALL_LOOPS_COMPLETED. State 710 with
        // code 725 gives PLAY with UNKNOWN, because 725 is only matched under 711. An unlisted
        // state such as 712 gives STOP with UNKNOWN.
        var musicPlayState = MediaMusicPlayState.STOP
        var musicStateReason = MediaMusicReason.UNKNOWN
        when(state) {
            710 -> {
                musicPlayState = MediaMusicPlayState.PLAY
                when(errCode) {
                    720 -> musicStateReason = MediaMusicReason.STARTED_BY_USER
                    721 -> musicStateReason = MediaMusicReason.ONE_LOOP_COMPLETED
                    726 -> musicStateReason = MediaMusicReason.RESUMED_BY_USER
                    722 -> musicStateReason = MediaMusicReason.START_NEW_LOOP
                }
            }
            711 -> {
                musicPlayState = MediaMusicPlayState.PAUSE
                when(errCode) {
                    725 -> musicStateReason = MediaMusicReason.PAUSED_BY_USER
                }
            }
            // Neither 713 nor 714 assigns a play state, so both report STOP and differ only in the
            // reason.
            713 -> {
                when(errCode) {
                    723 -> musicStateReason = MediaMusicReason.ALL_LOOPS_COMPLETED
                    724 -> musicStateReason = MediaMusicReason.STOPPED_BY_USER
                }
            }
            714 -> {
                when(errCode) {
                    701 -> musicStateReason = MediaMusicReason.CAN_NOT_OPEN
                    702 -> musicStateReason = MediaMusicReason.TOO_FREQUENT_CALL
                    703 -> musicStateReason = MediaMusicReason.INTERRUPTED_EOF
                }
            }
        }
        callback.onAudioMixingStateChanged(channelInfo, musicPlayState, musicStateReason)
    }

    /** 音频通道改变 */
    override fun onAudioRouteChanged(routing: Int) {
        callback.onAudioRouteChanged(channelInfo, routing)
    }

    /** 订阅变化 */
    override fun onAudioSubscribeStateChanged(
        channel: String?,
        uid: Int,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        super.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
        AppBaseHolder.instance.logger.d("tag_media_agora", "onAudioSubscribeStateChanged, channel:${channel}, uid:$uid, oldState:${oldState}, newState:${newState}, elapseSinceLastState:${elapseSinceLastState}")
        // Only newState 1 and 3 trigger a callback, as unavailable and available respectively;
        // every other value is only logged, and this callback carries no channelInfo.
        when (newState) {
            1 -> callback.onUserAudioAvailable(uid.toLong(), false)
            3 -> callback.onUserAudioAvailable(uid.toLong(), true)
        }
    }

    /** 音量汇报 */
    override fun onAudioVolumeIndication(infos: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        // A null array returns early, so neither the local nor the remote volume callback fires
        // for that report.
        infos ?: return
        val otherInfoList = mutableListOf<WeNextAudioVolumeInfo>()
        var selfInfo: WeNextAudioVolumeInfo? = null
        infos.forEach {
            val uid = it.uid.toLong()
            // An entry with uid 0 is treated as the local user; if several appear, the last one
            // wins.
            if (uid == 0L) {
                selfInfo = WeNextAudioVolumeInfo(uid, it.volume, it.vad)
            } else {
                otherInfoList.add(WeNextAudioVolumeInfo(uid, it.volume, it.vad))
            }
        }
        // Exactly one callback fires per report. For example, entries with uids 0, 12 and 15
        // produce only onLocalAudioVolume for uid 0. Entries with uids 12 and 15 alone produce
        // onRemoteAudioVolume with both. An empty non-null array produces onRemoteAudioVolume with
        // an empty list.
        if (selfInfo != null) {
            callback.onLocalAudioVolume(channelInfo, selfInfo!!)
        } else {
            callback.onRemoteAudioVolume(channelInfo, otherInfoList)
        }
    }

    /** 角色切换 */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        callback.onClientRoleChanged(channelInfo, oldRole, newRole)
    }

    /** 连接信息 */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Any state outside the five constants is reported as CONNECTED.
        val connectState = when(state) {
            Constants.CONNECTION_STATE_DISCONNECTED -> ConnectionState.DISCONNECTED
            Constants.CONNECTION_STATE_CONNECTING -> ConnectionState.CONNECTING
            Constants.CONNECTION_STATE_CONNECTED -> ConnectionState.CONNECTED
            Constants.CONNECTION_STATE_RECONNECTING -> ConnectionState.RECONNECTING
            Constants.CONNECTION_STATE_FAILED -> ConnectionState.FAILED
            else -> ConnectionState.CONNECTED
        }
        // Any reason not listed falls back to JOIN_SUCCESS, so an unknown reason code is
        // indistinguishable from a real join success downstream.
        val connectReason = when(reason) {
            Constants.CONNECTION_CHANGED_CONNECTING -> ConnectionReason.CONNECTING
            Constants.CONNECTION_CHANGED_JOIN_SUCCESS -> ConnectionReason.JOIN_SUCCESS
            Constants.CONNECTION_CHANGED_INTERRUPTED -> ConnectionReason.INTERRUPTED
            Constants.CONNECTION_CHANGED_BANNED_BY_SERVER -> ConnectionReason.BANNED_BY_SERVER
            Constants.CONNECTION_CHANGED_JOIN_FAILED -> ConnectionReason.JOIN_FAILED
            Constants.CONNECTION_CHANGED_LEAVE_CHANNEL -> ConnectionReason.LEAVE_CHANNEL
            Constants.CONNECTION_CHANGED_INVALID_APP_ID -> ConnectionReason.INVALID_APP_ID
            Constants.CONNECTION_CHANGED_INVALID_CHANNEL_NAME -> ConnectionReason.INVALID_CHANNEL_NAME
            Constants.CONNECTION_CHANGED_INVALID_TOKEN -> ConnectionReason.INVALID_TOKEN
            Constants.CONNECTION_CHANGED_TOKEN_EXPIRED -> ConnectionReason.TOKEN_EXPIRED
            Constants.CONNECTION_CHANGED_REJECTED_BY_SERVER -> ConnectionReason.REJECTED_BY_SERVER
            Constants.CONNECTION_CHANGED_SETTING_PROXY_SERVER -> ConnectionReason.SETTING_PROXY_SERVER
            Constants.CONNECTION_CHANGED_RENEW_TOKEN -> ConnectionReason.RENEW_TOKEN
            Constants.CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED -> ConnectionReason.CLIENT_IP_ADDRESS_CHANGED
            Constants.CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT -> ConnectionReason.KEEP_ALIVE_TIMEOUT
            // These two reasons are matched by raw number rather than SDK constants.
            19 -> ConnectionReason.SAME_UID_LOGIN
            20 -> ConnectionReason.TOO_MANY_BROADCASTERS
            else -> ConnectionReason.JOIN_SUCCESS
        }
        callback.onConnectionStateChanged(channelInfo, connectState, connectReason)
    }

    /** 操作引擎或引擎内部错误 */
    override fun onError(err: Int) {
        Logger3.d("tag_media_agora", "onError, err:$err")
        // Codes not listed become ERR_UNDO; the raw err is still passed through as code, so
        // callers can tell unlisted errors apart.
        val rtcError = when(err) {
            Constants.ERR_JOIN_CHANNEL_REJECTED -> WeNextRtcError.ERR_JOIN_CHANNEL
            1005 -> WeNextRtcError.ERR_MIC
            1008 -> WeNextRtcError.ERR_SPEAKER
            1009 -> WeNextRtcError.ERR_SPEAKER
            1011 -> WeNextRtcError.ERR_MIC
            1012 -> WeNextRtcError.ERR_MIC
            else -> WeNextRtcError.ERR_UNDO
        }
        callback.onError(channelInfo, RtcError(
            rtcType = channelInfo.rtcType,
            code = err.toLong(), error = rtcError
        ))
    }

    /** 加入频道成功 */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Builds a fresh info from the SDK's channel name and the uid assigned by the join,
        // instead of using the stored roomId; the channelInfo field is shadowed here and left
        // unchanged. A null channel becomes an empty name.
        val channelInfo = RtcChannelInfo(rtcType, channel?: "", uid.toLong())
        callback.onJoinChannelSuccess(channelInfo, elapsed.toLong())
    }

    /** 离开频道 */
    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        // Null stats are forwarded as null; otherwise only five fields are copied into the app's
        // RtcStats.
        val info = if(stats == null) null else app.rtc.RtcStats(
            totalDuration = stats.totalDuration,
            txAudioKBitRate = stats.txAudioKBitRate,
            rxAudioKBitRate = stats.rxAudioKBitRate,
            lastmileDelay = stats.lastmileDelay,
            gatewayRtt = stats.gatewayRtt
        )
        callback.onLeaveChannel(channelInfo, info)
    }

    /** 网络质量 */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        // Network quality is forwarded through the remote-audio-state callback, with the SDK uid
        // widened to Long and both quality values passed unchanged.
        callback.onRemoteAudioStateChanged(channelInfo, uid.toLong(), txQuality, rxQuality)
    }

    /** 网络类型变化 */
    override fun onNetworkTypeChanged(type: Int) {
        callback.onNetworkTypeChanged(channelInfo, type)
    }

    /** 重新加频道成功 */
    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Follows the same rule as onJoinChannelSuccess: the info comes from the SDK arguments,
        // and the stored channelInfo field is not updated.
        val channelInfo = RtcChannelInfo(rtcType, channel ?: "", uid.toLong())
        callback.onRejoinChannelSuccess(channelInfo, elapsed.toLong())
    }

    /** token 过期 */
    override fun onRequestToken() {
        // The current token is not available here; callback decides how to obtain a new one and is
        // expected to pass it to renewToken.
        callback.onRequestToken(channelInfo)
    }

    /** token 即将过期 */
    override fun onTokenPrivilegeWillExpire(token: String?) {
        callback.onTokenPrivilegeWillExpire(channelInfo, token)
    }
}
