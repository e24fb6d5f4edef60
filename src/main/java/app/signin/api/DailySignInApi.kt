/*
 * Retrofit interface for daily sign-in, with a POST that signs the user in and returns a Boolean
 * and a GET that lists all sign-in rewards. Both are parameterless suspend calls that wrap
 * ApiResponse in Result2.
 */
package app.signin.api

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import teltevio.DailySignInRewardsRes

interface DailySignInApi {

    /**
     * @ 用户每日签到
     * @param 无
     */
    @POST("user/signIn")
    suspend fun signIn(): Result2<ApiResponse<Boolean>>

    /**
     * @ 获取所有签到奖励
     * @param 无
     */
    @GET("user/getDailySignInRewards")
    suspend fun getDailySignInRewards(): Result2<ApiResponse<DailySignInRewardsRes>>
}
