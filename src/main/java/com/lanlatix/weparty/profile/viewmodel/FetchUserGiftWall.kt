/*
 * Suspends to load a user's gift wall, returning the gift module's result with its response
 * wrapper intact.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes

suspend fun fetchUserGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallRes>> {
    return GiftModule.fetchGiftWall(uid)
}
