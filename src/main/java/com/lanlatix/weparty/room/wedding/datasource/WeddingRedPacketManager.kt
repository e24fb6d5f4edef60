/*
 * Loads room red-packet info over HTTP, downloads effect files, and turns three server push
 * messages into listener callbacks. Upgrade and reward pushes are registered at construction and
 * stay for the manager's lifetime, while the add-coins push is only registered between entering
 * and leaving a room. Upgrade notices that pass the activity filter go into a bounded queue and
 * are shown one at a time as floating headlines. The headlineShowing flag and each view's removal
 * callback chain one headline to the next. Entering a room or calling clear empties that queue.
 */
package com.lanlatix.weparty.room.wedding.datasource

import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.member.callback.RoomStateListener
import app.room.api2.WeddingRedPacketAddCoinsNotify
import app.room.api2.WeddingRedPacketInfo
import app.room.api2.WeddingRedPacketUpgradeNotify
import app.wedding.WeddingRedPacketListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.weparty.room.wedding.floatview.WeddingRedPackHeadlineData
import com.lanlatix.weparty.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import kotlinx.coroutines.launch
import floatview.FloatView
import roomdata.FlowStateInfo

/**
 * Process-wide instance created on first use, and its init registers network and room listeners,
 * so that first access has side effects.
 */
val weddingRedPacketManager: WeddingRedPacketDataSource by lazy { WeddingRedPacketManager() }

class WeddingRedPacketManager : BaseFrame<WeddingRedPacketListener>(), WeddingRedPacketDataSource, RoomStateListener {

    /**
     * Resolved from the network service on first request, not at construction.
     */
    private val redPacketHttpServiceLazy: Lazy<CpWeddingInfoApi> = lazy {
        App.instance.networkService.getService(CpWeddingInfoApi::class.java)
    }
    private val redPacketHttpService: CpWeddingInfoApi
        get() = redPacketHttpServiceLazy.value

    /**
     * Created without locking the first time a headline is shown.
     */
    private val floatViewFactoryLazy: Lazy<FloatView> = lazyUnsynchronized {
        FloatView()
    }
    private val floatViewFactory: FloatView
        get() = floatViewFactoryLazy.value

    /**
     * Pending headline notices, constructed with a bound of 10.
     */
    private val headlineQueue = BoundedLinkedList<WeddingRedPacketUpgradeNotify>(10)
    /**
     * True from polling a notice until its view removes itself or fails to be created, and
     * showNextHeadline does nothing while it is set.
     */
    private var headlineShowing = false

    /**
     * Not added in init: onRoomIn adds it and onRoomLeaved removes it, so add-coins pushes reach
     * listeners only while inside a room.
     */
    private val addCoinsListener = object : TypedMessage<WeddingRedPacketAddCoinsNotify>() {
        override fun getMessageType() = "CP_WEDDING_ADD_COINS_NOTIFY"
        // Null payloads are rejected here, which lets dispatch take a non-null value.
        override fun isValid(data: WeddingRedPacketAddCoinsNotify?) = data != null

        override fun dispatch(data: WeddingRedPacketAddCoinsNotify) {
            handleAddCoinsNotify(data)
        }
    }
    private val upgradeListener = object : TypedMessage<WeddingRedPacketUpgradeNotify>() {
        override fun getMessageType() = "CP_WEDDING_UPGRADE_NOTIFY"
        override fun isValid(data: WeddingRedPacketUpgradeNotify?) = data != null

        override fun dispatch(data: WeddingRedPacketUpgradeNotify) {
            handleUpgradeNotify(data)
        }
    }
    private val rewardListener = object : TypedMessage<WeddingRedPacketRewardNotify>() {
        override fun getMessageType() = "CP_WEDDING_REWARD_NOTIFY"
        override fun isValid(data: WeddingRedPacketRewardNotify?) = data != null

        override fun dispatch(data: WeddingRedPacketRewardNotify) {
            handleRewardNotify(data)
        }
    }

    /**
     * The upgrade and reward listeners are never removed in this class, and the manager registers
     * itself for room enter and leave callbacks.
     */
    init {
        App.instance.networkService.addListener(upgradeListener)
        App.instance.networkService.addListener(rewardListener)
        RoomModule.addRoomListener(this)
    }

    override fun clear() {
        clearAndStopHeadlineQueue()
    }

