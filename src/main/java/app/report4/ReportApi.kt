/*
 * Declares Retrofit suspend endpoints for reporting users, paging the help-request list and
 * loading the report configuration, each returning Result2 over ApiResponse. The two report calls
 * post to different paths with different body types.
 */
package app.report4

import app.chat.report.UserReportInfo
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.zalrirel.data.ReportConfigData
import com.lanlatix.weparty.module.zalrirel.data.ReportUserReq
import com.lanlatix.weparty.module.zalrirel.data.UserForHelpListRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportApi {

    @POST("user/reportUser")
    suspend fun reportUser(@Body info: UserReportInfo): Result2<ApiResponse<Any?>>

    @POST("report/reportUser")
    suspend fun reportUserWithReq(@Body req: ReportUserReq): Result2<ApiResponse<Any?>>

    /**
     * Paging is driven by the caller, who passes the page number and page size as query parameters
     * on each call.
     */
    @GET("report/getForHelpList")
    suspend fun getForHelpList(
        @Query("currentPage") currentPage: Long,
        @Query("pageSize") pageSize: Long
        ): Result2<ApiResponse<UserForHelpListRes>>

    @GET("report/getReportConfig")
    suspend fun getReportConfig(): Result2<ApiResponse<ReportConfigData>>
}
