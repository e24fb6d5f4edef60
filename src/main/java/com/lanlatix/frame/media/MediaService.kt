/*
 * Runs the audio side of a voice channel on top of a swappable RtcEngine2: callers join and leave
 * channels, play music and sound effects, and mute remote users, while this same object receives
 * the engine's callbacks and forwards them to AudioListener and MediaPlayerListener subscribers.
 * The engine is created lazily by currentRtcEngine for the current rtcType and replaced when that
 * type changes. Channel state (currentChannel, selfUid, role flags) is set in joinChannel before
 * the engine call and reset in leaveChannel. Engine callbacks compare their RtcChannelInfo against
 * that state and drop events for an earlier channel, uid or engine type. Token refresh, the join
 * timeout and ghost-mic punishment all feed back into the same join and mute paths, mostly on the
 * main thread through this scope or mainHandler.
 */
package com.lanlatix.frame.media

import android.os.Bundle
import android.os.Handler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.ghost.GhostMicDetector
import com.lanlatix.frame.media.ghost.GhostMicManager
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.media.stat.MediaChannelStatEvent
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.frame.util.removeCallbacks as cancelMainCallbacks
import com.lanlatix.frame.util.postDelayed as postMainDelayed
import app.common.data.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.log.Logger3
import app.media.listener.AudioListener
import app.media.listener.MediaPlayerListener
import app.statistics.MediaErrorEvent
import app.rtc2.RtcTokenProvider
import app.rtc.WeNextAudioVolumeInfo as AudioVolumeInfo
import app.rtc.RtcChannelInfo
import app.rtc.RtcEngine2
import app.rtc.RtcError
import app.rtc.RtcEventHandler
import app.rtc.RtcStats
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

class MediaService(private val config: RtcTokenProvider) : MediaApi, RtcEventHandler, CoroutineScope {

    companion object

    private val mainHandler: Handler = Dispatcher.mainHandler()
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the main-handler
     * dispatcher makes every plain launch in this class run on the main thread, one after another.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + mainHandler.asCoroutineDispatcher()

    /**
     * Read and replaced only through currentRtcEngine and release; callers never use it directly,
     * so a missing engine is created on first use.
     */
    private var rtcEngine: RtcEngine2? = null

    // 是否静音所有人
    private var isMuteAll = false

    private val rtcEventListeners = SyncList<AudioListener>()
    private val mediaStatListeners = SyncList<MediaPlayerListener>()

