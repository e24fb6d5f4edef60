/*
 * Declares the suspend Retrofit calls behind an invite-reward feature: reading its configuration,
 * a new user's reward tied to an inviter and room, the reward record list, claiming the reward and
 * requesting an invite link. Every call returns its payload inside ApiResponse inside Result, the
 * alias of Result2, so callers unwrap two layers.
 */
package com.lanlatix.weparty.operation.invite

import com.lanlatix.weparty.module.operation.invite.data.BigSupportInviteData
import app.reward.model.BigSupportInviteConfigRes
import app.reward.model.BigSupportInviteLinkReq
import app.reward.model.BigSupportInviteLinkRes
import app.reward.model.RewardRecordData
import app.common.net.ApiResponse
import app.common.data.Result2 as Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BigRichInviteApi {
    @GET("activity/bigRichInviteInfo")
    suspend fun getBigRichInviteInfo(): Result<ApiResponse<BigSupportInviteConfigRes>>

    @GET("activity/getNewUserInviteRewardInfo")
    suspend fun getNewUserInviteRewardInfo(
        @Query("inviter") uid: String,
        @Query("roomid") roomId: String
    ): Result<ApiResponse<BigSupportInviteData>>

    @GET("activity/bigRichInviteRecordList")
    suspend fun getBigRichInviteRecordList(): Result<ApiResponse<List<RewardRecordData>>>

    @POST("activity/takeBigRichInviteReward")
    suspend fun takeBigRichInviteReward(): Result<ApiResponse<Any>>

    @POST("activity/getBigRichInviteUrl")
    suspend fun getBigRichInviteUrl(
        @Body request: BigSupportInviteLinkReq
    ): Result<ApiResponse<BigSupportInviteLinkRes>>
}