    /**
     * Calls the API with both show flags at 0; a successful response whose data is null becomes a
     * Failure with CommonDataNullError, and a Failure passes through unchanged.
     */
    override suspend fun fetchWeddingRedPacketInfo(roomId: Long): Result2<WeddingRedPacketInfo> {
        val result = redPacketHttpService.getCpWeddingInfo(roomId, 0, 0)
        return when (result) {
            is Result2.Success -> {
                result.data.data?.let {
                    Result2.Success(it)
                } ?: Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> result
        }
    }

    /**
     * Downloads at high priority and returns the local path from use(), and a failed download or a
     * null or empty path both map to CommonDataNullError.
     */
    override suspend fun downloadEffect(url: String): Result2<String> {
        val result = getResourceDownloader().downloadResource(url, TaskPriority.HIGH)
        val path = when (result) {
            is Result2.Success -> result.data.use()
            else -> null
        }
        return if (!path.isNullOrEmpty()) Result2.Success(path) else Result2.Failure(CommonDataNullError())
    }

    private fun handleAddCoinsNotify(notify: WeddingRedPacketAddCoinsNotify) {
        notifyAddCoins(notify)
    }

    private fun handleRewardNotify(notify: WeddingRedPacketRewardNotify) {
        notifyReward(notify)
    }

    /**
     * Inside a coroutine it stamps the notice with the current time in extraValue and queues it
     * for a headline when the filter allows. It then forwards the notice to listeners whether or
     * not it was queued.
     */
    private fun handleUpgradeNotify(notify: WeddingRedPacketUpgradeNotify) {
        launch {
            notify.extraValue = System.currentTimeMillis()
            if (WeddingRedPacketDataSource.shouldNotify(notify)) {
                headlineQueue.add(notify)
                showNextHeadline()
            }
            notifyUpgrade(notify)
        }
    }

    private fun notifyUpgrade(notify: WeddingRedPacketUpgradeNotify) {
        notifyListeners {
            it.onWeddingRedPacketInfo(notify)
        }
    }

    private fun notifyAddCoins(notify: WeddingRedPacketAddCoinsNotify) {
        notifyListeners {
            it.onWeddingRedPacketGrabbed(notify.roomId, notify)
        }
    }

    private fun notifyReward(notify: WeddingRedPacketRewardNotify) {
        notifyListeners {
            it.onWeddingRedPacketReward(notify)
        }
    }

    /**
     * Takes the next notice only when nothing is showing, and on an empty queue it returns with
     * the flag left false.
     */
    private fun showNextHeadline() {
        if (headlineShowing) return
        val notify = headlineQueue.poll() ?: return
        headlineShowing = true
        showHeadline(notify)
    }

    /**
     * Builds a headline view with showTime 2 on the main dispatcher. Once the view is added, its
     * self-removed callback clears the flag and shows the next one. If creation returns null or a
     * different view type, the flag is cleared and the next notice is tried at once, so one bad
     * notice does not stall the queue.
     */
    private fun showHeadline(notify: WeddingRedPacketUpgradeNotify) {
        launch(Dispatcher.main()) {
            (floatViewFactory.createFloatView(WeddingRedPackHeadlineData(showTime = 2, data = notify))?.apply {
                onSelfRemovedCallback = {
                    Logger3.d("tag_wedding_red_packet", "RocketHeadlineFloatView, onSelfRemovedCallback")
                    headlineShowing = false
                    showNextHeadline()
                }
            } as? WeddingRedPackHeadlineFloatView)?.also {
                Logger3.d("tag_wedding_red_packet", "add RocketHeadlineFloatView")
                WindowManagerProxy.windowModeManager.addView(it)
            } ?: run {
                headlineShowing = false
                showNextHeadline()
            }
        }
    }

    /**
     * Clears pending headlines and resets the flag inside a coroutine; a headline already on
     * screen is not removed, and its removal callback then finds an empty queue.
     */
    private fun clearAndStopHeadlineQueue() {
        launch {
            headlineQueue.clear()
            headlineShowing = false
        }
    }

    /**
     * Adds the add-coins listener on each room entry and drops any headlines queued before entry.
     */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        App.instance.networkService.addListener(addCoinsListener)
        clearAndStopHeadlineQueue()
    }

    /**
     * Removes only the add-coins listener, and the headline queue is kept.
     */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        App.instance.networkService.removeListener(addCoinsListener)
    }
}
