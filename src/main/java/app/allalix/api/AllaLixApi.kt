package app.allalix.api

import app.allalix.model.RocketInfoRsp
import app.allalix.model.RocketScore
import app.allalix.model.RoomContributeRankBoardRsp
import app.allalix.model.TalriLixBoardRsp
import app.allalix.model.UserRankBoardRsp
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.operation.allalix.data.RewardPackageData
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeInfoRsp
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeReq
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeRsp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The regional rocket campaign: the region's rocket and its red-packet levels, the user and room
 * contribution boards, and the red-packet rain (detail, grab, settlement). A null boardDate asks
 * for the latest board.
 */
interface AllaLixApi {

    @GET("activity/regionRocket/getRocketInfo")
    suspend fun getRocketInfo(@Query("uid") uid: Long): Result2<ApiResponse<RocketInfoRsp>>

    // Only the score and the contributors, polled while the page is open.
    @GET("activity/regionRocket/refreshRocketVal")
    suspend fun refreshRocketVal(@Query("uid") uid: Long): Result2<ApiResponse<RocketScore>>

    @GET("activity/getRewardPackageInfoByIds")
    suspend fun getRewardPackageInfoByIds(@Query("packageIds") ids: List<Long>): Result2<ApiResponse<Map<Long, List<RewardPackageData>>>>

    @GET("activity/regionRocket/getUserRankBoard")
    suspend fun getUserRankBoard(
        @Query("uid") uid: Long,
        @Query("boardDate") boardDate: String? = null
    ): Result2<ApiResponse<UserRankBoardRsp>>

    @GET("activity/regionRocket/getRoomRankBoard")
    suspend fun getTalriLixBoard(
        @Query("uid") uid: Long,
        @Query("boardDate") boardDate: String? = null
    ): Result2<ApiResponse<TalriLixBoardRsp>>

    // The users who contributed to one room's score.
    @GET("activity/regionRocket/getRoomContributeRankBoard")
    suspend fun getRoomContributeRankBoard(
        @Query("uid") uid: Long,
        @Query("roomId") roomId: Long,
        @Query("boardDate") boardDate: String? = null
    ): Result2<ApiResponse<RoomContributeRankBoardRsp>>

    @GET("activity/regionRocket/getRedEnvelopeDetail")
    suspend fun getRedEnvelopeDetail(
        @Query("id") id: Long,
        @Query("subId") subId: Long?,
        @Query("isOwner") isOwner: Boolean?
    ): Result2<ApiResponse<RedEnvelopeInfoRsp>>

    @POST("activity/regionRocket/grabRedEnvelope")
    suspend fun grabRedEnvelope(@Body req: RedEnvelopeReq): Result2<ApiResponse<RedEnvelopeRsp>>

    @GET("activity/regionRocket/getSettlementInfo")
    suspend fun getSettlementInfo(
        @Query("id") id: Long,
        @Query("subId") subId: Long?
    ): Result2<ApiResponse<RedEnvelopeInfoRsp>>
}
