/*
 * Declares the Retrofit endpoints for reporting a user and for super-admin penalties. Each is a
 * suspend call wrapped as Result2 around ApiResponse.
 */
package app.report.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.chat.report.UserReportInfo
import app.store.stub.PenalizeRoomReq
import app.store.stub.PenalizeUserReq
import app.store.stub.SuperAdminPenalty
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * superAdminPenalizeUser and superAdminPenalizeUserByRecord post to the same path and differ only
 * in their body type, PenalizeUserReq or PenalizeRoomReq. The records read takes no parameters.
 */
interface UserReportApi {

    /**
     * The payload is typed Any, so this signature exposes no fields of the reply.
     */
    @POST("user/reportUser")
    suspend fun reportUser(@Body reportReq: UserReportInfo): Result2<ApiResponse<Any>>

    /**
     * 超级管理员惩罚用户
     * */
    @POST("report/superAdminPenalizeUser")
    suspend fun superAdminPenalizeUser(@Body req: PenalizeUserReq): Result2<ApiResponse<Any>>

    /**
     * 超级管理员惩罚用户(举报记录惩罚）
     * */
    @POST("report/superAdminPenalizeUser")
    suspend fun superAdminPenalizeUserByRecord(@Body req: PenalizeRoomReq): Result2<ApiResponse<Any>>

    /**
     * 超级管理员获取对用户的违规信息
     * */
    @GET("report/getSuperAdminPenaltyRecords")
    suspend fun getSuperAdminPenaltyRecords(): Result2<ApiResponse<SuperAdminPenalty>>
}
