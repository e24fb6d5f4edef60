/*
 * Declares the Retrofit endpoints for the room box activity: reading today's box, the user's guard
 * box, paged box records and the box of a given room, and posting invite confirmations, friend
 * invites and box openings. Every call is a suspend function whose reply comes back as Result2
 * wrapping ApiResponse, so callers unwrap both layers.
 */
package app.brilelio.api

import com.lanlatix.weparty.brilelio.data.BrileLioData
import app.common.data.Result2
import app.common.net.ApiResponse
import app.brilelio.data.ConfirmInviteRequest
import app.brilelio.data.InviteFriendRequest
import com.lanlatix.weparty.brilelio.data.OpenResult
import app.brilelio.data.RoomBoxRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface BrileLioApi {
    @GET("activity/room_box/getTodayRoomBoxInfo")
    suspend fun getTodayRoomBoxInfo(
        @Query("showRewards") show: Boolean,
    ): Result2<ApiResponse<BrileLioData>>

    @GET("activity/room_box/getMyGuardBoxInfo")
    suspend fun getMyGuardBoxInfo(): Result2<ApiResponse<BrileLioData>>

    /**
     * Paging is driven entirely by the caller through the currentPage and pageSize query values.
     */
    @GET("activity/room_box/getUserRoomBoxRecords")
    suspend fun getUserRoomBoxRecords(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Result2<ApiResponse<RoomBoxRecord>>


    @POST("activity/room_box/confirmInvite")
    suspend fun confirmInvite(@Body invite: ConfirmInviteRequest): Result2<ApiResponse<Any>>

    @POST("activity/room_box/inviteFriend")
    suspend fun inviteFriend(@Body friend: InviteFriendRequest): Result2<ApiResponse<Any>>

    /**
     * The first argument is sent as the roomId query value, a null scene is left out of the query
     * by Retrofit, and the payload type is nullable.
     */
    @GET("activity/room_box/getRoomBoxInfoByRoomId")
    suspend fun getRoomBoxInfo(
        @Query("roomId") currentPage: Long,
        @Query("showRewards") showRewards: Boolean,
        @Query("scene") scene: Int?
    ): Result2<ApiResponse<BrileLioData?>>

    /**
     * The Long argument fills the boxId path segment.
     */
    @POST("activity/room_box/openReward/{boxId}")
    suspend fun openRewardBox(@Path("boxId") roomId: Long): Result2<ApiResponse<OpenResult>>
}
