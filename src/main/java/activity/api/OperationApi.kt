/*
 * Declares Retrofit suspend endpoints for activity progress rewards, reward package details,
 * new-user on-mic gift data, the previous lucky game rank settlement, and banner and global room
 * config. Each call must run in a coroutine and returns Result2 wrapping ApiResponse, so callers
 * unwrap both layers. The two getBannerConfig overloads hit the same path and are told apart only
 * by their request type.
 */
package activity.api

import app.activity.config.BannerConfigReq
import app.activity.config.BannerConfigRes
import app.activity.config.GlobalRoomConfigReq
import app.activity.config.GlobalRoomConfigRes
import app.activity.config.LuckyGameBannerConfigReq
import app.common.data.Result2
import app.common.net.ApiResponse
import app.reward.data.ActivityProgressRewardReq
import com.lanlatix.weparty.module.operation.activity.ActivityProgressRes
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.LuckyGameRankSettlementNotify
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation. The packageIds list query is sent as one repeated packageIds
 * parameter per id, so an empty list sends none.
 */
interface OperationApi {

    /**
     * The reply payload is typed as Any, so its data is not mapped to any model here.
     */
    @POST("activity/takeActivityProgressReward")
    suspend fun takeActivityProgressReward(@Body req: ActivityProgressRewardReq): Result2<ApiResponse<Any>>

    /**
     * activityCode goes in the query string, and the progress state comes back as
     * ActivityProgressRes.
     */
    @GET("activity/getProgressActivityInfo")
    suspend fun getActivityProgressInfo(@Query("activityCode") activityCode: Int): Result2<ApiResponse<ActivityProgressRes>>

    //获取奖励数据
    @GET("activity/getRewardPackageInfoByIds")
    suspend fun getRewardPackageInfoByIds(@Query("packageIds") ids: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>>

    //获取新用户上麦白送活动数据
    @GET("activity/getNewUserOnMicRewardInfo")
    suspend fun getNewUserOnMicRewardInfo(@Query("showRoomId") showRoomId:Int): Result2<ApiResponse<NewUserGiftData>>

    // 获取上一期的幸运秀排行榜奖励结算
    @GET("rankboard/getLastLuckyGameRankDailyReward")
    suspend fun getLastLuckyGameRankDailyReward(@Query("gameType") type: Int): Result2<ApiResponse<LuckyGameRankSettlementNotify>>

    // 配置banner
    @POST("config/getBannerConfig")
    suspend fun getBannerConfig(@Body req: LuckyGameBannerConfigReq): Result2<ApiResponse<Any>>

    // 获取全局房间配置
    @POST("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@Body req: GlobalRoomConfigReq): Result2<ApiResponse<GlobalRoomConfigRes>>

    // 配置banner
    @POST("config/getBannerConfig")
    suspend fun getBannerConfig(@Body req: BannerConfigReq): Result2<ApiResponse<BannerConfigRes>>
}
