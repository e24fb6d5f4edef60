package com.lanlatix.weparty.module.gift

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import gift.presenter.api.GiftDataSource
import gift.presenter.api.GiftPackageSource
import response.ApiResponse
import app.common.data.Result2

/**
 * Every member forwards to getImpl() from BaseDynamicModule; emptyService below defines what
 * callers get from the fallback, so call sites must cope with null, false and Failure results.
 */
object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {

    override val featureName: String
        get() = "gift"

    /**
     * Fallback service: setters do nothing, queries return null or false, and suspend fetches
     * return Failure(AABModuleNotInitError) instead of throwing.
     */
    override fun emptyService(): IGiftService {
        return object : IGiftService {
            /**
             * Null here means this fallback has no further implementation chained behind it.
             */
            override fun getImpl(): IGiftService? {
                return null
            }

            override fun release() {
            }

            override fun selectGift(giftId: Long) {
            }

            override fun setGiftPanelVisible(visible: Boolean) {
            }

            override fun refreshGiftList() {
            }

            override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> {
                // A Failure rather than an exception, so suspend callers can branch on the result
                // without try/catch.
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun observeGiftState(owner: o0O0ooO_2): GiftDataSource? {
                return null
            }

            override fun setAutoRefresh(autoRefresh: Boolean) {
            }

            override fun observeGiftEvents(owner: o0O0ooO_2): GiftPackageSource? {
                return null
            }

            /**
             * Callers can check this first; the fallback reports false so gift UI can stay hidden.
             */
            override fun isAvailable(): Boolean {
                return false
            }

            override fun setRoomLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?) {
            }

            override fun getRoomLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>? {
                return null
            }

            override suspend fun fetchGiftWall(roomId: Long): Result2<ApiResponse<GetUserGiftWallRes>> {
                return Result2.Failure(AABModuleNotInitError())
            }
        }
    }

    /**
     * Forwards to the implementation; the module object itself holds no state to release.
     */
    override fun release() {
        getImpl().release()
    }

    override fun selectGift(giftId: Long) {
        getImpl().selectGift(giftId)
    }

    override fun setGiftPanelVisible(visible: Boolean) {
        getImpl().setGiftPanelVisible(visible)
    }

    override fun refreshGiftList() {
        getImpl().refreshGiftList()
    }

    override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> {
        return getImpl().getGiftInfo(giftId)
    }

    override suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>> {
        return getImpl().getGiftInfoList(giftIds)
    }

    override fun observeGiftState(owner: o0O0ooO_2): GiftDataSource? {
        return getImpl().observeGiftState(owner)
    }

    override fun setAutoRefresh(autoRefresh: Boolean) {
        getImpl().setAutoRefresh(autoRefresh)
    }

    override fun observeGiftEvents(owner: o0O0ooO_2): GiftPackageSource? {
        return getImpl().observeGiftEvents(owner)
    }

    override fun isAvailable(): Boolean {
        return getImpl().isAvailable()
    }

    override fun setRoomLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?) {
        getImpl().setRoomLimitTimeGifts(roomId, gifts)
    }

    override fun getRoomLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>? {
        return getImpl().getRoomLimitTimeGifts(roomId)
    }

    override suspend fun fetchGiftWall(roomId: Long): Result2<ApiResponse<GetUserGiftWallRes>> {
        return getImpl().fetchGiftWall(roomId)
    }
}
