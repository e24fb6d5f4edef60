/*
 * Retrofit service for reporting: a POST for the app id, a GET that lists orders still to report,
 * and a POST that updates one order's report status. Every call suspends and returns a
 * Result2-wrapped ApiResponse.
 */
package app.report3

import app.common.data.Result2
import app.common.net.ApiResponse
import app.recharge.ReportOrderInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.POST
import request.AppIdReportRequest

interface ReportApi {

    @POST("user/reportAppid")
    suspend fun reportAppid(@Body request: AppIdReportRequest): Result2<ApiResponse<Any>>

    //更新订单的上报状态
    @POST("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(@Query("orderId")orderId: String): Result2<ApiResponse<Any>>

    //获取需要上报的订单
    @GET("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): Result2<ApiResponse<List<ReportOrderInfo>>>

}
