/*
 * Declares Retrofit endpoints for room daily tasks. It fetches task data by activity code, reads
 * Aladdin lamp info, exchanges a lamp bonus and claims a task reward. Each call is a suspend
 * function whose relative path resolves against the Retrofit base URL. The server reply comes back
 * as an ApiResponse wrapped in Result2.
 */
package app.roomtask.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.roomtask.data.AladdinInfoData
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusReq
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusRes
import com.lanlatix.weparty.roomtask.data.RoomTaskData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomTaskApi {

    /**
     * 获取日常任务信息
     */
    @GET("activity/getDailyTaskInfo")
    suspend fun getDailyTaskInfo(@Query("activityCode") activityCode: Int): Result2<ApiResponse<RoomTaskData>>

    /**
     * 获取阿拉丁神灯信息
     */
    @GET("currency/getAladdinLampInfo?total=1")
    suspend fun getAladdinLampInfoTotal(@Query("total") total: Int): Result2<ApiResponse<AladdinInfoData>>

    /**
     * 获取阿拉丁神灯信息
     */
    @GET("currency/getAladdinLampInfo")
    suspend fun getAladdinLampInfo(@Query("lang") lang: String): Result2<ApiResponse<AladdinInfoData>>

    /**
     * 兑换阿拉丁神灯金币
     */
    @POST("currency/exchangeAladdinLampBonus")
    suspend fun exchangeAladdinLampBonus(@Body req: ExchangeAladdinCoinBonusReq)
            : Result2<ApiResponse<ExchangeAladdinCoinBonusRes>>

    /**
     * 去领取任务奖励
     * @param activityId 活动ID (Event ID)
     * @param taskId 任务ID (Task ID)
     */
    @GET("activity/takeTaskReward")
    suspend fun takeTaskReward(@Query("activityId") activityId: Long, @Query("taskId") taskId: Int):
            Result2<ApiResponse<Any>>
}
