/*
 * Serves the in-room rocket feature. Suspend loaders call the RocketApi HTTP service or the
 * resource downloader and return a Result2, turning a missing payload into a CommonDataNullError
 * failure. Pushed messages arrive through three TypedMessage listeners registered with the network
 * service, and each handler forwards its payload to RocketListener subscribers. Upgrade notices
 * also feed a headline queue: the notice is stamped, its headline animation is downloaded, and if
 * RocketManager2.shouldNotify allows, it is queued and shown as a floating view. Only one is shown
 * at a time, and the next starts when the previous view removes itself.
 */
package com.lanlatix.weparty.game.rocket.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.getResourceDownloader as resourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.common.data.LazyUtils
import app.common.data.Result2
import floatview.FloatView
import app.log.Logger3.d as logDebug
import kotlinx.coroutines.launch
import app.rocket.AddRoomRocketCoinsNotify
import app.rocket.GetRocketKingReq
import app.rocket.RocketKingReqData
import app.rocket.RocketKingRes
import app.rocket.RocketRankUserInfo
import rocket.RocketRewardConfig
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUpgradeNotify
import rocket.api.RocketApi
import app.rocket.data2.RocketInfo
import app.rocket.data2.RocketRewardRecordRes
import rocket.ui.RocketListener
import rocket.util.getRocketHeadlineAnimationUrl
import rocket.util.getRocketLaunchAnimationUrl
import rocket.util.getRocketLaunchPodAnimationUrl
import rocket.util.getRocketLaunchPodUrl
import roomdata.FlowStateInfo
import app.member.callback.RoomStateListener

/**
 * Room中Rocket相关信息的管理类
 */
class RocketManager : BaseFrame<RocketListener>(), RocketManager2, RoomStateListener {
    /**
     * Looked up from the app network service on first use, so no service lookup happens until a
     * loader method first runs.
     */
    private val rocketHttpService by lazy {
        App.instance.networkService.getService(RocketApi::class.java)
    }

    /**
     * Builds the headline float views; it is used only inside showRocketHeadline's coroutine on
     * the main dispatcher.
     */
    private val floatViewFactory by LazyUtils.lazyUnsynchronized {
        FloatView()
    }

    //头条任务队列
    private var headlineQueue: BoundedLinkedList<RocketUpgradeNotify> = BoundedLinkedList(10)
    /**
     * True from the moment a queued notice is polled for display until its float view reports
     * removal; while true, showNextHeadline leaves the queue untouched.
     * clearAndStopRocketHeadlineQueue sets it back to false.
     */
    private var isHeadlineShowing: Boolean = false

    /**
     * Drops every queued headline and clears the showing flag. A float view already on screen is
     * not removed here, and when it removes itself its callback finds the queue empty.
     */
    override fun reset() {
        clearAndStopRocketHeadlineQueue()
    }

    override fun init() {
    }

    /**
     * The HTTP result wraps a response envelope whose inner data field is the payload. A missing
     * payload is reported as a CommonDataNullError failure rather than a success with null, and
     * transport failures are returned unchanged.
     */
    override suspend fun loadRocketRecords(page: Int, pageSize: Int): Result2<RocketRewardRecordRes> {
        return when (val rlt = rocketHttpService.getRoomRocketRewardInfo(page, pageSize)) {
            is Result2.Success -> {
                val data = rlt.data.data
                if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
            }

            is Result2.Failure -> rlt
        }
    }

    /**
     * A null roundNum is sent as 0, and isRefresh fills both of the last two arguments, so true
     * sends 1, 1 and false sends 0, 0. The envelope is unwrapped as in loadRocketRecords.
     */
    override suspend fun fetchUserRewardDetail(roomId : Long, roundNum: Int?, isRefresh : Boolean): Result2<RocketInfo> {
        val rlt = rocketHttpService.getRoomRocketInfo(
            roomId,
            roundNum ?: 0,
            if (isRefresh) 1 else 0,
            if (isRefresh) 1 else 0
        )
        return when (rlt) {
            is Result2.Success -> {
                val data = rlt.data.data
                if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
            }

            is Result2.Failure -> rlt
        }
    }

