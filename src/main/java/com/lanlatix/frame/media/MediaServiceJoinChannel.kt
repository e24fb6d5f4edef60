/*
 * Suspends the caller until the RTC engine reports the outcome of joining a channel. Inputs are
 * checked, the bypass-mute and subscribe flags are set, and a 10-second timeout may be armed. A
 * joinChannelCallback is installed before the engine call; it resumes the coroutine once with
 * Success or Failure, then forwards to the caller's callback.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.constant.JoinChannelError
import com.lanlatix.frame.media.constant.MediaChannelNameNull
import com.lanlatix.frame.media.constant.MediaTokenNull
import com.lanlatix.frame.media.data.RtcType
import app.common.data.AppBaseHolder
import app.common.data.Result2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.rtc.RtcChannelInfo
import kotlin.coroutines.resume

/**
 * 加入RTC并等待结果回调
 */
suspend fun MediaService.joinChannel(
    channelName: String,
    token: String,
    needAudioFrameCallBack: Boolean,
    enableGhostCheck: Boolean,
    uid: Long,
    callback: MediaEventCallback?
): Result2<*> {
    // An empty name or token fails at once, before any flag, timeout or channel state is changed.
    if (channelName.isEmpty()) {
        return Result2.Failure(MediaChannelNameNull())
    }
    if (token.isEmpty()) {
        return Result2.Failure(MediaTokenNull())
    }
    if (channelName == leavingChannel) {
        leavingChannel = null
    }
    setBypassMute(needAudioFrameCallBack)
    setSubscribeEnabled(enableGhostCheck)
    val type = rtcType
    // The timeout is armed for the two listed version names or any engine type other than T_RTC;
    // T_RTC on other versions gets none.
    if (AppBaseHolder.versionName == "yoki" || AppBaseHolder.versionName == "lama" || type != RtcType.T_RTC) {
        cancelJoinTimeout() // 先取消timeout
        // 10秒后执行超时任务，加入成功或失败时取消
        Dispatcher.postDelayed(mainHandler, joinChannelTimeout, 10 * 1000L)
    }

    return suspendCancellableCoroutine { continuation ->
        var done = false
        currentChannel = channelName
        selfUid = uid
        // 加入RTC回调设置
        this.joinChannelCallback = object : MediaEventCallback {
            override fun onEvent(channelId: String?, errCode: String) {
                cancelJoinTimeout()
                // Channel and uid are cleared only when the error names the channel being joined.
                if (currentChannel == channelId) {
                    currentChannel = null
                    selfUid = 0
                }
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume(Result2.Failure(JoinChannelError(errCode)))
                }
                callback?.onEvent(channelId, errCode)
            }

            override fun onComplete() {
                cancelJoinTimeout()
                // 开启鬼麦检测时通知频道已加入
                if (isSubscribeEnabledOf()) {
                    // currentChannel may already be null after an error, in which case an empty
                    // name is passed.
                    ghostMicManager.onChannelJoined(RtcChannelInfo(rtcType, currentChannel ?: "", uid))
                }
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume(Result2.Success(Any()))
                }
                callback?.onComplete()
            }

        }
        if (needAudioFrameCallBack) {
            // 在joinChannel之前设置录音回调
            getOrCreateRtcEngine()?.setRecordAudioListener(JoinChannelRecordAudioListener(this))
        }
        // With no engine the result is -1, which fails at once only for AGORA_RTC; other types
        // wait for the callback.
        val result = getOrCreateRtcEngine()?.joinChannelWithToken(token, channelName, "", uid) ?: -1
        // AGORA同步返回错误码时直接回调失败
        if (type == RtcType.AGORA_RTC && result < 0) {
            joinChannelCallback?.onEvent(channelName, result.toString())
        }
    }

}
