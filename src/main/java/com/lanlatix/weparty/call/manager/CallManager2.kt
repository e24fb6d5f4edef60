/*
 * Declares the call contract that the rest of the app reaches through callManager: state queries,
 * suspending start, leave and refresh calls that return Result2, and the mic and speaker toggles.
 */
package com.lanlatix.weparty.call.manager

import app.call.join.JoinCallReq as JoinCallRequest
import app.common.data.Result2
import com.lanlatix.frame.frame.IFrame as FrameManager
import com.lanlatix.weparty.module.call.data.LeaveCallReason

interface CallManager2 : FrameManager<CallStateListener> {

    /** 通话Id，可能为空 */
    fun getCallId(): Long?

    val callIdFlow: Result2<Long?>

    fun isInCall(): Boolean

    val callStatusFlow: Result2<Any>

    val callEventFlow: Result2<Any>

    /**
     * 发起通话
     */
    suspend fun startCall(request: JoinCallRequest): Result2<Any>

    /**
     * 挂断通话
     */
    suspend fun leaveCall(reason: LeaveCallReason, force: Boolean = false)

    /**
     * 刷新通话状态
     */
    suspend fun refreshCallState(): Result2<Any>

    /** Mutes or unmutes the own mic. */
    fun switchMic()

    /** Turns the speaker on or off. */
    fun switchSpeaker()
}
