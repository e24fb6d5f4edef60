/*
 * Declares a Retrofit suspend endpoint that posts a FirstOpenReq body to report the first app
 * launch.
 */
package app.user.api

import app.common.data.Result2
import retrofit2.http.Body
import retrofit2.http.POST
import app.common.net.ApiResponse
import app.reserved.FirstOpenReq

interface UserApi {
    @POST("user/reportFirstOpen")
    suspend fun reportFirstOpen(@Body firstOpenReq: FirstOpenReq): Result2<ApiResponse<Any>>
}
