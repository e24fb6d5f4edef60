/*
 * Declares the backpack operations offered to callers. Each suspend function returns a `Result2`
 * wrapping an `ApiResponse`, so callers must handle both failure and server reply.
 * `checkGiftBackpack` is the only non-suspending call besides `reset`: it starts its own work and
 * reports results through UI rather than a return value.
 */
package com.lanlatix.weparty.backpack.manager

import app.backpack.data.BackpackGiftData
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo

interface BackpackService {

    /**
     * 获取指定用户的背包中的道具列表
     */
    suspend fun getUserPackageList(targetUid: Long?): Result2<ApiResponse<List<UserPackageInfo>>>

    fun checkGiftBackpack()

    suspend fun getGiftGoodList(): Result2<ApiResponse<BackpackGiftData>>

    suspend fun getGiftBackpackList(): Result2<ApiResponse<BackpackGiftData>>

    /**
     * `location` and `giftInfo` default to null, so a plain single-receiver use only needs the
     * user, the item and the receiver.
     */
    suspend fun useMyPackage(
        uid: Long,
        packageInfo: UserPackageInfo,
        receiverUid: Long?,
        location: String? = null,
        giftInfo: String? = null
    ): Result2<ApiResponse<Any>>

    /**
     * `isGroup` and `groupId` default to 0 but stay nullable; an explicit null is still sent as 0
     * by `BackpackManager`.
     */
    suspend fun batchUseMyPackage(
        uid: Long,
        packageInfo: UserPackageInfo,
        packageNum: Int,
        receiverIds: List<Long>,
        scName: Long? = null,
        scId: Long? = null,
        position: Int? = null,
        isGroup: Int? = 0,
        groupId: Long? = 0
    ): Result2<ApiResponse<Any>>

    suspend fun operateGiftGoodId(id: Int, type: GiftGoodIdOpType): Result2<ApiResponse<Any>>

    /** The backpack module's reset (IBackpackService.reset). */
    fun reset()
}
