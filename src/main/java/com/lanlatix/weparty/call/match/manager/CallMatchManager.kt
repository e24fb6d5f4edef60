/*
 * Runs call matching for the app through the callMatchManager singleton. fetchCallState caches the
 * server's match config, and the remaining count is later lowered or zeroed by join results.
 * LorsaFenApi requests join, cancel and query matches and take orders. Changes fan out to
 * registered CallMatchObservers. At construction it listens to call state and to order notifies;
 * the reward and user-info notify listeners are added only while in a room, from ROOM_IN until
 * ROOM_LEAVE. An order notify shows a system notification when the app is in the background, and
 * otherwise a single floating view that is replaced or removed by order id. The counters read 0
 * until fetchCallState succeeds.
 */
package com.lanlatix.weparty.call.match.manager

import android.os.SystemClock
import app.lorsafen.LorsaFenApi
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.manager.CallStateListener
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatData
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.call.match.data.OrderOpType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import call.error.toMatchError
import floatview.FloatView
import roomdata.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import app.call.match.CallMatchConfig
import app.call.match.CallMatchReq as CallMatchRequest
import app.call.match.CallMatchResult
import app.call.match.CallMatchRewardGiveNotify
import app.call.match.MatchOrderInfo
import app.call.match.MatchOrderNotify
import app.call.match.PublicMatchUserNotify
import app.call.match.TakeMatchOrderReq
import app.call.match.TakeMatchOrderRes
import push.model.PushMessage
import app.common.net.ApiResponse
import push.PushData
import app.util.resource.ResourceUtil

/**
 * Kotlin's default lazy is synchronized, so one instance is built, and its init registers the
 * listeners on first access.
 */
val callMatchManager: CallMatchManager2 by lazy { CallMatchManager() }

/**
 * Serves as the CallMatchManager2 implementation and as a CallStateListener, so it can follow room
 * entry and exit.
 */
