/*
 * Listens for three server push messages about a room reward feature, gates each on a decor config
 * flag, adds data to the notification and forwards it to GuideCallback listeners. Explosion pushes
 * get the current user's reward details and an avatar bitmap first; upgrade pushes get a
 * downloaded headline file. Upgrade pushes are also queued and shown one at a time as floating
 * headline views, with headlineShowing as the gate and each view's removal starting the next. The
 * HTTP wrappers unwrap the response envelope and turn a null payload into a CommonDataNullError
 * failure.
 */
package com.lanlatix.weparty.game.ralralia.manager

import android.util.Size
import activity.intToInt
import activity.ralralia.explosionVideoUrl
import activity.ralralia.headlineUrl
import androidx.core.graphics.drawable.toBitmap
import app.guide.callback.GuideCallback
import taltenix.api.TalteNixService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.getResourceDownloader as resourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.constant.ProductFlavor
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.game.ralralia.floatview.RalraLiaHeadlineData
import com.lanlatix.weparty.game.ralralia.floatview.RalraLiaHeadlineFloatView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.guide.event.RalraLiaExplosionNotify
import app.guide.event.RalraLiaInfo
import app.guide.event.RalraLiaLevelUpgradeNotify
import app.guide.event.RalraLiaProgressChangedNotify
import app.guide.event.RalraLiaRankUserInfo
import app.guide.event.RalraLiaRewardInfo
import floatview.FloatView as FloatViewFactory
import roomdata.FlowStateInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralralia.RalraLiaRecordRes
import app.member.callback.RoomStateListener
import app.util.resource.ResourceUtil

/**
 * Serves both as the feature's service implementation and as a room listener, so that entering a
 * room can reset the headline queue.
 */
class RalraLiaManager : BaseFrame<GuideCallback>(), RalraLiaService, RoomStateListener {
    /**
     * True from the moment a headline is taken from the queue until its view removes itself or
     * fails to be created; while true, showNextHeadline does nothing.
     */
    private var headlineShowing = false

    private val floatViewFactory: FloatViewFactory by lazyUnsynchronized { FloatViewFactory() }

    /**
     * Holds upgrade notifications waiting for display, bounded to 10 entries.
     */
    private var headlineQueue = BoundedLinkedList<RalraLiaLevelUpgradeNotify>(10)

    private val ralraLiaHttpService: TalteNixService by lazy {
        App.instance.networkService.create(TalteNixService::class.java)
    }

    /**
     * Only accepts explosion pushes whose roomId equals RoomModule.getOwnerUid(); pushes for any
     * other room are dropped before dispatch.
     */
    private val rewardNotifyListener =
        object : TypedMessage<RalraLiaExplosionNotify>() {
            override fun getMessageType(): String {
                return "URI_ROOM_CASH_COW_REWARD_NOTIFY"
            }

            override fun isValid(data: RalraLiaExplosionNotify?): Boolean {
                return data != null && RoomModule.getOwnerUid() == data.roomId
            }

            override fun dispatch(data: RalraLiaExplosionNotify) {
                handleRalraLiaExplosionNotify(data)
            }
        }

    /**
     * Accepts any non-null upgrade push; the room is not checked here.
     */
    private val upgradeNotifyListener =
        object : TypedMessage<RalraLiaLevelUpgradeNotify>() {
            override fun getMessageType(): String {
                return "URI_ROOM_CASH_COW_UPGRADE_NOTIFY"
            }

            override fun isValid(data: RalraLiaLevelUpgradeNotify?): Boolean {
                return data != null
            }

            override fun dispatch(data: RalraLiaLevelUpgradeNotify) {
                handleRalraLiaLevelUpgradeNotify(data)
            }
        }

    private val addCoinsNotifyListener =
        object : TypedMessage<RalraLiaProgressChangedNotify>() {
            override fun getMessageType(): String {
                return "URI_ROOM_CASH_COW_ADD_COINS_NOTIFY"
            }

            override fun isValid(data: RalraLiaProgressChangedNotify?): Boolean {
                return data != null
            }

            override fun dispatch(data: RalraLiaProgressChangedNotify) {
                handleRalraLiaProgressChangeNotify(data)
            }
        }

    /**
     * Registration happens at construction, so pushes reach the handlers as soon as the manager
     * exists.
     */
    init {
        App.instance.networkService.addListener(rewardNotifyListener)
        App.instance.networkService.addListener(upgradeNotifyListener)
        App.instance.networkService.addListener(addCoinsNotifyListener)
        RoomModule.addRoomListener(this)
    }