    /**
     * Requests the ranking board for the date formatted from the current clock, with a default
     * RocketKingReqData body; the payload is unwrapped like the other loaders.
     */
    override suspend fun fetchRewardTitle(): Result2<RocketKingRes> {
        val body = GetRocketKingReq(
            boardDate = formatDate(System.currentTimeMillis()),
            boardInfo = RocketKingReqData()
        )
        return when (val rlt = rocketHttpService.getRoomRocketWeekRankInfo(body)) {
            is Result2.Success -> {
                val data = rlt.data.data
                if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
            }

            is Result2.Failure -> rlt
        }
    }

    /**
     * Downloads the launch-pod animation at high priority and yields the string that use() returns
     * on the downloaded data. A failed download and a null from use() both end as
     * CommonDataNullError, so callers cannot tell the two apart.
     */
    override suspend fun getRocketTitle(): Result2<String> {
        val url = getRocketLaunchPodAnimationUrl()
        val result = resourceDownloader()
            .downloadResource(url, TaskPriority.HIGH)
        val file = if (result is Result2.Success) {
            result.data.use()
        } else {
            null
        }
        return if (file == null) {
            Result2.Failure(CommonDataNullError())
        } else {
            Result2.Success(file)
        }
    }

    /**
     * Uses the same download-and-unwrap steps as getRocketTitle, with the launch animation URL for
     * the given level.
     */
    override suspend fun getLevelTitle(level: RocketLevel): Result2<String> {
        val url = getRocketLaunchAnimationUrl(level)
        val result = resourceDownloader()
            .downloadResource(url, TaskPriority.HIGH)
        val file = if (result is Result2.Success) {
            result.data.use()
        } else {
            null
        }
        return if (file == null) {
            Result2.Failure(CommonDataNullError())
        } else {
            Result2.Success(file)
        }
    }

    /**
     * Uses the same steps again, with the level's launch-pod URL.
     */
    override suspend fun getLevelDescription(level: RocketLevel): Result2<String> {
        val url = getRocketLaunchPodUrl(level)
        val result = resourceDownloader()
            .downloadResource(url, TaskPriority.HIGH)
        val file = if (result is Result2.Success) {
            result.data.use()
        } else {
            null
        }
        return if (file == null) {
            Result2.Failure(CommonDataNullError())
        } else {
            Result2.Success(file)
        }
    }

    override suspend fun fetchRewardConfig(
        roundNum: Int,
        level: RocketLevel
    ): Result2<RocketRewardConfig> {
        // The room id comes from RoomModule's current room state, not from the caller. If that
        // state is a failure, the return inside let leaves the whole function with that failure
        // before any request is sent.
        val roomId = RoomModule.observeRoomState().let {
            when (it) {
                is Result2.Success -> {
                    it.data
                }

                is Result2.Failure -> {
                    return it
                }
            }
        }
        val rlt = rocketHttpService.getRoomRocketRewardInfoByLevel(
            roomId = roomId,
            roundNum = roundNum,
            level = level.level
        )
        return when (rlt) {
            is Result2.Success -> {
                val data = rlt.data.data
                if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
            }

            is Result2.Failure -> rlt
        }
    }

    override suspend fun getRewardUserList(
        roundNum: Int,
        level: RocketLevel
    ): Result2<List<RocketRankUserInfo>> {
        // Resolves the room id the same way as fetchRewardConfig, with the same early return on
        // failure.
        val roomId = RoomModule.observeRoomState().let {
            when (it) {
                is Result2.Success -> {
                    it.data
                }

                is Result2.Failure -> {
                    return it
                }
            }
        }
        val rlt = rocketHttpService.getRoomRocketTopUser(
            roomId = roomId,
            roundNum = roundNum,
            level = level.level
        )
        // Unlike the other loaders, a missing payload here is a success with an empty list, so
        // failures come only from the room state or the transport.
        return when (rlt) {
            is Result2.Success -> Result2.Success(rlt.data.data ?: emptyList())
            is Result2.Failure -> rlt
        }
    }

