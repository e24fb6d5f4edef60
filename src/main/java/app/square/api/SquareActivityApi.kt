/*
 * Declares suspend Retrofit calls to create, update, subscribe to, close, view and list square
 * activities, plus one to fetch their configuration. Each call returns a Result wrapping the API
 * response. Several request and response types are imported under aliases, so a parameter's type
 * name here differs from its declared class.
 */
package app.square.api

import app.common.data.Result2 as Result
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import partyactivity.PartyActivityOfficialConfig as ActivityConfigInfo
import partyactivity.ActivityJoinedRequest as CloseActivityRequest
import partyactivity.ActivityConfigRequest as CreateActivityRequest
import partyactivity.FamilyStatus
import partyactivity.UpdateActivityConfigRequest as GiftItem
import partyactivity.PartyDetailData
import partyactivity.ActivityEnabledRequest as SubscribeActivityRequest

interface SquareActivityApi {

	@POST("square_activity/create")
	@CoreRequest
	suspend fun createActivity(@Body request: CreateActivityRequest): Result<ApiResponse<Any>>

	/**
	 * The body type GiftItem is the aliased UpdateActivityConfigRequest.
	 */
	@POST("square_activity/update")
	suspend fun updateActivity(@Body request: GiftItem): Result<ApiResponse<Any>>

	@POST("square_activity/subscribe")
	suspend fun subscribeActivity(@Body request: SubscribeActivityRequest): Result<ApiResponse<Boolean>>

	/**
	 * The body type CloseActivityRequest is the aliased ActivityJoinedRequest, and
	 * subscribeActivity's body is likewise the aliased ActivityEnabledRequest.
	 */
	@POST("square_activity/close")
	suspend fun closeActivity(@Body request: CloseActivityRequest): Result<ApiResponse<Boolean>>

	@GET("square_activity/get_config_info")
	suspend fun getConfigInfo(): Result<ApiResponse<ActivityConfigInfo>>

	@GET("square_activity/view_room_activity")
	suspend fun viewRoomActivity(@Query("roomOwner") roomOwner: Long): Result<ApiResponse<PartyActivityStatusInfo>>

	@GET("square_activity/view")
	suspend fun viewActivity(@Query("activityId") activityId: Long): Result<ApiResponse<PartyDetailData>>

	@GET("square_activity/list")
	suspend fun listActivities(): Result<ApiResponse<FamilyStatus>>

	/**
	 * The caller's size argument is sent as the num query parameter.
	 */
	@GET("square_activity/preview_list")
	suspend fun listPreviewActivities(@Query("num") size: Int): Result<ApiResponse<List<PartyActivityStatusInfo>>>

}
