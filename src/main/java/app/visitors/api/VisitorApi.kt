/*
 * Retrofit suspend endpoints for visitor data: access info by GET, and the paged visitor list and
 * a visit to a uid by POST with request bodies. Each returns ApiResponse inside Result2, and the
 * visit payload is typed Any.
 */
package app.visitors.api

import app.badge.visit.VisitInfo
import app.binding.placeholder.VisitRequest
import app.binding.placeholder.VisitorListRequest
import app.binding.placeholder.VisitorListResponse
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface VisitorApi {
    @GET("user/access/info")
    suspend fun fetchAccessInfo(): Result2<ApiResponse<VisitInfo>>

    // 请求我的访客列表
    @POST("user/access/list")
    suspend fun fetchVisitorList(@Body request: VisitorListRequest): Result2<ApiResponse<VisitorListResponse>>

    // 我的访问 发送请求到对方
    @POST("user/access/visit")
    suspend fun fetchVisit(@Body request: VisitRequest): Result2<ApiResponse<Any>>
}
