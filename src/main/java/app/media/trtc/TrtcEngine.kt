/*
 * Adapts the TRTC room SDK to the app's RtcEngine2 interface: app calls become TRTCCloud calls,
 * and TRTCCloud listener events become RtcEventHandler callbacks tagged with the current
 * roomSession. joinChannel stores the session and a start time, and the onEnterRoom event sets
 * inRoom. Several audio controls act only while inRoom is true, and leaveChannel clears it.
 * Background music runs through the SDK's audio effect manager: each file path gets a stable music
 * id, and playMusicId with playPath track the single mixed track that pause, resume, seek,
 * position and duration act on. Sound effects use the same manager with ids chosen by the caller.
 */
package app.media.trtc

import android.os.Bundle
import android.os.SystemClock
import app.common.data.AppBaseHolder
import app.log.Logger3
import app.rtc.RecordAudioListener
import app.rtc.RtcChannelInfo
import app.rtc.RtcConfig
import app.rtc.RtcEngine2
import app.rtc.RtcError
import app.rtc.RtcEventHandler
import app.rtc.WeNextAudioVolumeInfo
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import org.json.JSONException
import org.json.JSONObject

/**
 * One engine wraps the shared TRTCCloud object. It keeps room and music state in plain fields with
 * no locking, so SDK callbacks and app calls both read and write the same fields.
 */
