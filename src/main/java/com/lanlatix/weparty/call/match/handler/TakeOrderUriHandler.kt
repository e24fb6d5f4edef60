/*
 * Handles a take-order route. When the order id is not empty, it asks callMatchManager on an IO
 * coroutine to take the order. On success it opens the "/call/chat" screen with the room, peer and
 * reward details, then reports a success stat event. On failure it shows a toast and reports a
 * failed event. orderId and userType are filled from intent extras by TakeOrderUriHandler_IBinder.
 */
package com.lanlatix.weparty.call.match.handler

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.stat.CallMatchStatEvent
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.call.data.RewardInfo
import app.common.data.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import routehandler.RouteHandler
import routerequest.RouteRequest
import viewmodel.ToastHelper

class TakeOrderUriHandler : RouteHandler() {
    /**
     * A null or empty value makes handleRequest log and do nothing.
     */
    var orderId: String? = null

    /**
     * Sent unchanged as the take-order user type; stays 0 when no user_type extra is bound.
     */
    var userType: Int = 0

    override fun handleRequest(request: RouteRequest) {
        if (!orderId.isNullOrEmpty()) {
            Logger.info("tag_call_match", "take order handle, orderId:$orderId, userType:$userType")
            CoroutineScope(Dispatcher.io).launch {
                // Waits for the server result; the when covers both Result2 branches.
                when (val result = callMatchManager.takeOrder(orderId!!, userType)) {
                    is Result2.Success -> {
                        val chatCallInfo = result.data
                        // With no current activity the chat screen is not opened, but the success
                        // event below is still reported.
                        AppUtil.currentActivity()?.let {
                            Router.instance.navigate(it, "/call/chat").putExtra(
                                "extra_enter_call_info", EnterCallInfo(
                                    roomId = chatCallInfo.matchVoiceChannel,
                                    peerUid = chatCallInfo.matchOrderInfo.launcherUid,
                                    from = JoinCallFrom.MATCH,
                                    rewardInfo = RewardInfo(
                                        hasReward = chatCallInfo.hasTakeOrderReward,
                                        rewardChatDurationS = chatCallInfo.rewardVoiceChatDuration,
                                        rewardCurrency = chatCallInfo.rewardCurrency,
                                        rewardValue = chatCallInfo.rewardValue
                                    )
                                )
                            ).start()
                        }
                        CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                            // Inside apply, orderId means the event's field, so the handler's own
                            // value needs the qualified this.
                            orderId.setValue(this@TakeOrderUriHandler.orderId)
                            id.setValue(chatCallInfo.matchOrderInfo.matchId)
                            type.setValue(userType)
                            // this.result is the event's field; the bare name would be the local
                            // take-order result.
                            this.result.setValue(CommonEventValue.Result.SUCCESS)
                        }.report()
                    }
                    is Result2.Failure -> {
                        // The failure event carries only the order id and the FAILED result, with
                        // no match id or user type.
                        ToastHelper.showFailure(result)
                        CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                            orderId.setValue(this@TakeOrderUriHandler.orderId)
                            this.result.setValue(CommonEventValue.Result.FAILED)
                        }.report()
                    }
                }
            }
        } else {
            // Also reached for an empty string, not only for null.
            Logger.info("tag_call_match", "take order handle, order id is null")
        }
    }
}
