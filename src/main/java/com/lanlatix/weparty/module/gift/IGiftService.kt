/*
 * Contract shared by GiftModule's forwarding facade and its fallback, mixing fire-and-forget
 * controls, suspend lookups that return Result2, and nullable observers tied to a
 * ViewModelStoreOwner.
 */
package com.lanlatix.weparty.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import gift.presenter.api.GiftDataSource
import gift.presenter.api.GiftPackageSource
import app.common.net.ApiResponse
import app.common.data.Result2

interface IGiftService : ChainedService<IGiftService> {
    fun release()
    fun selectGift(giftId: Long)
    fun setGiftPanelVisible(visible: Boolean)
    fun refreshGiftList()

    // 根据礼物ID获取礼物信息
    suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo>

    /**
     * Ids come as a Set, so duplicates collapse before the lookup.
     */
    suspend fun getGiftInfoList(giftIds: Set<Long>): Result2<List<GiftInfo>>

    fun observeGiftState(owner: ViewModelStoreOwner): GiftDataSource?

    fun setAutoRefresh(autoRefresh: Boolean)

    fun observeGiftEvents(owner: ViewModelStoreOwner): GiftPackageSource?

    fun isAvailable(): Boolean

    /**
     * Limited-time gifts are stored and read per roomId; null may be passed in and returned.
     */
    fun setRoomLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?)
    fun getRoomLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>?

    suspend fun fetchGiftWall(roomId: Long): Result2<ApiResponse<GetUserGiftWallRes>>
}
