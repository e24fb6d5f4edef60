/*
 * Fetches, caches and broadcasts per-user BriroNix info and status, using the PridaNexApi HTTP
 * service and a pushed GIFT_WISH_UPDATE_NOTIFY message. getUserBriroNixInfo is the main path: it
 * may answer from the uid-keyed cache, otherwise calls the server, stores non-empty results and
 * passes the new status to the UserStatusListener callbacks. Push notifications for the current
 * room patch the cached status and notify the same callbacks. A server error mapped to
 * CommonFunctionNoOpenError sets a flag that makes later lookups fail at once.
 */
package com.lanlatix.weparty.operation.brironix.manager

import app.activity.mapServerError
import app.common.data.Result2
import app.common.net.ApiResponse
import app.gift.wish.BriroNixUpdateNotify
import app.gift.wish.SendBriroNixReq
import app.gift.wish.SendBriroNixRes
import app.gift.wish.SetBriroNixReq
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.room.RoomModule
import kotlinx.coroutines.launch
import pridanex.api.PridaNexApi
import userstatus.UserStatusListener

class BriroNixManager : BaseFrame<UserStatusListener>(), BriroNixManagerApi {

    // Set once the server reports the feature as closed; further requests are skipped
    @Volatile
    private var isFunctionNoOpen: Boolean = false

    /**
     * Created on first use from the app's network service; all three server calls go through it.
     */
    private val briroNixHttpService: PridaNexApi by lazy {
        App.instance.networkService.createHttpService(PridaNexApi::class.java)
    }

    /**
     * Keyed by uid; entries are added only by getUserBriroNixInfo, and applyStatusUpdate changes
     * their status in place.
     */
    private val userBriroNixInfoCache: TimeoutLruCache<Long, UserBriroNixInfo> by lazy {
        TimeoutLruCache(1000, 10 * 60 * 1000L)
    }

    private val briroNixUpdateListener = object : TypedMessage<BriroNixUpdateNotify>() {

        override fun getMessageType(): String = "GIFT_WISH_UPDATE_NOTIFY"

        override fun isValid(data: BriroNixUpdateNotify?): Boolean {
            return data != null
        }

        // Only notifications whose roomId equals RoomModule.ownerUid are applied; with no
        // ownerUid, every notification is dropped.
        override fun dispatch(data: BriroNixUpdateNotify) {
            val currentRoomId = RoomModule.ownerUid
            val newBriroNixInfo = data
            if (currentRoomId != null && currentRoomId == newBriroNixInfo.roomId) {
                applyStatusUpdate(newBriroNixInfo)
            }
        }
    }
    init {
        App.instance.networkService.registerMessage(briroNixUpdateListener)
    }

    /**
     * Passes force as false, so the cache is bypassed, and the result is discarded. Its only
     * effects are the cache write and listener notification inside getUserBriroNixInfo.
     */
    override fun refreshUserBriroNixInfo(uid: Long) {
        launch {
            getUserBriroNixInfo(uid, false)
        }
    }

    override suspend fun fetchBriroNixStatusList(
        uidList: List<Long>,
        roomId: Long
    ): Result2<ApiResponse<Any>> {
        return briroNixHttpService.addMyPridaNex(SetBriroNixReq(uidList, roomId))
    }

    override suspend fun sendBriroNix(
        sendUidList: Long,
        receiverUidList: Long,
        roomId: Long
    ): Result2<ApiResponse<SendBriroNixRes>> {
        return briroNixHttpService.sendPridaNex(
            SendBriroNixReq(
                sendUidList,
                receiverUidList,
                roomId
            )
        )
    }

    override fun addCallback(callback: UserStatusListener) {
        addListener(callback)
    }

    override fun removeCallback(listener: UserStatusListener) {
        removeListener(listener)
    }

    override suspend fun getUserBriroNixInfo(uid: Long, force: Boolean): Result2<UserBriroNixInfo> {
        if (isFunctionNoOpen) {
            return Result2.Failure(CommonFunctionNoOpenError())
        }
        // The cached info is only served when force is set
        if (force) {
            val cache = userBriroNixInfoCache.get(uid)
            if (cache != null) {
                return Result2.Success(cache)
            }
        }
        return when (val result = briroNixHttpService.getUserRamadanInfo(uid)) {
            is Result2.Success -> {
                isFunctionNoOpen = false
                val userBriroNixInfo = result.data.data
                // A success with null data, or with a null or empty giftWishes list, becomes
                // CommonDataNullError and is neither cached nor announced.
                if (userBriroNixInfo != null && !userBriroNixInfo.giftWishes.isNullOrEmpty()) {
                    userBriroNixInfoCache.put(uid, userBriroNixInfo)
                    notifyBriroNixStatus(uid, userBriroNixInfo.status)
                    Result2.Success(userBriroNixInfo)
                } else {
                    Result2.Failure(CommonDataNullError())
                }
            }
            is Result2.Failure -> {
                // Once the flag is set, later calls return CommonFunctionNoOpenError before
                // reaching the cache or the server.
                val serverError = mapServerError(result.error)
                if (serverError is CommonFunctionNoOpenError) {
                    isFunctionNoOpen = true
                }
                Result2.Failure(serverError)
            }
        }
    }

    /**
     * Returns early only when a cached entry already has the same status. Example: with cached
     * status 1, an update of 2 sets the cached status to 2 and notifies {uid: 2}. With no cached
     * entry, listeners are still notified but nothing is stored.
     */
    private fun applyStatusUpdate(update: BriroNixUpdateNotify) {
        val cache = userBriroNixInfoCache.get(update.uid)
        if (cache != null && cache.status == update.status) {
            return
        }
        userBriroNixInfoCache.get(update.uid)?.let {
            it.status = update.status
        }
        notifyBriroNixStatus(update.uid, update.status)
    }

    /**
     * Listeners get a one-entry map of uid to status for both fetched and pushed updates.
     */
    private fun notifyBriroNixStatus(uid: Long, status: Int) {
        val map = HashMap<Long, Int>()
        map[uid] = status
        notifyCallbacks {
            it.onUserStatusUpdate(map)
        }
    }
}