    //监听Rocket进度消息（仅在房间内时监听）
    private val addCoinsNotifyListener = object : TypedMessage<AddRoomRocketCoinsNotify>() {
        override fun getMessageType(): String {
            return "URI_ROOM_ROCKET_ADD_COINS_NOTIFY"
        }

        override fun isValid(data: AddRoomRocketCoinsNotify?): Boolean {
            return data != null
        }

        override fun dispatch(data: AddRoomRocketCoinsNotify) {
            handleAddRoomCoinsNotify(data)
        }
    }

    /**
     * Forwards the progress notice to subscribers from a coroutine started with this frame's
     * launch.
     */
    private fun handleAddRoomCoinsNotify(notify: AddRoomRocketCoinsNotify) {
        launch {
            //更新火箭进度
            notifyProgressChanged(notify)
        }
    }

    //监听Rocket升级消息
    private val upgradeNotifyListener = object : TypedMessage<RocketUpgradeNotify>() {
        override fun getMessageType(): String {
            return "URI_ROOM_ROCKET_UPGRADE_NOTIFY"
        }

        override fun isValid(data: RocketUpgradeNotify?): Boolean {
            return data != null
        }

        override fun dispatch(data: RocketUpgradeNotify) {
            handleRocketUpgradeNotify(data)
        }
    }

    //监听Rocket奖励消息（无论是否在房间内，都需要接收）
    private val rewardNotifyListener = object : TypedMessage<RocketRewardIssueNotify>() {
        override fun getMessageType(): String {
            return "URI_ROOM_ROCKET_REWARD_NOTIFY"
        }

        // Accepts a reward notice only when its roomId equals RoomModule.ownerUid; notices for any
        // other room never reach dispatch.
        override fun isValid(data: RocketRewardIssueNotify?): Boolean {
            return data != null && (RoomModule.ownerUid == data.roomId)
        }

        override fun dispatch(data: RocketRewardIssueNotify) {
            handleRocketRewardNotify(data)
        }
    }

    /**
     * Init blocks and property initializers run in declaration order, so this block must stay
     * below the three listener properties it registers. The reward and upgrade listeners are never
     * removed in this class; only the coin listener follows room entry and exit.
     */
    init {
        App.instance.networkService.addMessageListener(rewardNotifyListener)
        App.instance.networkService.addMessageListener(upgradeNotifyListener)
        RoomModule.addRoomListener(this)
        // Created once a room screen reads it, after the room was entered: that entry counts too.
        if (RoomModule.getRoomId() != null) App.instance.networkService.addMessageListener(addCoinsNotifyListener)
    }

    //处理Rocket升级消息
    private fun handleRocketUpgradeNotify(notify: RocketUpgradeNotify) {
        launch {
            // Stamps the arrival time before the download starts, so the queued notice carries
            // when it arrived rather than when its animation finished.
            notify.lastUpdateTime = System.currentTimeMillis()
            // headline任务，以文件下载结果作为后续操作的依赖
            val file = resourceDownloader().downloadResource(
                url = getRocketHeadlineAnimationUrl(RocketLevel.fromLevel(notify.level)),
                priority = TaskPriority.HIGH
            ).let {
                // A failed download or a null from use() leaves file null, and the notice is still
                // processed.
                if (it is Result2.Success) it.data.use() else null
            }
            // The downloaded value travels with the notice into RocketHeadlineData when it is
            // shown. It is null when the download failed.
            notify.extraInfo = file
            // Only notices that pass the display filter are queued; the listeners below are told
            // about every upgrade regardless.
            if (RocketManager2.shouldNotify(notify)) {
                headlineQueue.add(notify)
                showNextHeadline()
            }
            //更新等级
            notifyRocketUpgrade(notify)
            //更新Gift
            val level = RocketLevel.fromLevel(notify.level)
            // Limited-time gifts are pushed only for levels 4 and 5, and only when the notice's
            // roomId matches RoomModule.ownerUid. A missing gift list is sent as empty.
            if (level == RocketLevel.LEVE4 || level == RocketLevel.LEVE5) {
                if (RoomModule.ownerUid == notify.roomId)
                    setRoomLimitTimeGifts(notify.roomId, notify.activityGiftInfos.orEmpty())
            }
            //检查是否需要更新列表
            if (RocketLevel.reachesMaxLevel(notify.level)) {
                // Reaching the maximum level also asks subscribers to refresh the ranking, after
                // they were told about the upgrade itself.
                checkRocketRoundUpdate(notify)
            }
        }
    }

