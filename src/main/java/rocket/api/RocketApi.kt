package rocket.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.rocket.GetRocketKingReq
import app.rocket.RocketKingRes
import app.rocket.RocketRankUserInfo
import rocket.RocketRewardConfig
import app.rocket.data2.RocketInfo
import app.rocket.data2.RocketRewardRecordRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All rocket endpoints send the room as "roomid". getRoomRocketInfo names its round "round", while
 * the per-level calls use "roundNum". The show flags are Ints, not Booleans. Week rank is a POST
 * with a request body. Reward records take no room id and are paged by currentPage and "size".
 */
interface RocketApi {
    /**
     * 获取火箭信息
     * @param roomId 房间ID
     * @param round 轮次
     * @param showRewardInfo 是否显示奖励信息
     * @param showWeekRankInfo 是否显示周排名信息
     */
    @GET("activity/getRoomRocketInfo")
    suspend fun getRoomRocketInfo(
        @Query("roomid") roomId: Long,
        @Query("round") round: Int,
        @Query("showRewardInfo") showRewardInfo: Int,
        @Query("showWeekRankInfo") showWeekRankInfo: Int
    ): Result2<ApiResponse<RocketInfo>>

    /**
     * 获取指定等级火箭排名信息
     * @param roomId 房间ID
     * @param roundNum 轮次编号
     * @param level 火箭等级
     */
    @GET("activity/getRoomRocketTopUser")
    suspend fun getRoomRocketTopUser(
        @Query("roomid") roomId: Long,
        @Query("roundNum") roundNum: Int,
        @Query("level") level: Int
    ): Result2<ApiResponse<List<RocketRankUserInfo>>>

    /**
     * 获取指定等级火箭奖励信息
     * @param roomId 房间ID
     * @param roundNum 轮次编号
     * @param level 火箭等级
     */
    @GET("activity/getRoomRocketRewardInfoByLevel")
    suspend fun getRoomRocketRewardInfoByLevel(
        @Query("roomid") roomId: Long,
        @Query("roundNum") roundNum: Int,
        @Query("level") level: Int
    ): Result2<ApiResponse<RocketRewardConfig>>

    /**
     * 获取火箭周排名信息
     */
    @POST("activity/getRoomRocketWeekRankInfo")
    suspend fun getRoomRocketWeekRankInfo(
        @Body req: GetRocketKingReq
    ): Result2<ApiResponse<RocketKingRes>>

    /**
     * 获取火箭奖励记录
     *
     * @param currentPage 当前页
     * @param pageSize 每页大小
     */
    @GET("activity/getRoomRocketRewardInfo")
    suspend fun getRoomRocketRewardInfo(
        @Query("currentPage") currentPage: Int,
        @Query("size") pageSize: Int
    ): Result2<ApiResponse<RocketRewardRecordRes>>
}
