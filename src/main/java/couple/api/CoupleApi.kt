/*
 * Declares the couple module's Retrofit endpoints for intimacy relations, proposals, CP rings,
 * weekly and ranking boards and activity rewards, and Retrofit generates the implementation. Each
 * suspend call becomes one HTTP request on its path, resolved against the base URL. GET methods
 * pass their arguments as query parameters, and POST methods send at most one request object as
 * the body. The methods keep no shared state and need no call order on the client, and every one
 * yields the server's ApiResponse inside Result2.
 */
package couple.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.data.ReportIntimacyOnMicTimeReq
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.module.couple.data.CoupleRankItem
import com.lanlatix.weparty.module.couple.data.CoupleRankingReward
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.CpFerrisWheelItem
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.GiftWallItem
import com.lanlatix.weparty.module.couple.data.NotifyPayload
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 情侣模块 API 接口
 */
interface CoupleApi {
    /**
     * A caller that omits the optional arguments sends type=0, status=0, online=0 and
     * newCpVersion=1, while passing null for type leaves that parameter out of the URL entirely.
     */
    @GET("user/getIntimacyInfo")
    suspend fun getIntimacyInfo(
        @Query("uid") uid: Long,
        @Query("type") type: Int? = 0,
        @Query("status") status: Int = 0,
        @Query("online") online: Int = 0,
        @Query("newCpVersion") newCpVersion: Int = 1
    ): Result2<ApiResponse<CoupleRelation>>

    @POST("user/hangingIntimacy")
    suspend fun hangingIntimacy(
        @Body req: HangingIntimacyReq
    ): Result2<ApiResponse<Any>>

    @GET("config/getIntimacyConfigInfo")
    suspend fun getIntimacyConfigInfo(): Result2<ApiResponse<Map<Int, RingConfig>>>

    @POST("user/dissolveIntimacy")
    suspend fun dissolveIntimacy(
        @Body req: DissolveIntimacyReq
    ): Result2<ApiResponse<Any>>

    /**
     * Retrofit expands the list into a repeated parameter, so uids [1, 2] with type 3 becomes
     * uids=1&uids=2&type=3, and an empty list adds no uids parameter at all. The result groups
     * CoupleInfo lists under Long keys.
     */
    @GET("user/getIntimacyInfoListByUid")
    suspend fun getIntimacyInfoListByUid(
        @Query("uids") uids: List<Long>,
        @Query("type") type: Int
    ): Result2<ApiResponse<Map<Long, List<CoupleInfo>>>>

    @POST("user/reportIntimacyOnMicTime")
    suspend fun reportIntimacyOnMicTime(
        @Body req: ReportIntimacyOnMicTimeReq
    ): Result2<ApiResponse<Any>>

    @POST("user/unlockedFriendPosition")
    suspend fun unlockedFriendPosition(): Result2<ApiResponse<Any>>

    @POST("activity/getCommonActivityRewardInfo")
    suspend fun getCommonActivityRewardInfo(@Body req: CommonActivityRewardInfoReq): Result2<ApiResponse<CoupleAwardResult>>

    /**
     * The response data is typed Any, so callers get no typed payload from it.
     */
    @POST("user/replyProposal")
    suspend fun replyProposal(@Body req: RoomListEmptyItem): Result2<ApiResponse<Any>>

    /**
     * Unlike getCpRankingRewards, this board is fetched by POST with a request object, and the
     * reply is a single GiftWallItem rather than a list.
     */
    @POST("activity/getCpWeeklyRankBoard")
    suspend fun getCpWeeklyRankBoard(
        @Body req: CpWeeklyRankBoardReq
    ): Result2<ApiResponse<GiftWallItem>>

    @GET("activity/getCpRankingRewards")
    suspend fun getCpRankingRewards(): Result2<ApiResponse<List<CoupleRankingReward>>>

    @POST("user/inviteProposal")
    suspend fun inviteProposal(
        @Body req: ExtractorInput
    ): Result2<ApiResponse<Any>>

    @GET("activity/getCpUserLevelRewards")
    suspend fun getCpUserLevelRewards(): Result2<ApiResponse<List<CoupleRankItem>>>

    /**
     * 更新使用的 CP 戒指。
     */
    @POST("goods/updateCpUsingRing")
    suspend fun updateCpUsingRing(
        @Body req: CpUsingRingReq
    ): Result2<ApiResponse<Any>>

    @POST("user/cpProposalIm")
    suspend fun cpProposalIm(
        @Body req: GiftItem
    ): Result2<ApiResponse<Any>>

    @GET("activity/getCpFerrisWheel")
    suspend fun getCpFerrisWheel(): Result2<ApiResponse<List<CpFerrisWheelItem>>>

    @POST("user/inviteIntimacyV2")
    suspend fun inviteIntimacyV2(
        @Body req: InviteIntimacyReq
    ): Result2<ApiResponse<Any>>

    @POST("user/updateCpWeddingTime")
    suspend fun updateCpWeddingTime(
        @Body req: NotifyPayload
    ): Result2<ApiResponse<Any>>
}
