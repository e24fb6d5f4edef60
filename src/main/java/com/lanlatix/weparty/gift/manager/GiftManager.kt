/*
 * Keeps the gift catalogue and serves it to gift panels. Gifts are held by id in giftMap, in a
 * working list, and as the published list `gifts`, which showGifts passes to GiftListener
 * implementations through notifyListeners. getGifts goes through loadGifts, which chooses between
 * a network fetch and the held or stored list. Network results go to updateGifts and are written
 * back to GiftLocalService as JSON. Ordinary gifts and fruit gifts are sent through different API
 * calls. Room gift pushes arrive through a message listener registered at construction, and each
 * room's time-limited gift data is kept apart for isGiftUsable and getTimeLimitGifts.
 */
package com.lanlatix.weparty.gift.manager

import gift.api.GiftApi
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.mapErrorWithInfo
import com.lanlatix.weparty.module.gift.data.SendGiftNotify as GiftMessage
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.MomentSendGiftNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftRes
import com.lanlatix.weparty.module.gift.data.ServerSendGiftNotify
import com.google.gson.reflect.TypeToken
import gift.ui.GiftListener
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import android.media.MediaMetadataRetriever
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.gift.data.BuyUpdateCustomGiftNumReq
import com.lanlatix.weparty.gift.data.GetGiftsReq
import com.lanlatix.weparty.gift.data.GiftVersion
import com.lanlatix.weparty.gift.data.RenewCustomGiftReq
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.gift.data.UploadCustomGiftReq
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.download.listener.TaskListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The shared manager behind getGiftManager(). */
fun createGiftManager(): GiftManagerService = GiftManager()

/**
 * Acts as both the listener hub (BaseFrame over GiftListener) and the GiftManagerService
 * implementation; creating an instance registers the gift push listener with the network service.
 */
class GiftManager constructor() : BaseFrame<GiftListener>(), GiftManagerService {

    // The gifts by id, the sorted working list, and the list last published to the panel.
    internal val giftMap = HashMap<Long, GiftInfo>()
    internal val giftList = ArrayList<GiftInfo>()
    internal var gifts: List<GiftInfo> = emptyList()
    // Each room's time-limited gifts by gift id.
    internal val roomTimeLimitGifts = HashMap<Long, Map<Long, RoomLimitTimeGiftData>>()
    // Page type of the last showGifts call; getGifts falls back to it when given a null page type,
    // and notifyGifts reuses it.
    internal var currentPageType = GiftPageType.NORMAL
    // Set from outside through setGiftsUpdated; while true, the next getGifts forces a network
    // fetch, and a successful network fetch clears it again.
    private var giftsUpdated = false
    // While true, every getGifts call forces a network fetch; only setAutoRefresh changes it.
    private var autoRefresh = false

    // Built on first use from the app's network service, so constructing the manager creates no
    // API instance.
    private val giftHttpService by lazy {
        App.instance.networkService.create(GiftApi::class.java)
    }

    // The room's gift pushes: each send (combo steps included) becomes a gift message for the
    // listeners' effects.
    private val sendGiftNotifyListener = object : TypedMessage<ServerSendGiftNotify>() {
        override fun getMessageType(): String = "GIFT_SEND_NOTIFY"

        override fun dispatch(data: ServerSendGiftNotify) {
            // Handling runs in a launched coroutine, so dispatch returns without waiting for it.
            launch { handleSendGiftNotify(data) }
        }
    }

    init {
        // Registered for the life of the manager; this class never removes it.
        App.instance.networkService.addListener(sendGiftNotifyListener)
    }

    // 加载礼物配置并展示，首选来源失败时再尝试另一来源
    private suspend fun loadGifts(forceNet: Boolean = false, giftPageType: GiftPageType) {
        // Unless the fetch is forced, the stored list is tried first, and skipped when
        // gifts are already held.
        if (!forceNet) {
            // Not forced: with nothing held, the stored JSON list is loaded, and the network is
            // asked only if that yields nothing; either way whatever `gifts` holds is shown,
            // unchanged if both sources fail.
            if (giftMap.isEmpty()) {
                val result = fetchGiftsFromServer()
                if (result !is Result2.Success) {
                    fetchGiftsFromNet()
                }
                showGifts(gifts, giftPageType)
            } else {
                showGifts(gifts, giftPageType)
            }
        } else {
            // Forced: the network goes first; on failure the held list is shown if there is one,
            // otherwise the stored list is loaded as the fallback.
            val result = fetchGiftsFromNet()
            if (result !is Result2.Success) {
                if (giftMap.isNotEmpty()) {
                    showGifts(gifts, giftPageType)
                } else {
                    fetchGiftsFromServer()
                    showGifts(gifts, giftPageType)
                }
            } else {
                showGifts(gifts, giftPageType)
            }
        }
    }