class TrtcEngine constructor(
    private val config: RtcConfig,
    private val callback: RtcEventHandler
) : RtcEngine2 {

    override val rtcType: RtcType = RtcType.T_RTC
    /**
     * This is the process-wide shared instance, and destroy() releases it through
     * destroySharedInstance. The !! throws at construction if the SDK returns null.
     */
    private val trtc = TRTCCloud.sharedInstance(config.context)!!
    /**
     * Placeholder with an empty channel and uid 0 until joinChannel replaces it. Events that
     * arrive before a join report this placeholder.
     */
    private var roomSession = RtcChannelInfo(rtcType, "", 0)
    /**
     * Reset by joinChannel. onEnterRoom subtracts it from the current clock to log and report how
     * long the join took.
     */
    private var enterTime = SystemClock.elapsedRealtime()
    /**
     * Becomes true only when onEnterRoom reports a positive result, and false again in
     * leaveChannel. onExitRoom does not change it.
     */
    private var inRoom = false
    /**
     * 0 means no music track. Ids come from ++musicIdIndex and so start at 1, which keeps 0 free
     * as the "none" value.
     */
    private var playMusicId = 0
    /**
     * Path of the current music track, used only to look up its duration. It is empty whenever
     * playMusicId is 0.
     */
    private var playPath = ""
    /**
     * Remembered mixing levels that startAudioMixing applies to each newly started track.
     * adjustAudioMixingVolume sets both of them to the same value.
     */
    private var playoutVolume: Int = 100
    private var publishVolume: Int = 100

    // filePath-musicId Map
    private val fileIdMap = HashMap<String, Int>()
    // 每次加入一个新的musicId，计数器+1
    private var musicIdIndex = 0

    private var isSpeakerPhoneMode = false

    private fun getRoomId(): String {
        return roomSession.channel
    }

    init {
        config.logPath?.let {
            TRTCCloud.setLogDirPath(it)
        }
        TRTCCloud.setLogCompressEnabled(true)
        // Requests volume reports every 300 ms without VAD. These reports drive onUserVoiceVolume
        // below from the start, before any room is joined.
        enableAudioVolumeIndication(interval = 300, smooth = 3, reportVad = false)
        // Each override calls super and then, where shown, forwards to callback with roomSession
        // as read at the time of the event.
        trtc.setListener(object : TRTCCloudListener() {

            override fun onCameraDidReady() {
                super.onCameraDidReady()
                Logger3.info("tag_media_trtc", "onCameraDidReady")
                callback.onCameraDidReady()
            }

            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                val elapsed = SystemClock.elapsedRealtime() - enterTime
                //表示进入房间所消耗的时间，单位是毫秒
                Logger3.info("tag_media_trtc", "onEnterRoom, roomId:${getRoomId()}, elapsed:$elapsed, result:$result")
                // A positive result is the join time; anything else is a failure code. On failure,
                // leaveChannel exits the room and clears inRoom before the error goes out, so a
                // result of -1 is reported as an RtcError with code -1 and path JOIN_CHANNEL.
                if (result > 0) {
                    inRoom = true
                    callback.onJoinChannelSuccess(roomSession, elapsed)
                } else {
                    leaveChannel()
                    callback.onError(
                        roomSession, RtcError(
                            rtcType = roomSession.rtcType,
                            code = result,
                            error = WeNextRtcError.ERR_JOIN_CHANNEL,
                            errorPath = RtcErrorPath.JOIN_CHANNEL
                        )
                    )
                }
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                Logger3.warn("tag_media_trtc", "onError, roomId:${getRoomId()}, errCode:$errCode, errMsg:$errMsg, extraInfo:$extraInfo")
                // Maps only the listed SDK codes to screen, speaker or mic categories; every other
                // code becomes ERR_UNDO. A null errMsg is sent as an empty string.
                val error = when (errCode) {
                    -102015 -> WeNextRtcError.ERR_CAPTURE_SCREEN
                    -1321 -> WeNextRtcError.ERR_SPEAKER
                    -1319, -1317, -1302 -> WeNextRtcError.ERR_MIC
                    else -> WeNextRtcError.ERR_UNDO
                }
                callback.onError(
                    roomSession, RtcError(
                        rtcType = roomSession.rtcType, code = errCode.toLong(), msg = errMsg ?: "", error = error, errorPath = RtcErrorPath.COMMON
                    )
                )
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                Logger3.info("tag_media_trtc", "onExitRoom, roomId:${getRoomId()}, reason:$reason")
                // Forwards the leave with a null second argument whatever the reason code is.
                callback.onLeaveChannel(roomSession, null)
            }

            override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
                super.onFirstVideoFrame(userId, streamType, width, height)
                callback.onFirstVideoFrame(userId, streamType, width, height)
            }

            // Network quality and statistics are received but not passed on to callback.
            override fun onNetworkQuality(trtcQuality: TRTCCloudDef.TRTCQuality?, arrayList: ArrayList<TRTCCloudDef.TRTCQuality>?) {
                super.onNetworkQuality(trtcQuality, arrayList)
            }

            //远端视频流状态变化
            override fun onRemoteVideoStatusUpdated(userId: String?, streamType: Int, streamStatus: Int, reason: Int, extraInfo: Bundle?) {
                super.onRemoteVideoStatusUpdated(userId, streamType, streamStatus, reason, extraInfo)
                callback.onRemoteVideoStatusUpdated(userId, streamType, streamStatus, reason, extraInfo)
            }

            override fun onSendFirstLocalAudioFrame() {
                super.onSendFirstLocalAudioFrame()
                Logger3.info("tag_media_trtc", "onSendFirstLocalAudioFrame")
            }

            //首帧视频上行
            override fun onSendFirstLocalVideoFrame(streamType: Int) {
                super.onSendFirstLocalVideoFrame(streamType)
                Logger3.info("tag_media_trtc", "onSendFirstLocalVideoFrame, streamType:$streamType")
                callback.onSendFirstLocalVideoFrame(streamType)
            }

            override fun onStatistics(statics: TRTCStatistics?) {
                super.onStatistics(statics)
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                // TRTC user ids are strings. A non-numeric id reaches the app as null here, while
                // the video callbacks pass the raw string.
                callback.onUserAudioAvailable(userId?.toLongOrNull(), available)
            }

            override fun onUserVideoAvailable(userId: String?, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                Logger3.info("tag_media_trtc", "onUserVideoAvailable userId:$userId, available:$available")
                callback.onUserVideoAvailable(userId, available)
            }

            //用户说话音量
            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // A null list produces neither the local nor the remote volume callback.
                if (userVolumes == null) {
                    return
                }
                val volumeList = mutableListOf<WeNextAudioVolumeInfo>()
                var localVolume: WeNextAudioVolumeInfo? = null
                userVolumes.forEach {
                    // An id that is empty or not numeric becomes 0 and, like our own uid, counts
                    // as local. If several entries qualify, the last one wins. Example: entries
                    // ("", 40) and ("123", 10) with our uid 5 give local volume 40 and a remote
                    // list holding only uid 123.
                    val uid = (it.userId?.toLongOrNull() ?: 0L)
                    if (uid == 0L || uid == roomSession.uid) {
                        localVolume = WeNextAudioVolumeInfo(
                            uid = uid,
                            volume = it.volume,
                            vad = it.vad
                        )
                        return@forEach
                    }
                    volumeList.add(
                        WeNextAudioVolumeInfo(
                            uid = uid,
                            volume = it.volume,
                            vad = it.vad
                        )
                    )
                }
                // Both callbacks fire on every non-null report. The local value is null when no
                // entry matched, and the remote list may be empty.
                callback.onLocalAudioVolume(roomSession, localVolume)
                callback.onRemoteAudioVolume(roomSession, volumeList)
            }

        })
    }

    /**
     * Before a successful join this returns 0 without calling the SDK. The request is dropped, not
     * saved for later.
     */
    override fun enableLocalAudio(enabled: Boolean): Int {
        if (!inRoom) {
            return 0
        }
        if (enabled) {
            Logger3.info("tag_media_trtc", "startLocalAudio, roomId:${getRoomId()}")
            // Speech quality is used while callback.featureEnabled, and the default quality otherwise.
            val role = if (callback.featureEnabled) TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH else TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT
            trtc.startLocalAudio(role)
        } else {
            Logger3.info("tag_media_trtc", "stopLocalAudio, roomId:${getRoomId()}")
            trtc.stopLocalAudio()
        }
        return 0
    }

    override fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        if (!inRoom) {
            return 0
        }
        // The Int uid is turned into the string user id that joinChannel also uses for the local
        // user.
        trtc.muteRemoteAudio(uid.toString(), muted)
        return 0
    }

    override fun setAudioProfile(audioProfile: Int) {
        // The profile value goes to the SDK unchanged as the system volume type, with no inRoom
        // check.
        trtc.setSystemVolumeType(audioProfile)
    }

    override fun getAudioMixingCurrentPosition(): Int {
        // Reads the position of playMusicId in milliseconds. It gives 0 when the effect manager is
        // null.
        return trtc.audioEffectManager?.getMusicCurrentPosInMS(playMusicId)?.toInt() ?: 0
    }

    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        if (!inRoom) {
            return 0
        }
        // enabled true routes audio to the speakerphone and false to the earpiece. The flag records
        // the last choice.
        isSpeakerPhoneMode = enabled
        if (enabled) {
            Logger3.info("tag_media_trtc", "setAudioRoute Speakerphone, roomId:${getRoomId()}")
            trtc.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            Logger3.info("tag_media_trtc", "setAudioRoute Earpiece, roomId:${getRoomId()}")
            trtc.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        return 0
    }

    override fun setClientRole(role: RtcRole): Int {
        if (!inRoom) {
            return 0
        }
        // Every role other than BROADCASTER maps to audience, and the switch only happens inside a
        // room.
        val newRole = if (role == RtcRole.BROADCASTER) {
            TRTCCloudDef.TRTCRoleAnchor
        } else {
            TRTCCloudDef.TRTCRoleAudience
        }
        Logger3.info("tag_media_trtc", "switchRole, roomId:${getRoomId()}, role:$newRole")
        trtc.switchRole(newRole)
        return 0
    }

    /**
     * Pauses whatever playMusicId holds, 0 included, and always reports PAUSE to the app.
     */
    override fun pauseAudioMixing(): Int {
        Logger3.info("tag_media_trtc", "pausePlayMusic, roomId:${getRoomId()}, playMusicId:$playMusicId")
        trtc.audioEffectManager?.pausePlayMusic(playMusicId)
        callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.PAUSE, MediaMusicReason.PAUSED_BY_USER)
        return 0
    }

    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        if (!inRoom) {
            return 0
        }
        Logger3.info("tag_media_trtc", "muteAllRemoteAudio, roomId:${getRoomId()}, muted:$muted")
        // muted true mutes every remote user.
        trtc.muteAllRemoteAudio(muted)
        return 0
    }

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        // Has no inRoom check, so the capture volume can be set before joining.
        trtc.setAudioCaptureVolume(volume)
        return 0
    }

    /**
     * Accepts the token and does nothing with it.
     */
    override fun renewToken(token: String?): Int {
        return 0
    }

    /**
     * Also called from the failed-join path in onEnterRoom. It leaves playMusicId and playPath as
     * they are, so music state survives leaving the room.
     */
    override fun leaveChannel(): Int {
        Logger3.info("tag_media_trtc", "exitRoom, roomId:${getRoomId()}")
        trtc.exitRoom()
        inRoom = false
        return 0
    }

    //混音，播放有回调的
    override fun startAudioMixing(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int): Int {
        //播放思路:每个mp3播放使用不同的musicId，如果已经有了musicId，那么使用以前的id，如果没有，重新增加一个新的
        var playMusicIds = fileIdMap[filePath]
        // Gives each new path the next id and remembers it: the first file A gets 1, file B gets
        // 2, and A played again reuses 1. Entries are never removed.
        if (playMusicIds == null) {
            //不存在加入
            playMusicIds = ++musicIdIndex
            fileIdMap[filePath] = playMusicIds
        }
        // Requesting the current track again resumes it, and the loopback, replace and cycle
        // arguments are ignored. After onComplete has cleared playMusicId, the same path starts
        // over instead.
        if (playMusicId == playMusicIds) {
            //是同一个音乐播放的
            Logger3.info("tag_media_trtc", "startAudioMixing same music, musicId:$playMusicIds, filePath:$filePath, roomId:${getRoomId()}")
            resumeAudioMixing()
            return 0
        }
        // Stopping the previous track first sends a STOP / STOPPED_BY_USER callback before the new
        // track starts.
        if (playMusicId > 0) {
            //可能有其他音乐在播放
            Logger3.info("tag_media_trtc", "startAudioMixing playing other music, playMusicId:$playMusicId, filePath:$filePath, roomId:${getRoomId()}")
            stopAudioMixing()
        }
        //设置音乐监听
        trtc.audioEffectManager?.setMusicObserver(
            playMusicIds,
            object : TXAudioEffectManager.TXMusicPlayObserver {
                override fun onStart(id: Int, errCode: Int) {
                    if (playMusicId != id) {
                        Logger3.warn("tag_media_trtc", "onStart music not match, roomId:${getRoomId()}, playMusicId:$playMusicId, id:$id")
                        return
                    }
                    // A start error goes through stopAudioMixing, so the app sees STOP rather than
                    // PLAY.
                    if (errCode != 0) {
                        Logger3.warn("tag_media_trtc", "onStart error, roomId:${getRoomId()}, id:$id, errCode:$errCode")
                        stopAudioMixing()
                        return
                    }
                    Logger3.info("tag_media_trtc", "onStart, roomId:${getRoomId()}, id:$id")
                    callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.PLAY, MediaMusicReason.STARTED_BY_USER)
                }

                // Progress events are ignored.
                override fun onPlayProgress(id: Int, curTimeMS: Long, durationMS: Long) {

                }

                override fun onComplete(id: Int, errCode: Int) {
                    if (playMusicId != id) {
                        Logger3.warn("tag_media_trtc", "onComplete music not match, roomId:${getRoomId()}, playMusicId:$playMusicId, id:$id")
                        return
                    }
                    // On a completion error the track is stopped, state is cleared and the stop is
                    // reported as INTERRUPTED_EOF. A normal end is reported as
                    // ALL_LOOPS_COMPLETED.
                    if (errCode != 0) {
                        trtc.audioEffectManager?.stopPlayMusic(playMusicId)
                        playMusicId = 0
                        playPath = ""
                        Logger3.warn("tag_media_trtc", "onComplete error, roomId:${getRoomId()}, id:$id, errCode:$errCode")
                        callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.STOP, MediaMusicReason.INTERRUPTED_EOF)
                        return
                    }
                    Logger3.info("tag_media_trtc", "onComplete, roomId:${getRoomId()}, id:$id")
                    playMusicId = 0
                    playPath = ""
                    callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.STOP, MediaMusicReason.ALL_LOOPS_COMPLETED)
                }

            })

        // Set before startPlayMusic so that the id check in onStart matches this track.
        playMusicId = playMusicIds
        playPath = filePath
        val params = TXAudioEffectManager.AudioMusicParam(playMusicIds, filePath)
        // cycle is the total number of plays and loopCount the number of extra repeats: cycle 1
        // gives 0 and cycle 3 gives 2. cycle -1 gives -2, which is passed on as it is.
        params.loopCount = cycle - 1
        // loopback true keeps the music on the local playout only and does not publish it to the
        // room.
        params.publish = !loopback

        // The remembered levels are set before the start so the track begins at the last adjusted
        // volume.
        trtc.audioEffectManager?.setMusicPublishVolume(playMusicIds, publishVolume)
        trtc.audioEffectManager?.setMusicPlayoutVolume(playMusicIds, playoutVolume)
        trtc.audioEffectManager?.startPlayMusic(params)
        return 0
    }

    override fun resumeAudioMixing(): Int {
        Logger3.info("tag_media_trtc", "resumePlayMusic, roomId:${getRoomId()}, playMusicId:$playMusicId")
        // Resumes playMusicId even when it is 0, and always reports PLAY / RESUMED_BY_USER.
        trtc.audioEffectManager?.resumePlayMusic(playMusicId)
        callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.PLAY, MediaMusicReason.RESUMED_BY_USER)
        return 0
    }

    /**
     * Accepts the profile and does nothing with it.
     */
    override fun setChannelProfile(profile: Int): Int {
        return 0
    }

    override fun getAudioMixingPlayoutVolume(): Int {
        return playoutVolume
    }

    /**
     * The join always starts as audience, so publishing needs setClientRole after onEnterRoom has
     * set inRoom.
     */
    override fun joinChannel(token: String, channelName: String, uid: Long, extraInfo: String?): Int {
        enterTime = SystemClock.elapsedRealtime()
        roomSession = RtcChannelInfo(rtcType, channelName, uid)
        val trtcParams = TRTCCloudDef.TRTCParams()
        // A missing or non-numeric appId becomes sdkAppId 0.
        trtcParams.sdkAppId = (config.appId?.toIntOrNull() ?: 0)
        trtcParams.userId = uid.toString()
        trtcParams.strRoomId = channelName
        trtcParams.userSig = token
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience
        Logger3.info("tag_media_trtc", "enterRoom, param:$trtcParams")
        // When the version name equals the compared string, the two experimental low-latency calls
        // are made first and the room is entered in live scene. Otherwise the voice chat room
        // scene is used.
        if (AppBaseHolder.versionName == "yoki") {
            setLowLatencyMode()
            setAudienceLatencyLevel()
            trtc.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        } else {
            trtc.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        }
        return 0
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int {
        Logger3.info("tag_media_trtc", "enableAudioVolumeEvaluation, interval:$interval, reportVad:$reportVad")
        // Only interval and reportVad reach the SDK.
        trtc.enableAudioVolumeEvaluation(interval.toInt(), reportVad)
        return 0
    }

    /**
     * setAllMusicVolume applies to every music id, which includes effects started through
     * playEffect. The stored pair is also reused by the next startAudioMixing.
     */
    override fun adjustAudioMixingVolume(volume: Int): Int {
        playoutVolume = volume
        publishVolume = volume
        trtc.audioEffectManager?.setAllMusicVolume(volume)
        return 0
    }

    /**
     * soundId is used directly as a music id, the same id space that fileIdMap draws from.
     */
    override fun setEffectRate(soundId: Int, rate: Float): Int {
        trtc.audioEffectManager?.setMusicSpeedRate(soundId, rate)
        return 0
    }

    /**
     * pos is taken as milliseconds and seeks the current track, which is id 0 when nothing is
     * playing.
     */
    override fun setAudioMixingPosition(pos: Int): Int {
        Logger3.info("tag_media_trtc", "seekMusicToPosInMS, roomId:${getRoomId()}, playMusicId:$playMusicId, pos:$pos")
        trtc.audioEffectManager?.seekMusicToPosInMS(playMusicId, pos)
        return 0
    }

    /**
     * A null listener, or a listener that returns null params, detaches any previous frame
     * listener and sets no format.
     */
    override fun setRecordAudioListener(listener: RecordAudioListener?): Int {
        if (listener == null) {
            trtc.setAudioFrameListener(null)
            return 0
        }

        val params = listener.getRecordAudioParams() ?: run {
            trtc.setAudioFrameListener(null)
            return 0
        }
        // Sample rate, channel count and samples per call come straight from the listener's
        // params, and the format is set before the frame listener is attached.
        val fmt = TRTCCloudDef.TRTCAudioFrameCallbackFormat()
        fmt.sampleRate = params.sampleRate.sampleRate
        fmt.channel = params.channel.channel
        fmt.samplesPerCall = params.samplesPerCall
        // 0: 读写模式, 1: 只读模式
        fmt.mode = when (params.mode) {
            RawAudioFrameOpMode.READ_WRITE -> 0
            else -> 1
        }
        trtc.setCapturedAudioFrameCallbackFormat(fmt)
        trtc.setAudioFrameListener(AudioFrameForwarder(listener))
        return 0
    }

    /**
     * Forwards only captured microphone frames, passing their data through as it is or null when
     * the frame is null. The other frame kinds are left empty.
     */
    private class AudioFrameForwarder(private val listener: RecordAudioListener) : TRTCCloudListener.TRTCAudioFrameListener {
        override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            if (frame == null) {
                listener.onRecordAudioData(null); return
            }
            listener.onRecordAudioData(frame.data)
        }

        override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?, userId: String?) {}

        override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}
    }

    override fun getAudioMixingDuration(): Int {
        // Duration is looked up by playPath, which is empty when no track is playing.
        return trtc.audioEffectManager?.getMusicDurationInMS(playPath)?.toInt() ?: 0
    }

    /**
     * Always sends STOP / STOPPED_BY_USER, even when playMusicId was already 0, and it also runs
     * when another track replaces this one.
     */
    override fun stopAudioMixing(): Int {
        Logger3.info("tag_media_trtc", "stopPlayMusic, roomId:${getRoomId()}, playMusicId:$playMusicId")
        trtc.audioEffectManager?.stopPlayMusic(playMusicId)
        playMusicId = 0
        playPath = ""
        callback.onAudioMixingStateChanged(roomSession, MediaMusicPlayState.STOP, MediaMusicReason.STOPPED_BY_USER)
        return 0
    }

    override fun enableShareSystemAudio(enabled: Boolean): Int {
        // Enabling starts screen capture on the sub stream with no preview view and default share
        // params, then starts system audio loopback. Disabling stops them in the reverse order.
        if (enabled) {
            trtc.startScreenCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, null, TRTCCloudDef.TRTCScreenShareParams())
            trtc.startSystemAudioLoopback()
        } else {
            trtc.stopSystemAudioLoopback()
            trtc.stopScreenCapture()
        }
        return 0
    }

    /**
     * Sends a JSON command through the SDK's experimental API. A JSONException while building it
     * is ignored and the call is skipped.
     */
    fun setAudienceLatencyLevel() {
        try {
            // 设置播放延迟
            val jsonNotify = JSONObject()
            jsonNotify.put("api", "setAudienceLatencyLevel")
            val params = JSONObject()
            params.put("latencyLevel", 2)
            jsonNotify.put("params", params)
            trtc.callExperimentalAPI(jsonNotify.toString())
        } catch (e: JSONException) {
        }
    }

    /**
     * Same pattern as setAudienceLatencyLevel. joinChannel calls both methods before enterRoom on
     * the live-scene branch.
     */
    fun setLowLatencyMode() {
        try {
            val jsonNotify = JSONObject()
            jsonNotify.put("api", "setLowLatencyModeEnabled")
            val params = JSONObject()
            params.put("enable", 1)
            jsonNotify.put("params", params)
            trtc.callExperimentalAPI(jsonNotify.toString())
        } catch (e: JSONException) {
        }
    }

    /**
     * The listener is cleared before the shared instance is destroyed, so this object stops
     * receiving SDK events. The room is not exited here.
     */
    override fun destroy() {
        trtc.setListener(null)
        TRTCCloud.destroySharedInstance()
    }

    override fun pauseEffect(soundId: Int): Int {
        trtc.audioEffectManager?.pausePlayMusic(soundId)
        return 0
    }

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
        val params = TXAudioEffectManager.AudioMusicParam(soundId, filePath)
        // -1 is turned into Int.MAX_VALUE repeats; any other count is passed as it is. Effects are
        // marked as short files, and pitch, pan, gain and startPos are not applied.
        params.loopCount = if (loopCount == -1) Int.MAX_VALUE else loopCount
        params.publish = publish
        params.isShortFile = true
        trtc.audioEffectManager?.startPlayMusic(params)
        return 0
    }

    override fun resumeEffect(soundId: Int): Int {
        trtc.audioEffectManager?.resumePlayMusic(soundId)
        return 0
    }

    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        // The Double volume is truncated, so 55.9 becomes 55. It sets only the local playout
        // level, not the published one.
        trtc.audioEffectManager?.setMusicPlayoutVolume(soundId, volume.toInt())
        return 0
    }

    override fun stopEffect(soundId: Int): Int {
        trtc.audioEffectManager?.stopPlayMusic(soundId)
        return 0
    }

}