    /**
     * Users muted by hand stay in this set across leaveChannel; they are muted again after each
     * join success and after mute-all is lifted, until clearManualMuteState empties the set.
     */
    private val manuallyMutedUsers: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())

    // 惩罚逻辑当中被mute的用户
    private val punishedUids: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())

    // 当前加入的频道
    private var currentChannel: String? = null

    // 正在离开的channelId
    private var leavingChannel: String? = null

    // 当前登入用户加入频道的唯一UID
    private var selfUid: Long = 0

    // 本地是否正在发言
    private var isLocalSpeaking = false

    /**
     * Built on first use, which may be the stopDetection call in leaveChannel. Its punish callback
     * is moved onto this scope before any mute state is touched.
     */
    private val ghostMicManager: GhostMicDetector by lazy<GhostMicDetector> {
        GhostMicManager(
            mainHandler
        ) { uidSet, mute ->
            launch { handleGhostMicPunish(uidSet, mute) }
        }
    }

    /**
     * Written and read only inside runnables posted to mainHandler by the two volume callbacks, so
     * this plain HashSet is touched from the main thread alone.
     */
    private val remoteSpeakingUids = HashSet<Long>()
    /**
     * Guards rtcType alone; currentRtcEngine reads it under the read lock and rebuilds the engine
     * on its own monitor.
     */
    private val rtcTypeLock = ReentrantReadWriteLock()
    private val rtcTypeReadLock = rtcTypeLock.readLock()
    private val rtcTypeWriteLock = rtcTypeLock.writeLock()
    private var rtcType: RtcType = RtcType.AGORA_RTC
    private val isInitialized = AtomicBoolean(false)

    private var joinChannelCallback: MediaEventCallback? = null
    /**
     * isBroadcaster and isBypassMute are stored only so a reconnect in onConnectionStateChanged
     * can repeat the same join; leaveChannel resets both to false.
     */
    private var isBroadcaster = false
    private var isBypassMute = false
    private var speakerOn = false
    // Music volume set last, restored when the music is unmuted.
    private var musicVolume = 100

    private val joinChannelTimeout: Runnable by lazy {
        // Reports "timeout" for whichever channel is current when it runs. joinChannel posts it
        // after removing any pending instance; the join's success or error and leaveChannel remove it.
        Runnable { joinChannelCallback?.onEvent(currentChannel, "timeout") }
    }

    /**
     * Changes only through switchShareSystemMusic, from setShareSystemAudio or a screen-capture
     * error.
     */
    private var shareSystemAudioState = MediaShareSystemAudioState.STOP
    /**
     * Changes only when the engine reports a new mixing state, not when playMusic, pauseMusic or
     * stopMusic is called, so the guards in those methods test the last reported state.
     */
    private var musicPlayState = MediaMusicPlayState.STOP
    /**
     * Set by playMusic before the engine confirms anything; it becomes playMusicFilePath once the
     * engine reports STOP to PLAY.
     */
    private var toPlayMusicFilePath: String? = null
    private var playMusicFilePath: String? = null

    /**
     * One shared instance, so cancelMainCallbacks can remove a pending progress tick before a new
     * one is posted.
     */
    private val musicPlayProgressRunnable: Runnable by lazy {
        Runnable { updateMusicPlayProgress() }
    }

    /**
     * Starts at 1000 and is incremented before use, so the first effect id handed out is 1001.
     */
    private val effectIdCounter = AtomicInteger(1000)

    override val featureEnabled: Boolean
        get() = config.supported

    /**
     * addIfAbsent keeps one entry per listener, so adding the same one twice does not double its
     * callbacks.
     */
    override fun addEventListener(listener: AudioListener) {
        rtcEventListeners.addIfAbsent(listener)
    }

    override fun removeEventListener(listener: AudioListener) {
        rtcEventListeners.remove(listener)
    }

    override fun addMusicListener(listener: MediaPlayerListener) {
        mediaStatListeners.addIfAbsent(listener)
    }

    override fun pauseSoundEffect(soundId: Int) {
        currentRtcEngine()?.pauseEffect(soundId)
    }

    override fun resumeSoundEffect(soundId: Int) {
        currentRtcEngine()?.resumeEffect(soundId)
    }

    override fun stopSoundEffect(soundId: Int) {
        currentRtcEngine()?.stopEffect(soundId)
    }

    override fun setAudioPublishEnable(enabled: Boolean) {
        currentRtcEngine()?.enableLocalAudio(enabled)
    }

    override fun setSoundEffectPitch(soundId: Int, rate: Float) {
        logChannelInfo("setSoundEffectRate, soundId:$soundId, rate:$rate", null)
        currentRtcEngine()?.setEffectRate(soundId, rate)
    }

    override fun setSoundEffectVolume(soundId: Int, volume: Int) {
        logChannelInfo("setSoundEffectVolume, volume:$volume", null)
        currentRtcEngine()?.setVolumeOfEffect(soundId, volume.toDouble())
    }

    /**
     * The id is returned even when no engine exists; callers use it with the pause, resume, stop,
     * pitch and volume methods above.
     */
    override fun playSoundEffect(filePath: String, loopCount: Int, publish: Boolean): Int {
        val soundId = effectIdCounter.incrementAndGet()
        currentRtcEngine()?.playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, publish, 0)
        return soundId
    }

    /**
     * The flag is stored before the engine call, so isSpeakerOn reports the last request even if
     * no engine was available.
     */
    override fun setSpeakerEnable(enable: Boolean) {
        speakerOn = enable
        logChannelInfo("setEnableSpeakerphone, enable:$enable", null)
        currentRtcEngine()?.setEnableSpeakerphone(enable)
    }

    override fun setRtcRole(role: RtcRole) {
        logChannelInfo("setClientRole, role:$role", null, forceLog = true)
        currentRtcEngine()?.setClientRole(role)
    }

    override fun setRecordingVolume(volume: Int) {
        currentRtcEngine()?.adjustRecordingSignalVolume(volume)
    }

    /**
     * Runs on the main thread. Turning mute-all off would leave every remote user audible, so the
     * manually muted and punished users are muted again one by one afterwards.
     */
    fun muteAllRemoteAudioStreams(mute: Boolean) {
        launch {
            logChannelInfo("muteAllRemoteAudioStreams, mute:$mute", null, forceLog = true)
            isMuteAll = mute
            currentRtcEngine()?.muteAllRemoteAudioStreams(mute)
            if (mute) {
                return@launch
            }
            // 恢复被手动mute覆盖的用户
            for (uid in manuallyMutedUsers) {
                muteRemoteAudioStreamInternal(uid, true)
            }
            // 惩罚逻辑当中用户被mute
            for (uid in punishedUids) {
                muteRemoteAudioStreamInternal(uid, true)
            }
        }
    }

    /**
     * LIVE_BROADCASTING asks for volume reports every 1000 ms on the AGORA_RTC engine and every
     * 300 ms on any other type; every other profile passes an interval of 0.
     */
    override fun setChannelProfile(profile: ChannelProfile) {
        logChannelInfo("setChannelProfile, profile:$profile", null, forceLog = true)
        currentRtcEngine()?.setChannelProfile(profile.profile)
        if (profile == ChannelProfile.LIVE_BROADCASTING) {
            currentRtcEngine()?.let {
                it.enableAudioVolumeIndication(if (it.rtcType == RtcType.AGORA_RTC) 1000 else 300, 3, false)
            }
        } else {
            currentRtcEngine()?.enableAudioVolumeIndication(0, 3, false)
        }
    }

    override fun setSystemVolumeType(type: SystemVolumeType) {
        currentRtcEngine()?.setAudioProfile(type.type)
    }

    /**
     * True while music is playing or paused, or while system audio is being shared.
     */
    fun isAudioMixing(): Boolean {
        return musicPlayState != MediaMusicPlayState.STOP || shareSystemAudioState != MediaShareSystemAudioState.STOP
    }

    /**
     * Becomes true as soon as joinChannel sets currentChannel, before the engine reports success,
     * and false only after leaveChannel.
     */
    override fun isJoined(): Boolean {
        return !currentChannel.isNullOrEmpty()
    }

    override fun isSpeakerOn(): Boolean = speakerOn

    /**
     * The engines (RtcEngine2) carry audio only: there is no video stream to publish.
     */
    override fun setVideoPublishEnable(enable: Boolean) {
        logChannelInfo("setVideoPublishEnable, enable:$enable", null)
    }

    /**
     * Destroys the engine; the next call that needs one creates it again.
     */
    override fun release() {
        // Uses the same monitor as currentRtcEngine, so a release cannot interleave with an engine
        // being rebuilt.
        synchronized(this) {
            rtcEngine?.destroy()
            rtcEngine = null
        }
    }

    override fun getRtcType(): RtcType {
        rtcTypeReadLock.withLock {
            return rtcType
        }
    }

    override fun setRtcType(value: RtcType) {
        rtcTypeWriteLock.withLock {
            this.rtcType = value
        }
    }

    /**
     * Null uids are dropped before the set is passed to the detector.
     */
    override fun setSubscribedUids(uidSet: Set<Long?>) {
        ghostMicManager.updateBusinessMicUsers(uidSet.filterNotNull().toSet())
    }

    override fun onUserAudioAvailable(uid: Long?, mute: Boolean) {
        uid ?: return
        ghostMicManager.onUserAudioAvailable(uid, mute)
    }

    /**
     * Runs on the main thread, after any launch already queued from muteAllRemoteAudioStreams or a
     * join success that may still be reading the set.
     */
    fun clearManualMuteState() {
        launch {
            logChannelInfo("clearManualMuteState", null, forceLog = true)
            manuallyMutedUsers.clear()
        }
    }

    override suspend fun joinChannel(
        channel: String,
        token: String,
        uid: Long,
        isBroadcaster: Boolean,
        isBypassMute: Boolean,
        callback: MediaEventCallback?
    ): Result2<Any> {
        // State is set before the engine call, so callbacks for the new join pass
        // isChannelChanged. Any timeout still pending from an earlier join is removed first, and
        // this join's timeout reports "timeout" 10 s on unless its success or error comes first.
        return withContext(coroutineContext) {
            cancelJoinChannelTimeout()
            Dispatcher.postDelayed(mainHandler, joinChannelTimeout, 10 * 1000L)
            joinChannelCallback = callback
            this@MediaService.isBroadcaster = isBroadcaster
            this@MediaService.isBypassMute = isBypassMute
            currentChannel = channel
            selfUid = uid
            currentRtcEngine()?.joinChannel(token, channel, uid)
            // Success only means the join request was handed to the engine; the real outcome
            // arrives later through the callback as onComplete, "JOIN_CHANNEL_REJECTED" or
            // "timeout".
            Result2.Success(Any())
        }
    }

    override suspend fun leaveChannel(): Result2<Any> = withContext(coroutineContext) {
        logChannelInfo("leaveChannel", null, forceLog = true)
        if (!currentChannel.isNullOrEmpty()) {
            MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE).apply {
                channel.set(currentChannel)
                step.set(MediaChannelStatEvent.STEP.START)
            }.report()
        }
        // Saved before currentChannel is cleared below, so onLeaveChannel can still report the END
        // step with the name of the channel that was left.
        leavingChannel = currentChannel
        // A join still waiting for its result is abandoned: its timeout is not reported.
        cancelJoinChannelTimeout()
        currentRtcEngine()?.leaveChannel()
        currentRtcEngine()?.setRecordAudioListener(null)
        isBroadcaster = false
        isBypassMute = false
        isMuteAll = false
        // Punished users are forgotten on leave, while manuallyMutedUsers is kept for the next
        // join.
        punishedUids.clear()
        ghostMicManager.stopDetection()
        currentChannel = null
        selfUid = 0
        isLocalSpeaking = false
        remoteSpeakingUids.clear()
        Result2.Success(Any())
    }

    /**
     * Only ERR_JOIN_CHANNEL and ERR_CAPTURE_SCREEN change local state; every error, including
     * those, is passed to all listeners and reported as a MediaErrorEvent.
     */
    override fun onError(channelInfo: RtcChannelInfo, err: RtcError) {
        Logger3.error("tag_media", "onError, channelInfo:$channelInfo, err:$err")
        when (err.error) {
            // A rejection for a channel, uid or engine type other than the current one is ignored,
            // so a late error from an earlier join cannot fail the newer one.
            WeNextRtcError.ERR_JOIN_CHANNEL -> {
                if (!isChannelChanged(channelInfo)) {
                    cancelJoinChannelTimeout()
                    joinChannelCallback?.onEvent(currentChannel, "JOIN_CHANNEL_REJECTED")
                }
            }
            // Capture failed, so the share state is set back to STOP and media listeners are told,
            // even if setShareSystemAudio(true) had set it to PLAY.
            WeNextRtcError.ERR_CAPTURE_SCREEN -> {
                switchShareSystemMusic(MediaShareSystemAudioState.STOP)
            }
            else -> {}
        }
        rtcEventListeners.forEach {
            it.onError(err)
        }
        MediaErrorEvent().apply {
            roomId.set(channelInfo.channel)
            type.set(channelInfo.rtcType)
            code.set(err.code)
            error.set(err.msg)
        }.report()
    }

    /**
     * Late success for an earlier channel, uid or engine type returns early, leaving the current
     * join's timeout and callback untouched.
     */
    override fun onJoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long) {
        logChannelInfo("onJoinChannelSuccess, elapsed:$elapsed", channelInfo, true)
        if (isChannelChanged(channelInfo)) {
            return
        }
        cancelJoinChannelTimeout()
        joinChannelCallback?.onComplete()

        // 加入房间之后，恢复手动mute的用户状态
        launch {
            // This is the live set, not a copy; it is read on the main thread, so
            // clearManualMuteState cannot run in the middle of this loop.
            val mutedUsers = manuallyMutedUsers
            if (mutedUsers.isEmpty()) {
                return@launch
            }
            logChannelInfo(
                "onJoinChannelSuccess, restore manually muted users: $mutedUsers",
                channelInfo,
                true
            )
            for (user in mutedUsers) {
                muteRemoteAudioStreamInternal(user, true)
            }
        }
    }

    override fun onRejoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long) {
        logChannelInfo("onRejoinChannelSuccess, elapsed:$elapsed", channelInfo, true)
    }

    /**
     * Reports END with SUCCESS for the name saved by leaveChannel; leavingChannel is null if
     * leaveChannel was not the one that started this leave.
     */
    override fun onLeaveChannel(channelInfo: RtcChannelInfo, stats: RtcStats?) {
        logChannelInfo("onLeaveChannel, leavingChannel:$leavingChannel, stats:$stats", channelInfo, true)
        MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE).apply {
            channel.set(leavingChannel)
            step.set(MediaChannelStatEvent.STEP.END)
            result.set(Result.SUCCESS)
            report()
        }
        leavingChannel = null
    }

    override fun onClientRoleChanged(channelInfo: RtcChannelInfo, oldRole: Int, newRole: Int) {
        logChannelInfo("onClientRoleChanged, oldRole$oldRole, newRole:$newRole", channelInfo, true)
    }

    override fun onNetworkTypeChanged(channelInfo: RtcChannelInfo, type: Int) {
        logChannelInfo("onNetworkTypeChanged, type:$type", channelInfo, true)
    }

    override fun onRemoteAudioStateChanged(channelInfo: RtcChannelInfo, uid: Long, state: Int, reason: Int) {
    }

    /**
     * Only isLocalSpeaking is updated here; the remote set from the last onRemoteAudioVolume is
     * reused. Example: remote set {8}, local volume 12 and selfUid 5 give listeners {8, 5}.
     */
    override fun onLocalAudioVolume(channelInfo: RtcChannelInfo, volumeInfo: AudioVolumeInfo?) {
        mainHandler.post(Runnable {
            isLocalSpeaking = volumeInfo != null && volumeInfo.volume > 0
            // 再加上远端讲话用户，得到一个完整的实际讲话用户列表
            val speakingUids = HashSet<Long>(remoteSpeakingUids.size + 1)
            speakingUids.addAll(remoteSpeakingUids)
            if (isLocalSpeaking) {
                speakingUids.add(selfUid)
            }
            rtcEventListeners.forEach {
                it.onLocalAudioVolume(speakingUids)
            }
        })
    }

    /**
     * The remote set is rebuilt from this report alone, so a user missing from it stops counting
     * as speaking. Example: volumes {7: 0, 8: 12} with the local user silent give {8}.
     */
    override fun onRemoteAudioVolume(channelInfo: RtcChannelInfo, volumeInfos: List<AudioVolumeInfo>) {
        mainHandler.post(Runnable {
            remoteSpeakingUids.clear()
            for (info in volumeInfos) {
                if (info.volume > 0) {
                    remoteSpeakingUids.add(info.uid)
                }
            }
            // 再加上自己，得到一个完整的实际讲话用户列表
            val speakingUids = HashSet<Long>(remoteSpeakingUids.size + 1)
            speakingUids.addAll(remoteSpeakingUids)
            if (isLocalSpeaking) {
                speakingUids.add(selfUid)
            }
            rtcEventListeners.forEach {
                it.onRemoteAudioVolume(speakingUids)
            }
        })
    }

    override fun onAudioRouteChanged(channelInfo: RtcChannelInfo, routing: Int) {
        logChannelInfo("onAudioRouteChanged, routing:$routing", channelInfo)
        rtcEventListeners.forEach {
            it.onAudioRouteChanged(routing)
        }
    }

    /**
     * Any token passed in is not used; a new one is fetched, and the renewal is skipped if
     * getToken finds the channel gone or changed, or the fetch fails.
     */
    override fun onTokenPrivilegeWillExpire(channelInfo: RtcChannelInfo, token: String?) {
        logChannelInfo("onTokenPrivilegeWillExpire", channelInfo)
        launch(Dispatcher.default()) {
            val newToken = getToken(channelInfo)
            if (newToken.isNullOrEmpty()) {
                logChannelInfo("onTokenPrivilegeWillExpire, newToken is null", channelInfo, true)
                return@launch
            }
            // Only the renewal runs on the io dispatcher; the fetch before it runs on the default
            // dispatcher.
            withContext(Dispatcher.ioDispatcher()) {
                currentRtcEngine()?.renewToken(newToken)
            }
        }
    }

    override fun onRequestToken(channelInfo: RtcChannelInfo) {
        logChannelInfo("onRequestToken", channelInfo)
        launch(Dispatcher.default()) {
            val newToken = getToken(channelInfo)
            if (newToken.isNullOrEmpty()) {
                logChannelInfo(" onRequestToken, token is null", channelInfo, true)
                return@launch
            }
            withContext(Dispatcher.ioDispatcher()) {
                currentRtcEngine()?.renewToken(newToken)
            }
        }
    }

    /**
     * Only a TOKEN_EXPIRED reason or a FAILED state, for the current valid channel, leads to a
     * rejoin with a fresh token. FAILED first leaves the channel; an expired token with any other
     * state joins again without leaving.
     */
    override fun onConnectionStateChanged(
        channelInfo: RtcChannelInfo,
        state: ConnectionState,
        reason: ConnectionReason
    ) {
        logChannelInfo("onConnectionStateChanged, state$state, reason:$reason", channelInfo, true)
        // The channel checks, the leave and the join all run on the main thread.
        launch(coroutineContext) {
            if (!checkChannelValid()) {
                logChannelInfo(
                    "onConnectionStateChanged, current channel invalid, state$state, reason:$reason",
                    channelInfo,
                    true
                )
                return@launch
            }
            if (isChannelChanged(channelInfo)) {
                logChannelInfo(
                    "onConnectionStateChanged, rtc channel changed, state$state, reason:$reason",
                    channelInfo,
                    true
                )
                return@launch
            }
            // token过期或连接失败的时候需要重新拉取token进行登录
            if (ConnectionReason.TOKEN_EXPIRED != reason && ConnectionState.FAILED != state) {
                return@launch
            }
            // getToken suspends while the token is fetched, and the channel may change during that
            // time, which is why the check is repeated below.
            val newToken = getToken(channelInfo)
            if (newToken.isNullOrEmpty()) {
                return@launch
            }
            if (isChannelChanged(channelInfo)) {
                logChannelInfo(
                    "onConnectionStateChanged, rtc channel changed, state$state, reason:$reason",
                    channelInfo,
                    true
                )
                return@launch
            }
            // Values are read before leaveChannel clears them. Example: channel "a", uid 5 and
            // broadcaster true are passed back to joinChannel unchanged even though leaveChannel
            // resets them.
            val channel = currentChannel ?: ""
            val uid = selfUid
            // leaveChannel 会重置这些状态，先保存下来
            val broadcaster = isBroadcaster
            val bypassMute = isBypassMute
            // Only FAILED leaves first; joinChannel then posts a new 10 s timeout and reuses the
            // callback of the original join.
            if (ConnectionState.FAILED == state) {
                leaveChannel()
            }
            joinChannel(
                channel,
                newToken,
                uid,
                broadcaster,
                bypassMute,
                joinChannelCallback
            )
        }
    }

    override fun onAudioMixingStateChanged(
        channelInfo: RtcChannelInfo,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        logMusicState("onAudioMixingStateChanged, state:$state, reason:$reason", channelInfo)
        // Any pending tick is removed before the state changes, so at most one progress runnable
        // is ever pending, and none after PAUSE or STOP.
        cancelMainCallbacks(musicPlayProgressRunnable)
        switchMusicPlayState(channelInfo, state, reason)
        if (state == MediaMusicPlayState.PLAY) {
            postMainDelayed(musicPlayProgressRunnable, 500L)
        }
    }

    override fun onCameraDidReady() {
        rtcEventListeners.forEach {
            it.onCameraDidReady()
        }
    }

    override fun onRemoteVideoStatusUpdated(userId: String?, streamType: Int, status: Int, reason: Int, extraInfo: Bundle?) {
        rtcEventListeners.forEach {
            it.onRemoteVideoStatusUpdated(userId, streamType, reason, extraInfo)
        }
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        rtcEventListeners.forEach {
            it.onFirstVideoFrame(userId, streamType, width, height)
        }
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        rtcEventListeners.forEach {
            it.onUserVideoAvailable(userId, available)
        }
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        rtcEventListeners.forEach {
            it.onSendFirstLocalVideoFrame(streamType)
        }
    }

    /**
     * Seek, position, duration and volume reads do nothing or return 0 while the last reported
     * state is STOP, without asking the engine.
     */
    override fun seekMusic(posMS: Int) {
        logMusicState("setMusicPlayPos, posMS:$posMS", null)
        if (musicPlayState == MediaMusicPlayState.STOP) {
            return
        }
        currentRtcEngine()?.setAudioMixingPosition(posMS)
    }

    override fun getMusicPlayPos(): Int {
        if (musicPlayState == MediaMusicPlayState.STOP) {
            return 0
        }
        return currentRtcEngine()?.getAudioMixingCurrentPosition() ?: 0
    }

    override fun getMusicDuration(): Int {
        if (musicPlayState == MediaMusicPlayState.STOP) {
            return 0
        }
        return currentRtcEngine()?.getAudioMixingDuration() ?: 0
    }

    override fun getMusicVolume(): Int {
        if (musicPlayState == MediaMusicPlayState.STOP) {
            return 0
        }
        val volume = currentRtcEngine()?.getAudioMixingPlayoutVolume() ?: 0
        logMusicState("getMusicLocalVolume, volume:$volume", null)
        return volume
    }

    /**
     * resumeMusic acts only from PAUSE and pauseMusic only from PLAY; the new state takes effect
     * when the engine reports it.
     */
    override fun resumeMusic() {
        logMusicState("resumeMusic", null)
        if (musicPlayState != MediaMusicPlayState.PAUSE) {
            return
        }
        currentRtcEngine()?.resumeAudioMixing()
    }

    override fun stopMusic() {
        logMusicState("stopMusic", null)
        if (musicPlayState == MediaMusicPlayState.STOP) {
            return
        }
        currentRtcEngine()?.stopAudioMixing()
    }

    override fun pauseMusic() {
        logMusicState("pauseMusic", null)
        if (musicPlayState != MediaMusicPlayState.PLAY) {
            return
        }
        currentRtcEngine()?.pauseAudioMixing()
    }

    override fun setMusicVolume(volume: Int) {
        logMusicState("setMusicVolume, volume:$volume", null)
        musicVolume = volume
        currentRtcEngine()?.adjustAudioMixingVolume(volume)
    }

    /**
     * Muting sends volume 0 but leaves musicVolume alone. Example: setMusicVolume(40), then mute
     * true sends 0, then mute false sends 40 again.
     */
    override fun setMusicMuted(mute: Boolean) {
        logMusicState("setMusicMuted, mute:$mute", null)
        currentRtcEngine()?.adjustAudioMixingVolume(if (mute) 0 else musicVolume)
    }

    /**
     * The engine may report STOP to PLAY later; only then does switchMusicPlayState promote this
     * path to playMusicFilePath.
     */
    override fun playMusic(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int) {
        logMusicState(
            "playMusic, filePath:$filePath, loopback:$loopback, replace:$replace, cycle:$cycle",
            null
        )
        toPlayMusicFilePath = filePath
        currentRtcEngine()?.startAudioMixing(filePath, loopback, replace, cycle)
    }

    override fun getMusicPlayState(): MediaMusicPlayState {
        return musicPlayState
    }

    /**
     * The state changes and listeners are told before the engine call, whatever the engine does
     * next.
     */
    fun setShareSystemAudio(enable: Boolean) {
        switchShareSystemMusic(if (enable) MediaShareSystemAudioState.PLAY else MediaShareSystemAudioState.STOP)
        currentRtcEngine()?.enableShareSystemAudio(enable)
    }

    override fun getShareAudioState(): MediaShareSystemAudioState {
        return shareSystemAudioState
    }

    // rtcType 变化时销毁旧引擎并创建新引擎
    private fun currentRtcEngine(): RtcEngine2? {
        // Fast path without the lock; the type is checked again inside the monitor so two threads
        // cannot both build an engine. When the type differs, the old engine is destroyed before
        // config creates one for the new type with this object as its event handler.
        val type = getRtcType()
        if (rtcEngine?.rtcType == type) {
            return rtcEngine
        }
        synchronized(this) {
            if (rtcEngine?.rtcType != type) {
                rtcEngine?.destroy()
                rtcEngine = null
                rtcEngine = config.createRtcEngine(type, this)
                return rtcEngine
            }
            return rtcEngine
        }
    }

    /**
     * Moves onto the main thread, then skips everything when no channel is joined, so detector
     * results after leaveChannel change nothing.
     */
    private suspend fun handleGhostMicPunish(uidSet: Set<Long>, mute: Boolean) {
        withContext(coroutineContext) {
            // 判断本地用户是否加入到房间内部
            if (!isJoined()) {
                logChannelInfo(
                    "GhostMicManager punish skipped, channel not joined, uidSet:$uidSet, mute:$mute",
                    null,
                    forceLog = true
                )
                return@withContext
            }

            logChannelInfo("GhostMicManager punish uidSet:$uidSet, mute:$mute", null, forceLog = true)
            if (!mute) {
                // Manually muted users are never unmuted by the detector. Example: uidSet {1, 2}
                // with {2} muted by hand unmutes only 1.
                val unmuteUids = uidSet.subtract(manuallyMutedUsers)
                if (unmuteUids.isNotEmpty()) {
                    punishedUids.removeAll(unmuteUids)
                    // Under mute-all the users are only dropped from punishedUids, so lifting
                    // mute-all later does not mute them again; no per-user unmute is sent now.
                    if (isMuteAll) {
                        return@withContext
                    }
                    for (uid in unmuteUids) {
                        muteRemoteAudioStreamInternal(uid, false)
                    }
                }
            } else {
                punishedUids.addAll(uidSet)
                for (uid in uidSet) {
                    muteRemoteAudioStreamInternal(uid, true)
                }
            }
        }
    }

    /**
     * Every single-user mute and unmute goes through here on the main thread; it returns the
     * engine's result, or null when there is no engine.
     */
    private suspend fun muteRemoteAudioStreamInternal(uid: Long, mute: Boolean): Int? = withContext(coroutineContext) {
        currentRtcEngine()?.muteRemoteAudioStream(uid.toInt(), mute)
    }

    /**
     * Returns null, without fetching, when there is no joined channel or the event's channel
     * differs from the current one, and returns null when the fetch does not give a Success.
     */
    private suspend fun getToken(channelInfo: RtcChannelInfo): String? {
        if (!checkChannelValid()) {
            logChannelInfo("getToken, current channel invalid", channelInfo, true)
            return null
        }
        if (isChannelChanged(channelInfo)) {
            logChannelInfo("getToken, channel changed", channelInfo, true)
            return null
        }
        val result = config.fetchRtcToken(channelInfo.channel, channelInfo.rtcType)
        if (result !is Result2.Success) {
            logChannelInfo("getToken, failed", channelInfo, true)
            return null
        }
        return result.data
    }

    /**
     * Any difference counts. Example: an event for channel "a" with uid 5 while currentChannel is
     * "b" and selfUid is 5 is treated as changed.
     */
    private fun isChannelChanged(channelInfo: RtcChannelInfo): Boolean {
        return getRtcType() != channelInfo.rtcType || currentChannel != channelInfo.channel || selfUid != channelInfo.uid
    }

    /**
     * selfUid is 0 after leaveChannel, so this is false from then until the next join.
     */
    private fun checkChannelValid(): Boolean {
        return !currentChannel.isNullOrEmpty() && selfUid > 0
    }

    private fun cancelJoinChannelTimeout() {
        Dispatcher.removeCallbacks(mainHandler, joinChannelTimeout)
    }

    /**
     * Example: position 30000 ms of a 120000 ms track gives 0.25; a duration of 0 or less,
     * including the STOP case, gives 0.
     */
    private fun updateMusicPlayProgress() {
        val durationMS = getMusicDuration()
        // The tick posts itself again every 500 ms while the state is PLAY and stops once it is
        // not.
        val percent = if (durationMS <= 0) 0.0f else getMusicPlayPos().toFloat() / durationMS

        playMusicFilePath?.let { musicFilePath ->
            mediaStatListeners.forEach {
                it.onMusicPlayProgress(musicFilePath, percent)
            }
        }
        if (musicPlayState == MediaMusicPlayState.PLAY) {
            postMainDelayed(musicPlayProgressRunnable, 500L)
        }
    }

    // 切换当前的播放状态，并通知监听者
    private fun switchMusicPlayState(
        channelInfo: RtcChannelInfo?,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        // 如果当前状态和切换之后的状态是一样的，直接舍弃
        if (musicPlayState == state) {
            logMusicState("switchMusicPlayState, no change, playState:$state, reason:$reason", channelInfo)
            return
        }
        logMusicState("switchMusicPlayState, playState:$state, reason:$reason", channelInfo)

        // Taken before the paths change, so a STOP notification still names the file that was
        // playing, and a first PLAY names the file from playMusic.
        val musicFilePath = playMusicFilePath ?: toPlayMusicFilePath
        if (musicPlayState == MediaMusicPlayState.STOP && state == MediaMusicPlayState.PLAY) {
            playMusicFilePath = toPlayMusicFilePath
        }

        // 停止播放的音乐，播放文件置空
        if (state == MediaMusicPlayState.STOP) {
            playMusicFilePath = null
        }

        musicPlayState = state
        // With no known file the state is still stored, but no listener is told. Example:
        // playMusic("a.mp3") then PLAY notifies with "a.mp3"; a later STOP notifies with "a.mp3"
        // and clears playMusicFilePath.
        if (musicFilePath != null) {
            mediaStatListeners.forEach {
                it.onMusicPlayStateChanged(musicFilePath, musicPlayState, reason)
            }
        }
    }

    private fun switchShareSystemMusic(state: MediaShareSystemAudioState) {
        shareSystemAudioState = state
        mediaStatListeners.forEach {
            it.onShareSystemAudioStateChanged(state)
        }
    }

    private fun logMusicState(msg: String, channelInfo: RtcChannelInfo?, withChannelInfo: Boolean = true) {
        // 调试日志使用
        "currentChannel:$currentChannel, selfUid:$selfUid, playState:$musicPlayState, " +
                "toPlayMusicFilePath:$toPlayMusicFilePath, playMusicFilePath:$playMusicFilePath, " +
                "channelInfo:$channelInfo, $msg"
    }

    /**
     * Writes only when forceLog is true; calls that leave it at false produce no output.
     */
    private fun logChannelInfo(msg: String, channelInfo: RtcChannelInfo?, forceLog: Boolean = false) {
        if (!forceLog) {
            return
        }
        Logger3.info(
            "tag_media",
            "rtcType:${getRtcType()}, channel:$currentChannel, selfUid:$selfUid, channelInfo:$channelInfo, $msg"
        )
    }
}
