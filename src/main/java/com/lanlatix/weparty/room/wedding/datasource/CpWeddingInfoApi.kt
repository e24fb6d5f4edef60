/*
 * Retrofit definition of the single GET call that loads a room's wedding red-packet info, wrapped
 * in the Result2 and ApiResponse envelopes.
 */
package com.lanlatix.weparty.room.wedding.datasource

import app.common.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import app.room.api2.WeddingRedPacketInfo
import app.common.data.Result2

interface CpWeddingInfoApi {
    /**
     * The two show flags are Int query values, and the manager passes 0 for both.
     */
    @GET("activity/getCpWeddingInfo")
    suspend fun getCpWeddingInfo(
        @Query("roomid") roomId: Long,
        @Query("showRewardInfo") showRewardInfo: Int,
        @Query("showWeekRankInfo") showWeekRankInfo: Int,
    ): Result2<ApiResponse<WeddingRedPacketInfo>>
}
