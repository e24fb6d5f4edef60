/*
 * Declares the Retrofit endpoints for room levels: the daily experience limit, the room dashboard,
 * the member ranking, switching the entry effect, kicking and quitting members, the join cooldown,
 * the caller's own member info and joining the room VIP. Each endpoint is a suspend function whose
 * reply is a Result2 wrapping an ApiResponse around the payload type. Most calls send only the
 * room id as a query parameter. The effect switch and the member ranking send a request object as
 * the body instead.
 */
package app.level.api2

import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.dashboard.GetRoomMemberReq
import app.level.dashboard.GetRoomMemberRes
import app.level.dashboard.MyRoomMemberInfo
import app.level.dashboard.RoomLevelDailyExpLimitInfo
import app.level.dashboard.RoomLevelDashboard
import app.level.dashboard.RoomMemberSwitchEffectReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kicking sends three query parameters: the manager as uid, the room as roomId and the kicked user
 * as tickUid. The daily limit info and the join cooldown are read with POST, while the dashboard
 * and the member extra use GET. The cooldown comes back as a bare Long.
 */
interface RoomLevelApi {

    /**
     * 房间等级等级每日经验上限信息
     * */
    @POST("common/level/roomDailyExpLimitInfo")
    suspend fun getRoomDailyExpLimitInfo(@Query("roomId") roomId: Long): Result2<ApiResponse<RoomLevelDailyExpLimitInfo>>

    /** 获取房间等级信息 **/
    @GET("common/level/room/dashboard")
    suspend fun getRoomDashboard(@Query("roomId") roomId: Long): Result2<ApiResponse<RoomLevelDashboard>>

    /** 切换进场效果 **/
    @POST("common/level/roomMemberSwitchEffect")
    suspend fun switchRoomMemberEffect(@Body request: RoomMemberSwitchEffectReq): Result2<ApiResponse<Boolean>>

    /** 获取房间等级榜单信息 **/
    @POST("common/level/getRoomLevelMemberList")
    suspend fun getRoomLevelMemberList(@Body request: GetRoomMemberReq): Result2<ApiResponse<GetRoomMemberRes>>

    /**
     * 房管踢人
     * @param fromUid 房管uid
     * @param toUid 将要踢的用户id
     * */
    @POST("common/level/kickRoomRelationShip")
    suspend fun kickRoomRelationShip(@Query("uid") fromUid: Long, @Query("roomId") roomId: Long, @Query("tickUid") toUid: Long): Result2<ApiResponse<Boolean>>

    /**
     * 退出房间
     * @param roomId 房间id
     * */
    @POST("common/level/quitRoomLevelMember")
    suspend fun quitRoomLevelMember(@Query("roomId") roomId: Long): Result2<ApiResponse<Boolean>>

    /**
     * 获取入场cd时间
     * @param roomId 房间id
     * */
    @POST("common/level/getUserJoinRoomCDTime")
    suspend fun getUserJoinRoomCDTime(@Query("roomId") roomId: Long): Result2<ApiResponse<Long>>

    /**
     * 房间等级榜，获取用户的成员等级信息
     * */
    @GET("common/level/room/member/extra")
    suspend fun getRoomMemberExtra(@Query("roomId") roomId: Long): Result2<ApiResponse<MyRoomMemberInfo>>

    /** 加入房间VIP **/
    @POST("common/level/joinRoomVip")
    suspend fun joinRoomVip(@Query("roomId") roomId: Long): Result2<ApiResponse<Boolean>>
}
