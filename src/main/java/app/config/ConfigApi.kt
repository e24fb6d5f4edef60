/*
 * Retrofit call that posts a ReportLogReq to config/reportUserLog and returns the ApiResponse
 * wrapped in Result2.
 */
package app.config

import app.common.data.Result2
import app.common.net.ApiResponse
import logreport.ReportLogReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigApi {
    @POST("config/reportUserLog")
    suspend fun reportUserLog(
        @Body reportLogReq: ReportLogReq
    ): Result2<ApiResponse<Any?>>
}