    private suspend fun giftExist(giftFile: WeFile): Boolean = giftFile.exists()

    /**
     * 按 id 获取礼物配置，缓存中没有的再从服务端拉取，始终返回 Success。
     */
    private suspend fun getGifts(idSet: MutableSet<Long>): Result2<MutableList<GiftInfo>> {
        // Ids already in giftMap are answered from memory and only the rest are requested; e.g.
        // idSet {1,2,3} with 1 and 3 held asks the server for {2} only.
        val gifts = ArrayList<GiftInfo>()
        // Works on a copy so the caller's set is not changed and ids can be removed while idSet is
        // being iterated.
        val realIdSet = idSet.toMutableSet()
        idSet.forEach { id ->
            giftMap[id]?.also {
                gifts.add(it)
                realIdSet.remove(id)
            }
        }
        if (realIdSet.isEmpty()) {
            return Result2.Success(gifts)
        }
        val result = giftHttpService.getGiftConfigByIds(realIdSet)
        // A failed request still returns Success with only the held gifts, so callers get a
        // partial list rather than an error.
        when (result) {
            is Result2.Failure -> {

            }
            is Result2.Success -> {
                result.data.data?.also { giftInfo ->
                    if (giftInfo.isNotEmpty()) {
                        gifts.addAll(giftInfo)
                        // Gifts fetched here are also queued for effect preloading at low
                        // priority.
                        preloadGifts(giftInfo, TaskPriority.LOW)
                    }
                }
            }
        }
        return Result2.Success(gifts)
    }

    private val sendGiftResponseTypeToken = object : TypeToken<ApiResponse<SendGiftRes>>() {}

    internal val comboFlag2ComboCntMap by lazy { HashMap<String, Int>() }

    // The list the server sent last time, kept in the user's gift prefs.
    private fun fetchGiftsFromServer(): Result2<List<GiftInfo>> {
        // Reads the persisted JSON synchronously; a null or empty result yields Failure so
        // loadGifts can fall back to the network.
        val stored = GiftLocalService.gifts.fromJson2<List<GiftInfo>>(GiftInfoListTypeToken().type)
        if (stored.isNullOrEmpty()) return Result2.Failure(ServerError("no stored gifts"))
        updateGifts(stored, this, false, false, TaskPriority.LOW, false)
        return Result2.Success(stored)
    }

    // Asks the server for the gifts newer than the versions held.
    private suspend fun fetchGiftsFromNet(): Result2<List<GiftInfo>> {
        // Sends every held id with its version; with nothing held the version list is empty.
        val req = GetGiftsReq(giftMap.values.mapTo(mutableListOf()) { GiftVersion(it.id, it.version) })
        return when (val res = giftHttpService.getGiftConfig(req)) {
            is Result2.Failure -> res
            is Result2.Success -> {
                // A response without data counts as success with an empty list.
                val list = res.data.data?.giftList.orEmpty()
                updateGifts(list, this, false, true, TaskPriority.LOW, false)
                // Persists the whole working list, not only the returned changes; a null
                // serialization is stored as an empty string.
                GiftLocalService.gifts = giftList.toJson2() ?: ""
                // Clears the flag so the next getGifts is no longer forced by an earlier
                // setGiftsUpdated(true).
                giftsUpdated = false
                Result2.Success(list)
            }
        }
    }

    private fun showGifts(gifts: List<GiftInfo>, giftPageType: GiftPageType) {
        // Records the page so a later getGifts with a null page type reopens the same page.
        currentPageType = giftPageType
        notifyListeners(GiftManagerNotifyGiftsLambda(gifts, giftPageType))
    }

