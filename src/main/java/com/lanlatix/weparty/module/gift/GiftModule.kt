/*
 * Exposes the gift feature through one singleton that itself implements IGiftService and hands
 * each call to impl, which comes from BaseDynamicModule. emptyService builds a do-nothing
 * implementation: actions return without effect, lookups give null, isAvailable gives false and
 * the suspend fetches give a Failure carrying AABModuleNotInitError. No gift state lives here;
 * whatever impl resolves to owns it. onLogout and instance are thin extras on top of the
 * interface.
 */
package com.lanlatix.weparty.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import gift.presenter.api.GiftDataSource
import gift.presenter.api.GiftPackageSource
import app.common.net.ApiResponse
import app.common.data.Result2

/**
 * Every member forwards to impl from BaseDynamicModule; emptyService below defines what
 * callers get from the fallback, so call sites must cope with null, false and Failure results.
 */
object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {

    /**
     * Name this module reports to BaseDynamicModule for the feature.
     */
    override val featureName: String
        get() = "gift"

    override fun emptyService(): IGiftService {
        return object : IGiftService {
            /**
             * The fallback reports no impl of its own.
             */
            override val impl: IGiftService? get() {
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

            /**
             * Fails instead of throwing, so callers of the three suspend fetches can branch on
             * Failure without a try/catch.
             */
            override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun observeGiftState(owner: ViewModelStoreOwner): GiftDataSource? {
                return null
            }

            override fun setAutoRefresh(autoRefresh: Boolean) {
            }

            override fun observeGiftEvents(owner: ViewModelStoreOwner): GiftPackageSource? {
                return null
            }

            /**
             * Returning false lets callers check isAvailable first and skip work that the fallback
             * would drop anyway.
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
     * Each override reads impl on every call rather than keeping it, so the call goes to whatever
     * impl resolves to at that moment; onLogout also ends up here as impl.release().
     */
    override fun release() {
        impl.release()
    }

    override fun selectGift(giftId: Long) {
        impl.selectGift(giftId)
    }

    override fun setGiftPanelVisible(visible: Boolean) {
        impl.setGiftPanelVisible(visible)
    }

    override fun refreshGiftList() {
        impl.refreshGiftList()
    }

    override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> {
        return impl.getGiftInfo(giftId)
    }

    override suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>> {
        return impl.getGiftInfoList(giftIds)
    }

    override fun observeGiftState(owner: ViewModelStoreOwner): GiftDataSource? {
        return impl.observeGiftState(owner)
    }

    override fun setAutoRefresh(autoRefresh: Boolean) {
        impl.setAutoRefresh(autoRefresh)
    }

    override fun observeGiftEvents(owner: ViewModelStoreOwner): GiftPackageSource? {
        return impl.observeGiftEvents(owner)
    }

    override fun isAvailable(): Boolean {
        return impl.isAvailable()
    }

    /**
     * A null gifts list is forwarded as is; what it means for the room is left to impl.
     */
    override fun setRoomLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?) {
        impl.setRoomLimitTimeGifts(roomId, gifts)
    }

    override fun getRoomLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>? {
        return impl.getRoomLimitTimeGifts(roomId)
    }

    /**
     * The Result2 wraps the ApiResponse from impl, so callers unwrap twice: once for Failure, then
     * the response itself.
     */
    override suspend fun fetchGiftWall(roomId: Long): Result2<ApiResponse<GetUserGiftWallRes>> {
        return impl.fetchGiftWall(roomId)
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = release()

    /** The facade itself, for callers that write GiftModule.instance. */
    val instance: GiftModule get() = this
}
