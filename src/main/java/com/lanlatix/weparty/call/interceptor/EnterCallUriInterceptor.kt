/*
 * Gates a route into a 1v1 voice call: it needs an activity context and the record-audio
 * permission, then joins the room carried in the intent's EnterCallInfo inside a main-dispatcher
 * coroutine. Before joining it resolves media conflicts through the app's media manager and leaves
 * any other current call, and a progress dialog stays up during the suspending startCall. The join
 * outcome decides whether the route chain proceeds or aborts, and a join-call statistics event
 * with room, result, error and source is reported afterwards.
 */
package com.lanlatix.weparty.call.interceptor

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.call.join.JoinCallReq as JoinCallRequest
import app.common.data.Result2 as Result
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaInfo
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.stat.CallStatEvent
import com.lanlatix.weparty.commonui.widget.ProgressDialog
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.permission.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routeinterceptor.RouteInterceptor
import error.ErrorHandler

class EnterCallUriInterceptor: RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.RouteInterceptorCallback) {
        // The context must be a FragmentActivity because enterRoom shows a dialog through its
        // supportFragmentManager; any other context aborts the route.
        val activity = chain.request.context as? FragmentActivity
        if (activity == null) {
            Logger.info("tag_call_enter", "EnterCallUriInterceptor, activity is null")
            chain.abort()
            return
        }
        PermissionUtils.createRequest(activity).permission(Manifest.permission.RECORD_AUDIO)
            .callback {
                if (it) {
                    // A new scope on the main dispatcher runs the suspending join, so the dialog
                    // and chain calls happen on the main thread.
                    CoroutineScope(Dispatcher.Main).launch {
                        activity.enterRoom(chain)
                    }
                } else {
                    Logger.info("tag_call_enter", "EnterCallUriInterceptor, record audio not grant")
                    chain.abort()
                }
            }
    }

    private suspend fun FragmentActivity.enterRoom(chain: RouteInterceptor.RouteInterceptorCallback) {
        val request = chain.request
        val enterCallInfo = request.intent.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        // When true, this activity is finished after proceeding, but only if ActivityUtil reports
        // it as not alive.
        val isSuccessFinishActivity = request.intent.getBooleanExtra("extra_success_finish_activity", false)
        if (enterCallInfo == null) {
            chain.abort()
            Logger.info("tag_call_enter", "EnterCallUriInterceptor, enterCallInfo is null")
            return
        }
        // Null means no current call; a match with roomId skips conflict handling, joining and the
        // stat event.
        val currentCallId = callManager.getCallId()
        // Already in the requested call: just continue the route
        if (currentCallId != null && currentCallId == enterCallInfo.roomId) {
            chain.proceed(request)
            if (isSuccessFinishActivity && !ActivityUtil.isActivityAlive(this)) {
                finish()
            }
            return
        }
        // The media manager resolves any clash with other media before a CHAT_1V1 session starts;
        // a Failure aborts without joining or reporting.
        val conflictResult = App.instance.mediaManager.handleConflict(
            MediaInfo(
            MediaType.CHAT_1V1.type,
            ResourceUtil.getString(R.string.call_voice)
            )
        )
        if (conflictResult is Result.Failure) {
            chain.abort()
            return
        }
        // Only a positive id counts as an active call to leave, so an id of 0 is not left.
        if (currentCallId != null && currentCallId > 0) {
            callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA)
        }
        val progressDialog = ProgressDialog.Builder().setText(ResourceUtil.getString(R.string.call_entering_call)).build()
        progressDialog.show(supportFragmentManager, "ProgressDialog")
        // This suspends until the join finishes, and the dialog is dismissed for both outcomes
        // before the result is handled.
        val result = callManager.startCall(JoinCallRequest(enterCallInfo.roomId, enterCallInfo.from))
        progressDialog.dismiss()
        val isJoinSuccess = result is Result.Success

        when(result) {
            is Result.Success -> {
                // A live activity has the request retargeted to the current top activity before
                // proceeding.
                val isActive = ActivityUtil.isActivityAlive(this)
                if (isActive) {
                    request.context = AppUtil.topActivity()
                }
                chain.proceed(request)
                if (isSuccessFinishActivity && !isActive) {
                    finish()
                }
                // Gift auto-refresh is switched on only after a successful join.
                GiftModule.setAutoRefresh(true)
            }
            is Result.Failure -> {
                chain.abort()
                ErrorHandler.handle(this, result)
            }
        }
        // The event is reported for both join outcomes but not for the early returns above, and
        // errorParam is set only on failure.
        val event = CallStatEvent(CallStatEvent.Action.JOIN_CALL)
        event.roomIdParam.set(enterCallInfo.roomId)
        event.resultParam.set(if (isJoinSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
        if (result is Result.Failure) {
            event.errorParam.set(result.error.statError)
        }
        event.sourceParam.set(enterCallInfo.from.from)
        event.report()
    }
}