    internal fun preloadGifts(list: List<GiftInfo>, priority: TaskPriority) {
        // Copies the list so later changes to the caller's list don't reach the download
        // coroutine.
        launch { preDownloadGiftsEffect(ArrayList(list), priority) }
    }

    // Sends the missing combo steps of a combo whose notifies arrived out of step.
    internal suspend fun handleComboGift(pre: Int, notify: ServerSendGiftNotify) {
        // A gift that can't be resolved stays null; the actions are still dispatched, but each one
        // then does nothing.
        val gift = (getGiftById(notify.giftId) as? Result2.Success)?.data
        // A giftCount below 1 is treated as 1 so the loop always advances.
        val step = notify.giftCount.coerceAtLeast(1)
        // Example: pre 2, giftCount 2, giftComboCount 8 gives totals 4, 6, 8 and so combo steps 2,
        // 3, 4; with pre already at giftComboCount nothing is sent.
        var total = pre + step
        while (total <= notify.giftComboCount) {
            notifyListeners(CompensateSendGiftComboAction(gift, notify, total / step))
            total += step
        }
    }

    override suspend fun getGiftById(giftId: Long): Result2<GiftInfo?> =
        when (val res = getGifts(mutableSetOf(giftId))) {
            is Result2.Success -> Result2.Success(res.data.firstOrNull())
            is Result2.Failure -> res
        }

    override fun getGifts(refresh: Boolean, pageType: GiftPageType?) {
        // Any of the explicit refresh, giftsUpdated or autoRefresh forces the network; a null page
        // type keeps the one last shown.
        launch { loadGifts(refresh || giftsUpdated || autoRefresh, pageType ?: currentPageType) }
    }

    override suspend fun getGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>> = getGifts(ids.toMutableSet())

    override suspend fun deleteGift(giftId: Long): Result2<ApiResponse<Any>> =
        giftHttpService.buyUpdateCustomGiftNum(BuyUpdateCustomGiftNumReq(giftId))

    override fun getCustomGiftConfig() {
        launch {
            // A failed or empty answer notifies no one.
            val config = (giftHttpService.getCustomGiftConfig() as? Result2.Success)?.data?.data ?: return@launch
            notifyListeners(GiftManagerNotifyCustomGiftConfigLambda(config))
        }
    }

    override suspend fun sendGiftMessage(type: Int, content: String?, extra: String?, targetUid: Long?): Result2<ApiResponse<Any>> =
        giftHttpService.uploadCustomGift(UploadCustomGiftReq(type, content, extra, targetUid))

    override suspend fun sendGift(to: Set<Long>, gift: GiftInfo?, quantity: Int, multiClick: Int, sceneId: Long?, requestId: String?): Result2<ApiResponse<SendGiftRes>> =
        send(SendGiftReq(RoomModule.getOwnerUid() ?: 0L, gift?.id ?: 0L, quantity, to.toList(), multiClick, giftComboId = requestId, topicId = sceneId), gift)

    override suspend fun sendGiftWithParams(param: SendGiftParam): Result2<ApiResponse<SendGiftRes>> =
        send(SendGiftReq(RoomModule.getOwnerUid() ?: 0L, param.gift?.id ?: 0L, param.count, param.toUidSet.toList(), param.fromScene,
            giftComboId = param.comboFlag, needSendGiftBroadcast = param.needSendGiftBroadcast, topicId = param.topicId), param.gift)

    // A fruit gift is a bet of the gift lottery; its answer travels in the result's fruitGiftSendRes.
    private suspend fun send(req: SendGiftReq, gift: GiftInfo?): Result2<ApiResponse<SendGiftRes>> {
        // A refusal becomes the gift module's typed error (coins short, VIP gift, limits), which the panels react to.
        if (gift?.isFruitGift != true) return giftHttpService.sendGift(req).let { if (it is Result2.Failure) Result2.Failure(mapErrorWithInfo(it.error, gift)) else it }
        // Fruit gifts go to the lottery call; its failures are returned unmapped, and a success is
        // rewrapped with code and message copied so callers see one response type.
        return when (val res = giftHttpService.bettingGiftLottery(req)) {
            is Result2.Failure -> res
            is Result2.Success -> Result2.Success(ApiResponse<SendGiftRes>().apply {
                code = res.data.code
                message = res.data.message
                data = SendGiftRes(fruitGiftSendRes = res.data.data)
            })
        }
    }

