/*
 * Declares the Retrofit endpoints for the room cash cow activity under
 * gamePlatform/activity/cash_cow. Every call is a suspend function that returns Result2 wrapping
 * an ApiResponse of the payload.
 */
package taltenix.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.guide.event.RalraLiaInfo
import app.guide.event.RalraLiaRankUserInfo
import app.guide.event.RalraLiaRewardInfo
import ralralia.RalraLiaRecordRes
import retrofit2.http.GET
import retrofit2.http.Query

interface TalteNixService {
    /**
     * Here the round argument is sent under the query key round, while the next two calls send
     * theirs under roundNum.
     */
    @GET("gamePlatform/activity/cash_cow/getRoomTalteNixInfo")
    suspend fun getTalteNixInfo(
        @Query("roomId") roomId: Long,
        @Query("round") round: Int,
        @Query("showRewardInfo") showRewardInfo: Int
    ): Result2<ApiResponse<RalraLiaInfo>>

    @GET("gamePlatform/activity/cash_cow/getRoomTalteNixTopUser")
    suspend fun getTopUsers(
        @Query("roomId") roomId: Long,
        @Query("roundNum") round: Int,
        @Query("level") level: Int
    ): Result2<ApiResponse<List<RalraLiaRankUserInfo>>>

    @GET("gamePlatform/activity/cash_cow/getRoomTalteNixRewardInfoByLevel")
    suspend fun getRewardInfoByLevel(
        @Query("roomId") roomId: Long,
        @Query("roundNum") round: Int,
        @Query("level") level: Int
    ): Result2<ApiResponse<RalraLiaRewardInfo>>

    /**
     * Unlike the other calls, this one takes no roomId and pages its results by currentPage and
     * size.
     */
    @GET("gamePlatform/activity/cash_cow/getRoomTalteNixRewardInfo")
    suspend fun getRewardInfoPage(
        @Query("currentPage") currentPage: Int,
        @Query("size") size: Int
    ): Result2<ApiResponse<RalraLiaRecordRes>>
}