    //处理Rocket奖励消息 -- 通用
    private fun handleRocketRewardNotify(notify: RocketRewardIssueNotify) {
        launch {
            //更新排行,奖励派发
            notifyRocketReward(notify)
        }
    }

    //开启下一任务：当前没有正在显示的头条且队列中有任务时，显示下一个任务
    private fun showNextHeadline() {
        // Keeps one headline at a time: while one is showing, new notices wait in the queue and
        // are picked up by the removal callback.
        if (isHeadlineShowing) return
        // An empty queue returns here and leaves the flag false, so the next notice added starts
        // showing at once.
        val nextTask = headlineQueue.poll() ?: return
        isHeadlineShowing = true
        showRocketHeadline(nextTask)
    }

    //消息提醒
    private fun showRocketHeadline(notify: RocketUpgradeNotify) {
        // Float views are built and added on the main dispatcher.
        launch (Dispatcher.main()) {
            val floatView = floatViewFactory
                .createView(RocketHeadlineData(2, notify))
                ?.apply {
                    // This removal callback drives the queue: it clears the flag and shows the
                    // next notice, so each view's removal starts the following one.
                    setOnSelfRemovedCallback {
                        logDebug("tag_rocket", "RocketHeadlineFloatView, onSelfRemovedCallback")
                        isHeadlineShowing = false
                        showNextHeadline()
                    }
                }
                ?.let {
                    // Only a RocketHeadlineFloatView is added to the window; a null view or any
                    // other type leaves nothing on screen.
                    it as? RocketHeadlineFloatView
                }
            floatView?.let {
                logDebug("tag_rocket", "add RocketHeadlineFloatView")
                WindowManagerProxy.windowModeManager.addView(it)
            }
        }
    }

    /**
     * The clearing runs inside a launched coroutine rather than directly in the caller.
     */
    private fun clearAndStopRocketHeadlineQueue() {
        launch {
            headlineQueue.clear()
            isHeadlineShowing = false
        }
    }

    /**
     * Each of these helpers maps one event to one RocketListener callback for every subscriber;
     * reaching the top level goes to onRocketRankUpdated.
     */
    private fun checkRocketRoundUpdate(notify: RocketUpgradeNotify) {
       notifyListeners {
            it.onRocketRankUpdated(notify)
        }
    }

    private fun notifyRocketUpgrade(notify: RocketUpgradeNotify) {
        notifyListeners {
            it.onRocketInfoUpdated(notify)
        }
    }

    /**
     * Coin progress goes to onRocketTopUserUpdated.
     */
    private fun notifyProgressChanged(notify: AddRoomRocketCoinsNotify) {
        notifyListeners {
            it.onRocketTopUserUpdated(notify)
        }
    }

    private fun notifyRocketReward(notify: RocketRewardIssueNotify) {
        notifyListeners {
            it.onRocketRewardUpdated(notify)
        }
    }

    /**
     * Hands the room's limited-time gifts to GiftModule, keyed by the notice's roomId.
     */
    private fun setRoomLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>) {
        GiftModule.setRoomLimitTimeGifts(roomId, gifts)
    }

    //进房后开始监听进度消息，并清空头条队列
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        App.instance.networkService.addMessageListener(addCoinsNotifyListener)
        clearAndStopRocketHeadlineQueue()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        // Only coin progress stops on leaving. The upgrade and reward listeners stay registered,
        // so headlines and reward notices still arrive outside a room.
        App.instance.networkService.removeMessageListener(addCoinsNotifyListener)
    }
}

/**
 * A single process-wide instance, typed as the interface. The manager and its listener
 * registrations in init are built once, on first access.
 */
val rocketManager: RocketManager2 by lazy { RocketManager() }