    override suspend fun getVideoSize(filePath: String, defaultWidth: Int, defaultHeight: Int): VideoSize {
        val retriever = MediaMetadataRetriever()
        // Each dimension falls back on its own when its metadata is missing or not numeric; any
        // exception from setting the source returns both defaults.
        return try {
            retriever.setDataSource(filePath)
            VideoSize(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: defaultWidth,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: defaultHeight
            )
        } catch (e: Exception) {
            VideoSize(defaultWidth, defaultHeight)
        } finally {
            // Runs on every path, including the exception path.
            retriever.release()
        }
    }

    override fun setGiftsUpdated(isUpdated: Boolean) {
        giftsUpdated = isUpdated
    }

    override fun setAutoRefresh(autoRefresh: Boolean) {
        this.autoRefresh = autoRefresh
    }

    override fun removeRoomGifts(roomId: Long) {
        roomTimeLimitGifts.remove(roomId)
    }

    // An unknown room gives an empty list; the values are copied into a new list.
    override fun getTimeLimitGifts(roomId: Long): List<RoomLimitTimeGiftData> =
        roomTimeLimitGifts[roomId]?.values?.toList().orEmpty()

    override suspend fun deleteTimeLimitGift(roomId: Long, giftId: Long): Result2<ApiResponse<Any>> =
        giftHttpService.renewalCustomGift(RenewCustomGiftReq(roomId, giftId))

    override suspend fun downloadGift(gift: GiftInfo, priority: TaskPriority): Result2<EffectSaveResource> {
        val effect = gift.giftEffectInfo
        val filePath = effect.resourceUrl.getUrlCachePath()
        val file = getStorageService().fileStorage.getFile(filePath)
        // An already cached file skips the download entirely.
        if (giftExist(file)) return Result2.Success(EffectSaveResource(file, effect.animType))
        // Suspends until the task reports completion or error; the isActive checks keep a callback
        // that comes after cancellation, or a second callback, from resuming the continuation
        // again.
        return suspendCancellableCoroutine { continuation ->
            val task = Task(effect.resourceUrl.toTaskId(), effect.resourceUrl, filePath, TaskPriority.normalize(priority))
            task.listeners.addListener(object : TaskListener {
                override fun onComplete(task: Task) {
                    if (continuation.isActive) continuation.resume(Result2.Success(EffectSaveResource(file, effect.animType)))
                }

                override fun onError(task: Task, error: ServerError) {
                    if (continuation.isActive) continuation.resume(Result2.Failure(error))
                }
            })
            // The listener is attached before the task is queued, so no callback can fire without
            // it.
            App.instance.downloadService.addTask(task)
        }
    }

    override fun clearGifts() {
        // Clears all three gift views but leaves the rooms' time-limited gifts.
        giftMap.clear()
        giftList.clear()
        gifts = emptyList()
    }

    override fun setTimeLimitGifts(roomId: Long, giftData: List<RoomLimitTimeGiftData>) {
        updateTimeLimitGift(giftData, this, roomId)
    }

    // A time-limited gift is usable while the room's config holds it unexpired; the gift takes its
    // expiry and multiple from there.
    override fun isGiftUsable(roomId: Long?, giftId: Long, giftInfo: GiftInfo?): Boolean {
        // A null room id, no entry for the room or no entry for the gift all mean the gift is
        // unusable.
        val data = roomTimeLimitGifts[roomId ?: return false]?.get(giftId) ?: return false
        // The expiry and multiple are copied onto the passed gift even when the entry has already
        // expired.
        giftInfo?.limitTimeGiftExpireTs = data.expireTime
        giftInfo?.limitTimeGiftExpAddMultiple = data.expAddMultiple
        return !data.isExpired()
    }

    // Fetches the free gift again after a free gift was sent or refused, for the panel to show it.
    override fun updateFreeGiftState(refresh: Boolean) {
        // With false nothing is fetched or notified.
        if (!refresh) return
        launch {
            val res = giftHttpService.getFreeGiftConfig()
            // A failure or missing data is dropped silently.
            val gift = (res as? Result2.Success)?.data?.data ?: return@launch
            updateGifts(listOf(gift), this@GiftManager, false, false, TaskPriority.LOW, true)
            // Listeners hear about the free gift only after it has been passed to updateGifts.
            notifyListeners(GiftManagerNotifyFreeGiftInfoUpdatedLambda(gift))
        }
    }

