package app.report3

import app.common.data.Result2
import app.common.net.ApiResponse
import app.recharge.ReportOrderInfo
import retrofit2.http.Body as OooO_2
import retrofit2.http.GET as OooOo00_2
import retrofit2.http.Query as o0OO00O_2
import retrofit2.http.POST as oo000o_2
import request.AppIdReportRequest

/**
 * Each call suspends and returns Result2 wrapping ApiResponse. The orderId value is sent under the
 * key "orderId", whatever the Kotlin parameter is called.
 */
interface ReportApi {

    @oo000o_2("user/reportAppid")
    suspend fun reportAppid(@OooO_2 request: AppIdReportRequest): Result2<ApiResponse<Any>>

    //更新订单的上报状态
    @oo000o_2("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(@o0OO00O_2("orderId")orderId: String): Result2<ApiResponse<Any>>

    //获取需要上报的订单
    @OooOo00_2("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): Result2<ApiResponse<List<ReportOrderInfo>>>

}
