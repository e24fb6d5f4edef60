/*
 * Declares the Retrofit suspend calls for a CP activity: one GET reads the activity info, and two
 * POSTs start and stop it with JSON request bodies. Every call returns Result2 wrapping
 * ApiResponse. The start and stop request classes are imported under aliases with lowercase "Cp"
 * spelling.
 */
package app.cp.activity

import app.common.data.Result2
import app.common.net.ApiResponse
import cp.activity.StartCPActivityReq as StartCpActivityReq
import cp.activity.StopCPActivityReq as StopCpActivityReq
import operation.roomactivity.data.CPActivityInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CpActivityApi {

    /**
     * @ 获取 CP 活动信息
     * @param activityId 活动ID
     * @param querySignupList 是否查询报名列表
     */
    @GET("activity/getCPCommonActivityInfo")
    suspend fun getCpActivityInfo(
        @Query("activityId") activityId: Long,
        @Query("querySignupList") querySignupList: Boolean
    ): Result2<ApiResponse<CPActivityInfo>>

    /**
     * The request object is sent as the POST body, and the payload is typed Any?, so callers can
     * read only the success or failure of the wrapper.
     */
    @POST("activity/startCPActivity")
    suspend fun startCpActivity(@Body req: StartCpActivityReq): Result2<ApiResponse<Any?>>

    /**
     * Mirrors startCpActivity, with a stop request body and the same untyped payload.
     */
    @POST("activity/stopCPActivity")
    suspend fun stopCpActivity(@Body req: StopCpActivityReq): Result2<ApiResponse<Any?>>

}