    // This and the action classes below each carry one push and forward it to a single
    // GiftListener callback when invoked with a listener.
    private class PersonalBackpackItemAction(private val notify: SendBackpackItemNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onGiftBannerReceived(notify)
        }
    }

    private class SendBackpackItemAction(private val notify: SendBackpackItemNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onGiftBroadcastReceived(notify)
        }
    }

    private class NewUserGiftAction(private val notify: NewUserGiftNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onNewUserGiftNotified(notify)
        }
    }

    private class NewerSendGiftAction(private val notify: NewerSendFirstGiftNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onGiftWallUpdated(notify)
        }
    }

    private class BelriLorRewardAction(private val notify: BelriLorLotteryNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onBelriLorLotteryNotified(notify)
        }
    }

    // Rebuilds the gift message for one missed combo step.
    private class CompensateSendGiftComboAction(
        private val giftInfo: GiftInfo?,
        private val sendGiftNotify: ServerSendGiftNotify,
        private val combo: Int
    ) : (GiftListener) -> Unit {
        override fun invoke(listener: GiftListener) {
            // Null gift info means the listener is not called; combo is the step times giftCount,
            // e.g. step 3 of a 2-gift send reports combo 6, flashId is 0, and both timestamps are
            // the moment of invocation.
            val result = giftInfo?.let { gift ->
                GiftMessage(
                    roomId = sendGiftNotify.roomId,
                    fromUid = sendGiftNotify.sender,
                    toUidSet = sendGiftNotify.receivers.toSet(),
                    giftInfo = gift,
                    count = sendGiftNotify.giftCount,
                    ts = System.currentTimeMillis(),
                    flashId = 0L,
                    receiveNotifyTime = System.currentTimeMillis(),
                    notifyUserInfo = sendGiftNotify.notifyUserInfo,
                    combo = combo * sendGiftNotify.giftCount,
                    comboFlag = sendGiftNotify.giftComboId,
                    giftScene = sendGiftNotify.giftScene,
                    giftExtraInfo = sendGiftNotify.extraInfo?.giftExtraInfo
                )
            }
            result?.also {
                listener.onGiftEffectReceived(it)
            }
        }
    }

    private class MomentSendGiftAction(
        private val sendGiftNotify: MomentSendGiftNotify
    ) : (GiftListener) -> Unit {
        override fun invoke(listener: GiftListener) {
            listener.onRedPacketUpdated(sendGiftNotify)
        }
    }
}

// The manager's state as its split-out helpers reach it.
internal fun getGiftMapOf(manager: GiftManager): HashMap<Long, GiftInfo> = manager.giftMap
internal fun getGiftListOf(manager: GiftManager): ArrayList<GiftInfo> = manager.giftList
internal fun getGiftsOf(manager: GiftManager): List<GiftInfo> = manager.gifts
internal fun setGiftListOf(manager: GiftManager, list: List<GiftInfo>) {
    // Stores a copy, so later changes to the passed list don't alter the published one.
    manager.gifts = list.toList()
}
internal fun getTimeLimitGiftMapOf(manager: GiftManager) = manager.roomTimeLimitGifts
internal fun addGiftOf(manager: GiftManager, gift: GiftInfo) {
    // Does not check for an existing id: the map entry is replaced but the list gains a second
    // entry.
    manager.giftMap[gift.id] = gift
    manager.giftList.add(gift)
}
internal fun removeGiftOf(manager: GiftManager, gift: GiftInfo): Boolean {
    // Removes every list entry with the gift's id; the result reports only whether the map held
    // it.
    manager.giftList.removeAll { it.id == gift.id }
    return manager.giftMap.remove(gift.id) != null
}
internal fun notifyGifts(manager: GiftManager, gifts: List<GiftInfo>) {
    // Publishes with the current page type and leaves it unchanged, unlike showGifts.
    manager.notifyListeners(GiftManagerNotifyGiftsLambda(gifts, manager.currentPageType))
}
internal fun preDownloadGifts(manager: GiftManager, gifts: List<GiftInfo>, priority: TaskPriority) = manager.preloadGifts(gifts, priority)