    /**
     * Clearing empties the pending headlines and resets the showing flag.
     */
    override fun clear() {
        clearAndStopRalraLiaHeadlineQueue()
    }

    /**
     * Result.data is the response envelope and its data is the payload; a success with a null
     * payload becomes Failure(CommonDataNullError), and a failure is passed through unchanged.
     */
    override suspend fun loadRecords(page: Int, pageSize: Int): Result2<RalraLiaRecordRes> {
        val result = ralraLiaHttpService.getRewardInfoPage(page, pageSize)
        return when(result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data == null) Result2.Failure(CommonDataNullError())
                else Result2.Success(data)
            }
            is Result2.Failure -> result
        }
    }

    /**
     * A null list in a successful response is replaced with an empty list, so a Success from here
     * never carries null even though the type allows it.
     */
    override suspend fun loadUserRecords(
        target: Long,
        page: Int,
        pageSize: Int
    ): Result2<List<RalraLiaRankUserInfo>?> {
        // The room, its round and the level, in that order.
        return when(val result = ralraLiaHttpService.getTopUsers(target, page, pageSize)) {
            is Result2.Success -> Result2.Success(result.data.data ?: emptyList())
            is Result2.Failure -> result
        }
    }

    /**
     * The feature is off in the lite product flavor.
     */
    override fun isFeatureEnabled(): Boolean = !ProductFlavor.isLite

    /**
     * A failed download and a successful download with no file both end as CommonDataNullError, so
     * callers cannot tell the two apart.
     */
    override suspend fun loadPosterFile(type: Int): Result2<WeFile?> {
        val url = explosionVideoUrl(type)
        val result = resourceDownloader().downloadResource(url, TaskPriority.HIGH)
        val file = if (result is Result2.Success) result.data else null
        return if (file == null) Result2.Failure(CommonDataNullError())
        else Result2.Success(file)
    }

    override suspend fun loadTreeInfo(
        target: Long,
        type: Int,
        refresh: Boolean
    ): Result2<RalraLiaInfo?> {
        // The room and its round; refresh (the reward info) is sent as 1 for true and 0 for false.
        val result = ralraLiaHttpService.getTalteNixInfo(target, type, if (refresh) 1 else 0)
        // Same unwrapping as loadRecords: a null payload counts as failure.
        return when(result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data == null) Result2.Failure(CommonDataNullError())
                else Result2.Success(data)
            }
            is Result2.Failure -> {
                result
            }
        }
    }

    /**
     * Public but not part of the service interface; it uses the same null-payload-to-failure rule
     * as the other wrappers.
     */
    suspend fun getRalraLiaRewardInfoByLevel(roomId: Long, roundNum: Int, level: Int): Result2<RalraLiaRewardInfo> {
        val result = ralraLiaHttpService.getRewardInfoByLevel(roomId, roundNum, level)
        return when(result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data == null) Result2.Failure(CommonDataNullError())
                else Result2.Success(data)
            }
            is Result2.Failure -> {
                result
            }
        }
    }

    /**
     * Runs inside the frame's coroutine scope rather than directly, so the reset happens when that
     * coroutine runs.
     */
    private fun clearAndStopRalraLiaHeadlineQueue() {
        launch {
            headlineQueue.clear()
            headlineShowing = false
        }
    }

    private fun notifyRalraLiaLevelUpgrade(notify: RalraLiaLevelUpgradeNotify) {
        notifyCallbacks { it.onGuideNext(notify) }
    }

    /**
     * A push is dropped if the decor config is missing or has show turned off; otherwise it is
     * filled in and passed to onGuideAction.
     */
    private fun handleRalraLiaExplosionNotify(notify: RalraLiaExplosionNotify) {
        launch {
            val config =
                GameModule.getDecorGameInfo(DecorType.SHOW_CONFIG_MONEY_TREE) ?: return@launch
            if (!config.show) return@launch

            val result = ralraLiaHttpService.getRewardInfoByLevel(notify.roomId, notify.roundNum, notify.level)
            // If the reward lookup fails, rewardDetails keeps whatever value the push already
            // carried.
            if (result is Result2.Success) {
                // Only the current user's entry in the rank list is used; if the user is not
                // ranked, rewardDetails becomes null.
                notify.rewardDetails = result.data.data?.rankRewardInfo?.firstOrNull {
                    it.uid == ProfileModule.getCurrentUid()
                }?.rewards
            }

            // An empty picUrl uses the bundled default avatar, drawn synchronously at
            // 100.intToInt() on each side; otherwise the bitmap is fetched at the same size on the
            // io dispatcher.
            notify.bitmap = if (notify.picUrl.isEmpty()) {
                ResourceUtil.getDrawable(R.drawable.common_default_avatar_ic).toBitmap(
                    100.intToInt(),
                    100.intToInt()
                )
            } else {
                withContext(Dispatcher.io) {
                    imageFetcher().getBitmapSync(
                        notify.picUrl,
                        Size(100.intToInt(), 100.intToInt()),
                        true
                    )
                }
            }
            notifyRalraLiaExplosion(notify)
        }
    }

    /**
     * The headline file is downloaded at high priority before queueing; a failed download still
     * queues the push, with file set to null.
     */
    private fun handleRalraLiaLevelUpgradeNotify(notify: RalraLiaLevelUpgradeNotify) {
        launch {
            val config =
                GameModule.getDecorGameInfo(DecorType.SHOW_CONFIG_MONEY_TREE) ?: return@launch
            if (!config.show) return@launch
            val url = headlineUrl(notify.level)
            val result = resourceDownloader().downloadResource(url, TaskPriority.HIGH)
            notify.file = if (result is Result2.Success) result.data else null
            headlineQueue.add(notify)
            // showNextHeadline is called before the callbacks, but the view itself is created
            // later in a main-dispatcher coroutine, so the callbacks can run first.
            showNextHeadline()

            notifyRalraLiaHeadline(notify)
            notifyRalraLiaLevelUpgrade(notify)
        }
    }

    /**
     * Progress pushes are not changed; the config flag is the only gate before onGuideEvent.
     */
    private fun handleRalraLiaProgressChangeNotify(notify: RalraLiaProgressChangedNotify) {
        launch {
            val config =
                GameModule.getDecorGameInfo(DecorType.SHOW_CONFIG_MONEY_TREE) ?: return@launch
            if (!config.show) return@launch
            notifyProgressChanged(notify)
        }
    }

    private fun notifyRalraLiaExplosion(notify: RalraLiaExplosionNotify) {
        notifyCallbacks { it.onGuideAction(notify) }
    }

    private fun notifyRalraLiaHeadline(notify: RalraLiaLevelUpgradeNotify) {
        notifyCallbacks { it.onGuideStateChanged(notify) }
    }

    private fun notifyProgressChanged(notify: RalraLiaProgressChangedNotify) {
        notifyCallbacks { it.onGuideEvent(notify) }
    }

    private fun showRalraLiaHeadline(notify: RalraLiaLevelUpgradeNotify) {
        // Runs on the main dispatcher because the float view is created and added to the window
        // there.
        launch(Dispatcher.main()) {
            val floatView = floatViewFactory.create(
                RalraLiaHeadlineData(type = 2, notify = notify)
            )?.apply {
                // When a shown headline removes itself, the flag is cleared and the next queued
                // push is shown, which chains the queue one view at a time.
                setOnSelfRemovedCallback {
                    headlineShowing = false
                    showNextHeadline()
                }
            }

            (floatView as? RalraLiaHeadlineFloatView)?.let {
                WindowManagerProxy.windowModeManager.addView(it)
            }
            // If the factory returns null or another view type, nothing is shown and the
            // self-removed callback never fires, so the flag is cleared here and the queue moves
            // on instead of stalling.
            if (floatView !is RalraLiaHeadlineFloatView) {
                headlineShowing = false
                showNextHeadline()
            }
        }
    }

    // Shows the next queued headline unless one is already on screen.
    private fun showNextHeadline() {
        if (headlineShowing) return

        // An empty queue leaves headlineShowing false, so the next upgrade push starts display at
        // once.
        val notify = headlineQueue.poll() ?: return
        headlineShowing = true
        showRalraLiaHeadline(notify)
    }

    /**
     * Entering a room drops headlines queued for the previous room.
     */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        clearAndStopRalraLiaHeadlineQueue()
    }

    /**
     * Leaving a room and channel events only defer to the base listener; they do not touch the
     * headline queue.
     */
    override fun onRoomLeaved(roomId: Long, info: FlowStateInfo) {
        super.onRoomLeaved(roomId, info)
    }

    override fun onChannelIn(channelId: Long) {
        super.onChannelIn(channelId)
    }

    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
    }

    companion object
}
