/*
 * Exposes call features to other modules: match-entrance visibility from the fetched call state,
 * the order float view, and a media token provider bound to callManager. The provider treats being
 * in a call as holding a valid token, and renewing it leaves the call. Showing the call window
 * starts the keep-call foreground service, and ending the call stops it.
 */
package com.lanlatix.weparty.call

import app.common.data.Result2
import app.option.ItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo as MediaInfo2
import com.lanlatix.frame.media.MediaTokenProvider
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatData
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.call.service.KeepForegroundService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.call.ICallService
import com.lanlatix.weparty.module.call.data.LeaveCallReason

class CallServiceImpl : ICallService {

    /**
     * A failed state fetch counts as hidden instead of passing the error on.
     */
    suspend fun isCallMatchShow(): Boolean {
        when (val result = callMatchManager.fetchCallState()) {
            is Result2.Failure -> {
                return false
            }
            is Result2.Success -> {
                return result.data.entranceVisible
            }
        }
    }

    /**
     * Throws ClassCastException unless data is a CallMatchOrderFloatData.
     */
    override fun createFloatView(data: ItemData): BaseFloatView =
        CallMatchOrderFloatView(data as CallMatchOrderFloatData)

    override fun getTokenProvider(): MediaTokenProvider =
        object : MediaTokenProvider {
            // Labels this media as the 1v1 chat type with the voice-call string and passes the
            // flag as false.
            override fun getConflictConfig(): MediaConflictConfig =
                MediaConflictConfig(
                    MediaInfo2(MediaType.CHAT_1V1.type, ResourceUtil.getString(R.string.call_voice)),
                    false
                )
            override fun getChannelId(): Long? = callManager.getCallId()

            override suspend fun isTokenValid(): Boolean {
                return callManager.isInCall()
            }

            // Renewal leaves the current call with reason ENTER_OTHER_MEDIA and always reports
            // success with a placeholder value.
            override suspend fun renewToken(): Result2<Any> {
                callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, true)
                return Result2.Success(Any())
            }

            override suspend fun requestToken(): Result2<Any> = callManager.refreshCallState()
        }
    override val impl: ICallService get() = this
    /**
     * Ending the call here only stops the keep-call foreground service.
     */
    override fun endCall() {
        KeepForegroundService.stopKeepCallForeground()
    }

    override fun showCallWindow() {
        KeepForegroundService.startKeepCallForeground()
    }

    override fun hideCallWindow() {
        // 只获取 callMatchManager，不调用其方法
        callMatchManager
    }
}
