/*
 * Declares Retrofit suspend endpoints for game activity features: daily tasks, user game level,
 * unclaimed rewards, show config, reward claiming and mini slot config. Each call wraps its
 * payload in ApiResponse inside Result2; the GET calls pass query parameters, while the POST calls
 * send a Gson request body.
 */
package gameapi

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.game.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameShowConfigReq
import com.lanlatix.weparty.module.game.data.GetUserLevelInfoReq
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo
import com.lanlatix.weparty.module.game.data.ReceiveRewardReq
import com.lanlatix.weparty.module.game.data.UserGameLevelInfoResult
import com.lanlatix.weparty.operation.activity.ActivityTaskRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GameActivityApi {

    @GET("activity/getDailyTaskInfo")
    suspend fun getDailyTaskInfo(@Query("activityCode") activityCode: Int): Result2<ApiResponse<ActivityTaskRes>>

    @POST("game/level/getUserGameLevelInfo")
    suspend fun getUserGameLevelInfo(@Body req: GetUserLevelInfoReq): Result2<ApiResponse<UserGameLevelInfoResult>>

    @POST("activity/userNotReceiveReward")
    suspend fun getUserNotReceiveReward(@Body req: CommonActivityRewardInfoReq): Result2<ApiResponse<GameActivityRewardInfo>>

    /**
     * The payload maps Int keys to GameShowConfig entries; JSON object keys arrive as strings, and
     * Gson converts them to Int.
     */
    @POST("config/show_config")
    suspend fun getGameShowConfig(@Body req: GameShowConfigReq): Result2<ApiResponse<Map<Int, GameShowConfig>>>

    /**
     * The reply is typed as Any, so callers get no typed payload from a claim.
     */
    @POST("activity/receiveReward")
    suspend fun receiveReward(@Body req: ReceiveRewardReq): Result2<ApiResponse<Any>>

    /**
     * needAllData is sent as an Int query parameter, not a Boolean.
     */
    @GET("mini_slot/getSlotConfigInfo")
    suspend fun getSlotConfigInfo(
        @Query("needAllData") needAllData: Int
    ): Result2<ApiResponse<MiniSlotConfigInfo>>
}
