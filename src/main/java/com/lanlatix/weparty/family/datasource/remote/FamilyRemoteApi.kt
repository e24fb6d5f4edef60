/*
 * Declares the Retrofit endpoints for family features: details, membership, roles, invites,
 * activity, rankings, rewards and configuration. Each method is a suspend function, so it must be
 * called from a coroutine. Retrofit generates the implementation and resolves each relative path
 * against the base URL given when the client is built. GET methods pass their arguments as query
 * parameters, POST methods mostly send one request object as the body, and removeMember puts the
 * uid into the URL path instead. Every method returns its payload as ApiResponse wrapped in
 * Result2, so callers handle both wrappers to reach the data.
 */
package com.lanlatix.weparty.family.datasource.remote

import app.common.data.Result2
import app.common.net.ApiResponse
import app.family.data.FamilyCreateOrUpdateReq
import app.family.data.FamilyJoinOrLeaveReq
import app.family.data.FamilyMemberRoleReq
import app.family.data.FamilyGetMessageTypeReq
import partyactivity.FamilyStatus
import familydata.InviteFriendsReq
import familydata.LevelConfigReq
import app.room.cpstar.FamilyCreateInfo
import app.room.cpstar.FamilyContributionInfo
import familydata.FamilyInfoDetail
import familydata.FamilyMemberListRes
import app.room.cpstar.FamilyRankReq
import app.room.cpstar.FamilyRankRes
import app.room.cpstar.FamilyReviewReq
import app.room.cpstar.FamilyReward
import app.room.cpstar.FamilyWeeklyReq
import familydata.RelationShipRoomReq
import app.room.cpstar.CpStar
import familydata.LevelConfigRes
import familydata.ApplyJoinRecordRes
import familydata.RelationShipRoomRes
import familydata.SeasonConfig
import app.room.notify.GetRoomsInfoRes
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.JoinFamilyRewardInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FamilyRemoteApi {
     /**
      * 获取家族信息
      */
     @GET("family/getFamilyInfoDetail")
     suspend fun getFamilyInfoDetail(
          @Query("familyId") familyId: Long?,
          @Query("attrs") attrs: List<Int>?
     ): Result2<ApiResponse<FamilyInfoDetail>>
     /**
      * 获取用户家族信息
      */
     @GET("family/getUserFamilyInfo")
     suspend fun getUserFamilyInfo(
          @Query("familyId") familyId: Long,
          @Query("attrs") attrs: List<Int>?
     ): Result2<ApiResponse<FamilyInfo>>
     /**
      * 获取用户家族信息
      */
     @GET("family/getUserFamilyInfo")
     suspend fun getUserFamilyInfoByUid(
          @Query("toUid") toUid: Long,
          @Query("attrs") attrs: List<Int>?
     ): Result2<ApiResponse<FamilyInfo>>
     /**
      * 获取好友所在家族信息
      */
     @GET("family/getFriendsFamily")
     suspend fun getFriendsFamily(): Result2<ApiResponse<List<Any>>>
     /**
      * 获取用户家族贡献列表
      */
     @GET("family/getUserFamilyDailyPoints")
     suspend fun getUserFamilyDailyPoints(): Result2<ApiResponse<List<Any>>>
     /**
      * 创建家族
      */
     @POST("family/createFamily")
     suspend fun createFamily(@Body req: FamilyCreateOrUpdateReq): Result2<ApiResponse<FamilyInfo>>
     /**
      * 修改家族信息
      */
     @POST("family/updateFamily")
     suspend fun updateFamily(@Body req: FamilyCreateOrUpdateReq): Result2<ApiResponse<FamilyInfo>>
     /**
      * 家族审核
      */
     @POST("family/adminReview")
     suspend fun adminReview(@Body req: FamilyReviewReq): Result2<ApiResponse<Any>>
     /**
      * 更新成员在家族中的信息
      */
     @POST("family/update_user_info_in_family")
     suspend fun updateUserInfoInFamily(@Body req: FamilyGetMessageTypeReq): Result2<ApiResponse<Any>>
     /**
      * 将成员移出家族
      */
     @POST("family/removeMember/{memberUid}")
     suspend fun removeMember(@Path("memberUid") memberUid: Long): Result2<ApiResponse<Any>>
     /**
      * 更新成员所在家族角色
      */
     @POST("family/updateFamilyMemberRole")
     suspend fun updateFamilyMemberRole(@Body req: FamilyMemberRoleReq): Result2<ApiResponse<Any>>
     /**
      * 获取成员请求加入的家族记录
      */
     @GET("family/getApplyJoinFamilyRecords")
     suspend fun getApplyJoinFamilyRecords(
          @Query("currentPage") currentPage: Int,
          @Query("pageSize") pageSize: Int = 20
     ): Result2<ApiResponse<ApplyJoinRecordRes>>
     /**
      * 获取成员请求加入的家族数量
      */
     @GET("family/getApplyJoinFamilyNum")
     suspend fun getApplyJoinFamilyNum(): Result2<ApiResponse<Int>>
     /**
      * 邀请加入家族
      */
     @POST("family/inviteFriends")
     suspend fun inviteFriends(@Body req: InviteFriendsReq): Result2<ApiResponse<Any>>
     /**
      * 获取关系房间
      */
     @POST("list/getRelationShipRoom")
     suspend fun getRelationShipRoom(@Body req: RelationShipRoomReq):
          Result2<ApiResponse<RelationShipRoomRes>>
     /**
      * 获取家族动态
      */
     @GET("family/getFamilyActivity")
     suspend fun getFamilyActivity(@Query("familyId") familyId: Long): Result2<ApiResponse<FamilyStatus>>
     /**
      * 成员加入或退出家族
      */
     @POST("family/joinLeaveFamily")
     suspend fun joinLeaveFamily(@Body req: FamilyJoinOrLeaveReq): Result2<ApiResponse<FamilyInfo>>
     /**
      * 获取家族成员列表
      */
     @GET("family/getFamilyMembers")
     suspend fun getFamilyMembers(
          @Query("familyId") familyId: Long,
          @Query("boardType") boardType: Int
     ): Result2<ApiResponse<List<FamilyContributionInfo>>>
     /**
      * 获取家族成员列表（V2）
      */
     @GET("family/getFamilyMemberListV2")
     suspend fun getFamilyMemberListV2(@Query("familyId") familyId: Long): Result2<ApiResponse<FamilyMemberListRes>>
     /**
      * 获取家族星级详情
      */
     @GET("family/getFamilyStar")
     suspend fun getFamilyStar(@Query("familyId") familyId: Long): Result2<ApiResponse<List<CpStar>>>
     /**
      * 获取季节榜
      */
     @POST("family/getSeasonRankBoard")
     suspend fun getSeasonRankBoard(@Body req: FamilyRankReq): Result2<ApiResponse<FamilyRankRes>>
     /**
      * 获取周榜
      */
     @POST("family/getWeeklyRankBoard")
     suspend fun getWeeklyRankBoard(@Body req: FamilyWeeklyReq): Result2<ApiResponse<FamilyRankRes>>
     /**
      * 获取周榜
      */
     @POST("family/getWeeklyRankBoard")
     suspend fun fetchWeeklyRankBoard(@Body req: FamilyWeeklyReq): Result2<ApiResponse<FamilyRankRes>>
     /**
      * 获取家族所在房间信息
      */
     @GET("family/getFamilyRoom")
     suspend fun getFamilyRoom(@Query("familyId") familyId: Long): Result2<ApiResponse<GetRoomsInfoRes>>
     /**
      * 加入家族礼包
      */
     @GET("family/firstJoinFamilyReward")
     suspend fun getFirstJoinFamilyReward(@Query("familyId") familyId: Long): Result2<ApiResponse<List<JoinFamilyRewardInfo>>>
     /**
      * 获取规则
      */
     @GET("family/getFamilyRule")
     suspend fun getFamilyRule(): Result2<ApiResponse<FamilyCreateInfo>>
     /**
      * Sends familyId as the only query parameter to family/getFriendsNotInFamily and returns a
      * list of UserInfo rather than a family-specific record. familyId is a non-null Long here, so
      * Retrofit always sends it, unlike the nullable familyId of getFamilyInfoDetail. The
      * configuration calls that close the interface differ in shape. getSeasonConfig and
      * getWeeklyConfig are GETs with no arguments, and getWeeklyConfig returns a FamilyReward
      * payload. getLevelConfigs is a POST whose LevelConfigReq body goes to a user/common/level
      * path instead of family/.
      */
     @GET("family/getFriendsNotInFamily")
     suspend fun getFriendsNotInFamily(@Query("familyId") familyId: Long): Result2<ApiResponse<List<UserInfo>>>
     /**
      * 获取赛季配置
      */
     @GET("family/getSeasonConfig")
     suspend fun getSeasonConfig(): Result2<ApiResponse<SeasonConfig>>
     /**
      * 获取等级配置
      */
     @POST("user/common/level/getConfigs")
     suspend fun getLevelConfigs(
          @Body req: LevelConfigReq
     ): Result2<ApiResponse<LevelConfigRes>>
     /**
      * 获取周榜配置
      */
     @GET("family/getWeeklyConfig")
     suspend fun getWeeklyConfig(): Result2<ApiResponse<FamilyReward>>
}
