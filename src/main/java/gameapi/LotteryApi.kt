/*
 * Retrofit GET endpoints fetching user lottery info from two different paths, both typed loosely
 * as ApiResponse<Any>.
 */
package gameapi

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.GET

interface LotteryApi {

    @GET("newlotterypro/getUserLotteryInfo")
    suspend fun getNewLotteryProUserInfo(): Result2<ApiResponse<Any>>

    @GET("lottery/getUserLotteryInfo")
    suspend fun getLotteryUserInfo(): Result2<ApiResponse<Any>>

}