class CallMatchManager :
    CallMatchManager2, CallStateListener {

    /**
     * Set by fetchCallState, decremented after each successful join while above zero, forced to 0
     * on no-chance errors; exposed as queueSize.
     */
    private var remainMatchTimes: Int = 0
    /**
     * Holds config.timeoutS; exposed as matchTimeout.
     */
    private var matchCooldown: Long = 0L

    /**
     * Holds config.coinPrice and is returned by matchState.
     */
    private var maxMatchTimes: Int = 0

    /**
     * Holds config.queryIntervalS; exposed as matchInterval.
     */
    private var queryIntervalSeconds: Long = 0L

    private val callMatchHttpService: LorsaFenApi by lazy {
        App.instance.networkService.create(LorsaFenApi::class.java)
    }

    /**
     * addListener uses addIfAbsent, so a repeated registration still gets one callback per event.
     */
    private val observers = SyncList<CallMatchObserver>()

    /**
     * Unsynchronized lazy; it is only reached inside runOnUiThread blocks.
     */
    private val floatViewFactory by lazyUnsynchronized {
        FloatView()
    }
    /**
     * At most one order view is tracked. It is read and written only on the UI thread, and cleared
     * by removal or by the view's own removal callback.
     */
    private var orderFloatView: CallMatchOrderFloatView? = null

    /**
     * Added in init and kept for the manager's lifetime; null payloads are rejected before
     * dispatch.
     */
    private val matchOrderNotifyListener = object : TypedMessage<MatchOrderNotify>() {
        override fun getMessageType() = "MATCH_ORDER_NOTIFY"

        override fun isValid(data: MatchOrderNotify?): Boolean {
            return data != null
        }

        override fun dispatch(data: MatchOrderNotify) {
            handleMatchOrder(data)
        }
    }

    private val showUserInfoListener = object : TypedMessage<PublicMatchUserNotify>() {
        override fun getMessageType() = "MATCH_SHOW_USERINFO_NOTIFY"

        // Only accept notifies for the room the user is currently in.
        override fun isValid(e: PublicMatchUserNotify?): Boolean {
            return e != null && e.roomId == callManager.getCallId()
        }

        override fun dispatch(data: PublicMatchUserNotify) {
            handlePublicUserInfo(data.showUserInfo)
        }
    }

    /**
     * The room id must equal the current call id; handleRewardGiveNotify further drops rewards
     * meant for other uids.
     */
    private val rewardTakenListener = object : TypedMessage<CallMatchRewardGiveNotify>() {
        override fun getMessageType() = "MATCHORDER_TAKEN_REWARD_NOTIFY"

        override fun isValid(e: CallMatchRewardGiveNotify?): Boolean {
            return e != null && e.roomId == callManager.getCallId()
        }

        override fun dispatch(data: CallMatchRewardGiveNotify) {
            handleRewardGiveNotify(data)
        }
    }

    // Advertising id, falling back to the cached device id when it is empty.
    private val deviceId: String
        get() {
            val ads = App.instance.googleService.obtainGAid()
            return ads.ifEmpty { App.instance.deviceIdService.getCachedId().orEmpty() }
        }

    /**
     * Neither registration is undone in this class.
     */
    init {
        callManager.addListener(this)
        App.instance.networkService.addMessageListener(matchOrderNotifyListener)
    }

    /**
     * A success with a null payload becomes a CommonDataNullError failure. A non-null profile is
     * also pushed to observers before it is returned. Network failures pass through unchanged.
     */
    override suspend fun fetchUserInfo(): Rlt<UserInfo> {
        val uid = ProfileModule.getCurrentUid()
        return when (val result = callMatchHttpService.showUserInfo(uid)) {
            is Rlt.Success -> {
                val userInfo = result.data.data
                if (userInfo == null) {
                    Rlt.Failure(CommonDataNullError())
                } else {
                    handlePublicUserInfo(userInfo)
                    Rlt.Success(userInfo)
                }
            }
            is Rlt.Failure -> result
        }
    }

    /**
     * Sends both the ad-or-cached deviceId and a freshly fetched device id.
     */
    override suspend fun fetchCallState(): Rlt<CallMatchConfig> {
        val newDeviceId = App.instance.deviceIdService.fetchDeviceId()
        val result = callMatchHttpService.getLorsaFenChance(deviceId, newDeviceId)
        return when (result) {
            is Rlt.Success -> {
                val config = result.data.data!!
                // All four fields are stored before notifying, so observers reading the getters
                // see the new config.
                remainMatchTimes = config.remainTimes
                matchCooldown = config.timeoutS
                queryIntervalSeconds = config.queryIntervalS
                maxMatchTimes = config.coinPrice

                notifyRemainMatchTimesChanged()
                Rlt.Success(config)
            }
            is Rlt.Failure -> result
        }
    }

    /**
     * The argument is sent as matchId, and the raw response is returned.
     */
    override suspend fun fetchUserRecord(uid: Long): Rlt<ApiResponse<CallMatchResult>> {
        return callMatchHttpService.queryVoiceMatching(CallMatchRequest(matchId = uid))
    }

    /**
     * queueSize, matchState, matchInterval and matchTimeout only read the cached config fields.
     */
    override val queueSize: Int
        get() = remainMatchTimes

    override val matchState: Int
        get() = maxMatchTimes

    override val matchInterval: Long
        get() = queryIntervalSeconds

    /**
     * The result is logged. A null payload becomes CommonDataNullError, and server errors are
     * mapped through toMatchError.
     */
    override suspend fun takeOrder(
        orderId: String,
        takeOrderUserType: Int
    ): Rlt<TakeMatchOrderRes> {
        val result = callMatchHttpService.takeMatchOrder(
            TakeMatchOrderReq(
                orderId,
                takeOrderUserType
            )
        )
        Logger.infoRlt("tag_call_match", "takeMatchOrder, orderId:$orderId", result)
        return when (result) {
            is Rlt.Success -> {
                val res = result.data.data
                if (res == null) Rlt.Failure(CommonDataNullError()) else Rlt.Success(res)
            }
            is Rlt.Failure -> Rlt.Failure(toMatchError(result.error))
        }
    }

    override val matchTimeout: Long
        get() = matchCooldown

    /**
     * Cancels the voice match with the given id and returns the raw response.
     */
    override suspend fun fetchMatchRecord(callMatchId: Long): Rlt<ApiResponse<Any?>> {
        return callMatchHttpService.cancelVoiceMatching(CallMatchRequest(matchId = callMatchId))
    }

    /**
     * Starts a match request. matchId is elapsedRealtime at call time, and that same value is
     * returned on success; fetchUserRecord and fetchMatchRecord send their argument as matchId.
     * female is true only for Gender.FEMALE, and matchType is sent as paid.
     */
    override suspend fun updateSelectGender(
        gender: Gender,
        matchType: Boolean
    ): Rlt<Long> {
        val newDeviceId = App.instance.deviceIdService.fetchDeviceId()
        val cur = SystemClock.elapsedRealtime()

        val result = callMatchHttpService.addVoiceMatching(
            CallMatchRequest(
                matchId = cur,
                female = gender == Gender.FEMALE,
                deviceId = deviceId,
                newDeviceId = newDeviceId,
                paid = matchType
            )
        )

        return when (result) {
            is Rlt.Success -> {
                // The remaining count is decremented here while it is above zero, and observers
                // get the new value.
                if (remainMatchTimes > 0) {
                    remainMatchTimes--
                    notifyRemainMatchTimesChanged()
                }

                Rlt.Success(cur)
            }
            is Rlt.Failure -> {
                val err = toMatchError(result.error)

                // Only these two mapped errors zero the count, e.g. 3 becomes 0 and observers
                // receive 0. Other errors leave it unchanged.
                if (err is CallMatchNoChanceToMatch || err is CallMatchNoFreeTimesError) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Rlt.Failure(err)
            }
        }
    }

    override fun removeListener(observer: CallMatchObserver) {
        observers.remove(observer)
    }

    override fun addListener(observer: CallMatchObserver) {
        observers.addIfAbsent(observer)
    }

    private fun registerListeners(event: FlowStateInfo) {
        App.instance.networkService.addMessageListener(rewardTakenListener)
        App.instance.networkService.addMessageListener(showUserInfoListener)
    }
    private fun unregisterListeners(event: FlowStateInfo) {
        App.instance.networkService.removeMessageListener(rewardTakenListener)
        App.instance.networkService.removeMessageListener(showUserInfoListener)
    }
    /**
     * The super call runs first. ROOM_IN adds the in-room listeners, ROOM_LEAVE removes them, and
     * other states are ignored.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        when (toState) {
            RoomState.ROOM_IN -> registerListeners(flowStateInfo)
            RoomState.ROOM_LEAVE -> unregisterListeners(flowStateInfo)
            else -> {}
        }
    }

    /**
     * Runs on the UI thread. If a view is already shown, its data is replaced with the new order
     * instead of adding a second view. Otherwise the factory builds one and its self-removal
     * callback clears the reference.
     */
    fun addMatchOrderFloatView(matchOrderInfo: MatchOrderInfo, takeOrderUserType: Int) {
        Logger.info("tag_call_match", "addMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        runOnUiThread {
            val existFloatView = orderFloatView
            if (existFloatView != null) {
                existFloatView.updateBaseFloatData(CallMatchOrderFloatData(2, matchOrderInfo, takeOrderUserType))
                return@runOnUiThread
            }
            orderFloatView = floatViewFactory.createFloatView(CallMatchOrderFloatData(2, matchOrderInfo, takeOrderUserType))?.apply {
                onSelfRemovedCallback = {
                    Logger.info("tag_call_match", "onSelfRemovedCallback")
                    orderFloatView = null
                }
            } as? CallMatchOrderFloatView
            // Nothing is added when the factory returns null or a view of another type.
            if (orderFloatView != null) {
                WindowManagerProxy.windowModeManager.addView(orderFloatView!!)
            }
        }
    }

    /**
     * SEND_ORDER either notifies or shows the float view, depending on whether the app is in the
     * background. TAKEN_ORDER and CANCEL_ORDER remove the view for that order. Other types are
     * ignored.
     */
    fun handleMatchOrder(matchOrderNotify: MatchOrderNotify) {
        Logger.info("tag_call_match", "handleMatchOrder, matchOrderNotify:$matchOrderNotify")
        val orderNotifyType = matchOrderNotify.orderNotifyType
        if (orderNotifyType == OrderOpType.SEND_ORDER.type) {
            if (AppUtil.isAppInBackground()) {
                showMatchOrderNotification(matchOrderNotify)
            } else {
                addMatchOrderFloatView(
                    matchOrderNotify.matchOrderInfo,
                    matchOrderNotify.takeOrderUserType
                )
            }
        } else if (orderNotifyType == OrderOpType.TAKEN_ORDER.type || orderNotifyType == OrderOpType.CANCEL_ORDER.type) {
            removeMatchOrderFloatView(matchOrderNotify.matchOrderInfo)
        }
    }

    /**
     * Called both for pushed notifies and from fetchUserInfo.
     */
    fun handlePublicUserInfo(userInfo: UserInfo) {
        Logger.info("tag_call_match", "handlePublicUserInfo, userInfo:$userInfo")
        observers.forEach { it.onUserInfoChanged(userInfo) }
    }

    /**
     * Rewards for other uids are dropped, and so are currency codes Currency.fromValue does not
     * recognize.
     */
    fun handleRewardGiveNotify(notify: CallMatchRewardGiveNotify) {
        Logger.info("tag_call_match", "handleRewardGiveNotify, notify:$notify")
        if (notify.rewardUid != ProfileModule.getCurrentUid()) return
        val currencyType = Currency.fromValue(notify.currencyType.toByte())
        if (currencyType != null) {
            observers.forEach { it.onBalanceChanged(currencyType, notify.currencyValue) }
        }
    }

    /**
     * Observers receive the remaining match count through onUserTypeChanged.
     */
    fun notifyRemainMatchTimesChanged() {
        observers.forEach { it.onUserTypeChanged(remainMatchTimes) }
    }

    fun removeMatchOrderFloatView(matchOrderInfo: MatchOrderInfo) {
        Logger.info("tag_call_match", "removeMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        runOnUiThread {
            val floatView = orderFloatView ?: return@runOnUiThread
            // A taken or cancel notify for another order leaves the currently shown order in
            // place.
            if (floatView.callMatchOrderFloatData.orderInfo.orderId != matchOrderInfo.orderId) {
                return@runOnUiThread
            }
            WindowManagerProxy.windowModeManager.removeView(floatView)
            orderFloatView = null
        }
    }

    /**
     * Loads the launcher's profile on the main dispatcher; if that fails, no notification is
     * shown. Female launchers get the woman string and all others the man string.
     */
    fun showMatchOrderNotification(matchOrderNotify: MatchOrderNotify) {
        CoroutineScope(Dispatcher.main()).launch {
            val matchOrderInfo = matchOrderNotify.matchOrderInfo
            val uid = matchOrderInfo.launcherUid
            val launchUserInfoResult = ProfileModule.fetchUserInfo(uid, false, null)
            if (launchUserInfoResult is Rlt.Success) {
                val launchUserInfo = launchUserInfoResult.data
                val content = if (launchUserInfo.gender == Gender.FEMALE.gender) {
                    ResourceUtil.getString(
                        R.string.call_match_order_tip,
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.common_woman)
                    )
                } else {
                    ResourceUtil.getString(
                        R.string.call_match_order_tip,
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.common_man)
                    )
                }
                // The channel is created before the notification that uses it.
                NotificationUtil.createChannel("notification.call")
                NotificationUtil.showPushNotification(
                    PushData(
                        PushMessage(
                            System.currentTimeMillis(),
                            PushMessageType.CALL.type,
                            ResourceUtil.getString(R.string.call_match_voice),
                            content,
                            null,
                            "wenext://wayak/call/match/take_order?order_id=${matchOrderInfo.orderId}&user_type=${matchOrderNotify.takeOrderUserType}"
                        ),
                        channelId = "notification.call"
                    )
                )
            }
        }
    }

    companion object {
    }
}
