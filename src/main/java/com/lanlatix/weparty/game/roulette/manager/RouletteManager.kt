/*
 * Connects roulette HTTP calls and server push messages to RouletteListener callbacks. The three
 * API methods forward straight to a lazily resolved SolnoToApi service. Six TypedMessage objects
 * are registered with the network service during construction. Each filters incoming push
 * notifications by message type, plus a type field, room id or user id, and hands them to a
 * private handler that fans the notification out through notifyListeners. isShowRoulette uses the
 * status call to decide whether the roulette should be visible.
 */
package com.lanlatix.weparty.game.roulette.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.game.roulette.RouletteListener
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteBetReq
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteGameInfo
import com.lanlatix.weparty.module.game.data.RoulettePlayerInfo
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify
import com.lanlatix.weparty.module.game.data.RouletteResultNotifyType
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWeedOutResultNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import solnoto.api.SolnoToApi

class RouletteManager : BaseFrame<RouletteListener>(), RouletteApi {
    /**
     * Resolved on first use, so constructing the manager does not touch the network service's HTTP
     * side; all three requests share this one instance.
     */
    private val rouletteHttpService: SolnoToApi by lazy {
        App.instance.networkService.getService(SolnoToApi::class.java)
    }

    /**
     * Player info is served by the getLotteryResult endpoint and returned unchanged, errors
     * included.
     */
    override suspend fun fetchRouletteInfo(roomId: Long): Result2<ApiResponse<RoulettePlayerInfo>> {
        return rouletteHttpService.getLotteryResult(roomId)
    }

    override suspend fun fetchRouletteStatus(roomId: Long): Result2<ApiResponse<RouletteGameInfo>> {
        return rouletteHttpService.getRouletteGameInfo(roomId)
    }


    /**
     * Amount and room are packed into a RouletteBetReq body; the response carries no typed
     * payload.
     */
    override suspend fun placeBet(betAmount: Int, roomId: Long): Result2<ApiResponse<Any?>> {
        return rouletteHttpService.placeBet(RouletteBetReq(betAmount, roomId))
    }

    /**
     * Bet pushes reach listeners as onRouletteSpin; likewise refunds go to onRouletteResult and
     * weed-out results to onRouletteStart below.
     */
    private fun handleRouletteBetNotify(data: RouletteBetNotify) {
        notifyListeners {
            it.onRouletteSpin(data)
        }
    }

    private fun handleRouletteRefundNotify(data: RouletteRefundNotify) {
        notifyListeners {
            it.onRouletteResult(data)
        }
    }

    private fun handleRouletteWeedOutResultNotify(data: RouletteWeedOutResultNotify) {
        notifyListeners {
            it.onRouletteStart(data)
        }
    }

    private fun handleRouletteRoomOwnerRebateNotify(notify: RouletteRoomOwnerRebateNotify) {
        notifyListeners {
            it.onRouletteRebate(notify)
        }
    }

    private fun handleRouletteWinnerResultNotify(notify: RouletteWinnerResultNotify) {
        notifyListeners {
            it.onRouletteWinner(notify)
        }
    }

    /**
     * Returns true only when the status request succeeds, its payload is non-null and isShow is
     * set; a failed request or a missing payload both yield false. The request goes through the
     * shared top-level rouletteManager.
     */
    suspend fun isShowRoulette(roomId: Long): Boolean {
        val result = rouletteManager.fetchRouletteStatus(roomId)
        return if (result is Result2.Success) {
            val data = result.data.data
            data != null && data.isShow
        } else {
            false
        }
    }

    /**
     * Shares SUPER_WINNER_RESULT_NOTIFY with weedOutListener; the type field splits them, so a Win
     * result is handled only here and a WeedOut result only by weedOutListener.
     */
    private val winnerResultListener = object :TypedMessage<RouletteWinnerResultNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_RESULT_NOTIFY"
        }

        override fun isValid(notify: RouletteWinnerResultNotify?): Boolean {
            return null != notify && RouletteResultNotifyType.Win.type == notify.type
        }

        override fun dispatch(data: RouletteWinnerResultNotify) {
            handleRouletteWinnerResultNotify(data)

        }

    }

    private val weedOutListener = object :TypedMessage<RouletteWeedOutResultNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_RESULT_NOTIFY"
        }

        override fun isValid(data: RouletteWeedOutResultNotify?): Boolean {
            return null != data && RouletteResultNotifyType.WeedOut.type == data.type
        }

        override fun dispatch(data: RouletteWeedOutResultNotify) {
            handleRouletteWeedOutResultNotify(data)
        }

    }

    private val refundListener = object :TypedMessage<RouletteRefundNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_REFUND_NOTIFY"
        }

        override fun isValid(data: RouletteRefundNotify?): Boolean {
            return null != data
        }

        override fun dispatch(data: RouletteRefundNotify) {
            // Refunds for other rooms are dropped after validation; for example, a refund with
            // roomId 5 received while in room 7 never reaches listeners.
            if (RoomModule.getCurrentRoomId() == data.roomId) {
                handleRouletteRefundNotify(data)
            }
        }
    }

    private val betNotifyListener = object :TypedMessage<RouletteBetNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_BET_NOTIFY"
        }

        // Bet notifications pass with no room or user filter, so every non-null one is forwarded.
        override fun isValid(data: RouletteBetNotify?): Boolean {
            return null != data
        }

        override fun dispatch(data: RouletteBetNotify) {
            handleRouletteBetNotify(data)
        }
    }

    private val roomOwnerRebateListener = object :TypedMessage<RouletteRoomOwnerRebateNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_ROOM_OWNER_NOTIFY"
        }

        override fun isValid(notify: RouletteRoomOwnerRebateNotify?): Boolean {
            // Only the rebate whose uid matches the signed-in user passes; rebates for other users
            // are discarded.
            return null != notify && ProfileModule.getMyUid() == notify.uid
        }

        override fun dispatch(data: RouletteRoomOwnerRebateNotify) {
            handleRouletteRoomOwnerRebateNotify(data)
        }
    }

    private fun handleRouletteCancelNotify(notify: RouletteCancelNotify) {
        notifyListeners {
            it.onRouletteCancel(notify)
        }
    }

    private val cancelNotifyListener = object :TypedMessage<RouletteCancelNotify>(){
        override fun getMessageType(): String {
            return "SUPER_WINNER_CANCEL_NOTIFY"
        }

        override fun isValid(notify: RouletteCancelNotify?): Boolean {
            // The room check happens in validation here, unlike refundListener, which checks in
            // dispatch; a cancel for another room fails isValid.
            return notify?.roomId == RoomModule.getCurrentRoomId()
        }

        override fun dispatch(data: RouletteCancelNotify) {
            handleRouletteCancelNotify(data)
        }
    }

    // Registered after all listener properties above are initialized
    init {
        App.instance.networkService.addListener(winnerResultListener)
        App.instance.networkService.addListener(betNotifyListener)
        App.instance.networkService.addListener(refundListener)
        App.instance.networkService.addListener(weedOutListener)
        App.instance.networkService.addListener(roomOwnerRebateListener)
        App.instance.networkService.addListener(cancelNotifyListener)
    }

}
