package com.lanlatix.weparty.room.wedding.datasource

import app.common.net.ApiResponse
import retrofit2.http.GET as OooOo00_2
import retrofit2.http.Query as o0OO00O_2
import app.room.api2.WeddingRedPacketInfo
import app.common.data.Result2

/**
 * The two show flags are sent as Int values.
 */
interface CpWeddingInfoApi {
    @OooOo00_2("activity/getCpWeddingInfo")
    suspend fun getCpWeddingInfo(
        @o0OO00O_2("roomid") roomId: Long,
        @o0OO00O_2("showRewardInfo") showRewardInfo: Int,
        @o0OO00O_2("showWeekRankInfo") showWeekRankInfo: Int,
    ): Result2<ApiResponse<WeddingRedPacketInfo>>
}
