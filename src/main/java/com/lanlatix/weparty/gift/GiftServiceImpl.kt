/*
 * Implements IGiftService as a thin facade. Gift lists, selection, panel visibility and
 * time-limited room gifts are handed to the shared gift manager, gift wall fetches go straight to
 * the lazily built GiftApi, and the state and event sources are ViewModels scoped to the caller's
 * ViewModelStoreOwner. release and refreshGiftList both only clear the manager's gifts.
 */
package com.lanlatix.weparty.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.gift.IGiftService
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import gift.api.GiftApi
import gift.presenter.api.GiftDataSource
import gift.presenter.api.GiftPackageSource

internal class GiftServiceImpl : IGiftService {

    /**
     * Built on the first fetchGiftWall call, so the network service is looked up only when it is
     * needed.
     */
    private val giftHttpService: GiftApi by lazy {
        App.instance.networkService.getService(GiftApi::class.java)
    }


    override val impl: IGiftService get() = this

    override fun release() {
        getGiftManager().clearGifts()
    }

    override fun isAvailable(): Boolean {
        return true;
    }

    /**
     * Selecting a gift only removes it by id from the manager's room gifts.
     */
    override fun selectGift(giftId: Long) {
        getGiftManager().removeRoomGifts(giftId)
    }

    /**
     * Visibility is passed on as the manager's gifts-updated flag.
     */
    override fun setGiftPanelVisible(visible: Boolean) {
        getGiftManager().setGiftsUpdated(visible)
    }

    override fun refreshGiftList() {
        getGiftManager().clearGifts()
    }

    override fun setRoomLimitTimeGifts(
        roomId: Long,
        gifts: List<RoomLimitTimeGiftData>?
    ) {
        // A null list is stored as an empty one for that room.
        getGiftManager().setTimeLimitGifts(roomId, gifts ?: emptyList())
    }

    override fun getRoomLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData> {
        return getGiftManager().getTimeLimitGifts(roomId)
    }

    override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> {
        // A gift the server does not know is a failure for the facade's callers.
        return when (val res = getGiftManager().getGiftById(giftId)) {
            is Result2.Success -> res.data?.let { Result2.Success(it) } ?: Result2.Failure(ServerError("gift $giftId not found"))
            is Result2.Failure -> res
        }
    }

    override suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>> {
        return getGiftManager().getGiftsByIds(giftIds)
    }
    /**
     * ViewModelProvider returns the same GiftViewModel for repeated calls with one owner, and
     * GiftViewModelFactory creates it on the first call.
     */
    override fun observeGiftState(owner: ViewModelStoreOwner): GiftDataSource {
        return ViewModelProvider(
            owner,
            GiftViewModelFactory()
        )[GiftViewModel::class.java]
    }

    override fun setAutoRefresh(autoRefresh: Boolean) {
        getGiftManager().setAutoRefresh(autoRefresh)
    }

    /**
     * Same scoping as observeGiftState, but the TreasureGiftViewModel is returned as the package
     * source.
     */
    override fun observeGiftEvents(owner: ViewModelStoreOwner): GiftPackageSource {
        return ViewModelProvider(
            owner,
            GiftViewModelFactory()
        )[TreasureGiftViewModel::class.java]
    }

    /**
     * The server response is passed through unwrapped, unlike in getGiftInfo.
     */
    override suspend fun fetchGiftWall(userId: Long): Result2<ApiResponse<GetUserGiftWallRes>> {
        return giftHttpService.pullGiftWall(userId)
    }


}
