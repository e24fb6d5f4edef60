/*
 * Declares the Retrofit endpoints for room features: room lists and lookup, creating, joining and
 * updating rooms, member lists, the mic request queue and mic mode, room admins and their
 * permissions, VIP mic and global room settings, picture checks, public-chat operations and kicks.
 * Retrofit builds each request from the method's annotations, adding @Query parameters to the URL
 * and serializing @Body objects as the request body. Every method is a suspend function returning
 * Result2<ApiResponse<T>>, and endpoints whose payload is typed Any expose no structured result.
 * Kotlin default arguments such as seqid = 0 are filled in at the call site, and Retrofit leaves
 * null @Query values such as country out of the URL.
 */
package app.room.api

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.chat.message.ChatOperateRequest
import app.chat.message.ChatOperateResult
import app.chat.message.PictureCheckReq
import app.room.notify.AdminPermissionSettingMap
import app.room.notify.AgreeOnMicRequest
import app.room.notify.GetRoomsInfoRes
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import app.room.notify.MicUpReq
import app.room.notify.OnMicUserData
import app.room.notify.RejectOnMicRequest
import app.room.notify.RoomConfirmJoinRequest
import app.room.notify.RoomInviteBellData
import app.room.api2.AddRoomAdminReq
import app.room.api2.ChannelToken
import app.room.api2.ClearRoomChatData
import app.room.api2.CreateRoomReq
import app.room.api2.CreateRoomRes
import app.room.api2.DelRoomAdminReq
import app.room.api2.GetMyRoomInfoRes
import app.room.api2.GetRoomListRes
import app.room.api2.GetRoomsInfoReq
import app.room.api2.GetVipMicConfigInfoRes
import app.room.api2.HotListCpRoomReq
import app.room.api2.HotListCpRoomRes
import app.room.api2.JoinRoomReq
import app.room.api2.JoinRoomRes
import app.room.api2.KickOutRoomReq
import app.room.api2.KickOutRoomRes
import app.room.api2.RoomConfigMsgReq
import app.room.api2.RoomMembersRes
import app.room.api2.RoomUpdateReq
import app.room.api2.SetAdminPermission
import app.room.api2.SetRoomConfigReq
import app.room.api2.UpdateVipMicConfigReq
import app.room.api2.GetVipMicConfigRes
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserMicStatusReq

/**
 * @description 房间模块HTTP接口
 */
interface RoomHttpApi {

    /**
     * 获取房间列表
     */
    @CoreRequest
    @GET("list/get")
    suspend fun getRoomList(
        @Query("listType") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String? = null,
        @Query("needUserInfo") needUserInfo: Boolean = false,
        @Query("myFamilyId") myFamilyId: Long? = null,
        @Query("showFriendshipRoom") showFriendshipRoom: Boolean = false,
        @Query("seqid") seqId: Long = 0,
        @Query("showGameMode") showGameMode: Boolean = true
    ): Result2<ApiResponse<GetRoomListRes>>

    /**
     * 获取所属房间信息
     */
    @GET("room/myroom")
    suspend fun getMyRoomInfo(
        @Query("seqid") seqId: Long = 0
    ): Result2<ApiResponse<GetMyRoomInfoRes>>

    /**
     * 创建房间
     */
    @CoreRequest
    @POST("room/create")
    suspend fun createRoom(@Body req: CreateRoomReq): Result2<ApiResponse<CreateRoomRes>>

    /**
     * 获取房间rtctoken
     */
    @GET("room/rtc_token")
    suspend fun getRtcToken(@Query("roomId") roomId: String, @Query("rtcType") rtcType: Int): Result2<ApiResponse<ChannelToken>>

    /**
     * 修改房间信息
     */
    @POST("room/update")
    suspend fun updateRoom(@Body req: RoomUpdateReq): Result2<ApiResponse<Any>>

    /**
     * 进入房间
     */
    @POST("room/join")
    suspend fun joinRoom(@Body req: JoinRoomReq): Result2<ApiResponse<JoinRoomRes>>

    /**
     * 获取房间列表信息
     */
    @CoreRequest
    @POST("room/info")
    suspend fun getRoomInfo(@Body req: GetRoomsInfoReq): Result2<ApiResponse<GetRoomsInfoRes>>

    @GET("room/room_members")
    suspend fun getRoomMembers(
        @Query("roomId") roomId: Long,
        @Query("seqid") seqId: Long = 0,
    ): Result2<ApiResponse<RoomMembersRes>>

    @CoreRequest
    @GET("rankboard/room_members")
    suspend fun getRankBoardRoomMembers(
        @Query("roomId") roomId: Long,
        @Query("seqid") seqId: Long = 0,
    ): Result2<ApiResponse<RoomMembersRes>>

    /**
     * GET with no query or body, so nothing in the request selects which invite is returned, and
     * the response is decoded as RoomInviteBellData. It shares the activity/newRoom prefix with
     * confirmJoinRoom.
     */
    @GET("activity/newRoom/getInviteInfo")
    suspend fun getInviteInfo(): Result2<ApiResponse<RoomInviteBellData>>


    /**
     * Sends RoomConfirmJoinRequest as the request body through Retrofit's converter. The payload
     * is typed Any, so a caller can learn whether the call succeeded but gets no structured data
     * back.
     */
    @POST("activity/newRoom/confirmJoinRoom")
    suspend fun confirmJoinRoom(@Body req: RoomConfirmJoinRequest): Result2<ApiResponse<Any>>

    /**
     * 设置房管权限配置
     */
    @POST("config/setRoomAdminPrivilegeConfig")
    suspend fun setRoomAdminPrivilegeConfig(@Body req: SetAdminPermission): Result2<ApiResponse<Any>>

    /**
     * 请求上麦
     */
    @POST("mic/request_queue/add")
    suspend fun addMicRequest(@Body req: MicUpReq): Result2<ApiResponse<Any>>

    /**
     * 取消上麦申请
     */
    @POST("mic/request_queue/abandon")
    suspend fun abandonMicRequest(@Body req: MicUpReq): Result2<ApiResponse<Any>>

    /**
     * 获取上麦申请列表
     */
    @CoreRequest
    @GET("mic/request_queue/all")
    suspend fun getMicRequestQueue(@Query("roomId") roomId: Long): Result2<ApiResponse<List<OnMicUserData>>>

    /**
     * 同意上麦申请
     */
    @POST("mic/request_queue/agree")
    suspend fun agreeMicRequest(@Body req: AgreeOnMicRequest): Result2<ApiResponse<Any>>

    /**
     * 拒绝上麦申请
     */
    @POST("mic/request_queue/reject")
    suspend fun rejectMicRequest(@Body req: RejectOnMicRequest): Result2<ApiResponse<Any>>

    /**
     * 上报用户麦状态
     */
    @POST("mic/reportUserMicStatus")
    suspend fun reportUserMicStatus(@Body req: RoomUserMicStatusReq): Result2<ApiResponse<Any>>

    /**
     * 获取会员麦配置信息
     */
    @CoreRequest
    @GET("config/getVipMicConfigInfo")
    suspend fun getVipMicConfigInfo(): Result2<ApiResponse<GetVipMicConfigInfoRes>>

    /**
     * 修改房间会员麦配置
     */
    @POST("config/updateVipMicConfigInfo")
    suspend fun updateVipMicConfigInfo(@Body req: UpdateVipMicConfigReq): Result2<ApiResponse<Any>>

    /**
     * 检测图片
     */
    @POST("config/checkPicture")
    suspend fun checkPicture(@Body req: PictureCheckReq): Result2<ApiResponse<Any>>

    /**
     * 设置用户房间配置
     */
    @POST("config/setUserRoomConfig")
    suspend fun setUserRoomConfig(@Body req: SetRoomConfigReq): Result2<ApiResponse<Any>>

    /**
     * 设置新房间支持开关
     */
    @POST("config/setNewRaldeRexSwitch")
    suspend fun setNewRaldeRexSwitch(@Body req: RoomConfigMsgReq): Result2<ApiResponse<Any>>

    /**
     * 添加房管
     */
    @POST("room/addRoomAdmin")
    suspend fun addRoomAdmin(@Body req: AddRoomAdminReq): Result2<ApiResponse<Any>>

    /**
     * 移除房管
     */
    @POST("room/delRoomAdmin")
    suspend fun deleteRoomAdmin(@Body req: DelRoomAdminReq): Result2<ApiResponse<Any>>

    /**
     * 房间公屏消息操作处理
     */
    @POST("room/text_op")
    suspend fun roomTextOp(@Body req: ChatOperateRequest): Result2<ApiResponse<ChatOperateResult>>

    /**
     * 清空房间公屏
     */
    @POST("room/clearRoomchat")
    suspend fun clearRoomChat(@Body req: ClearRoomChatData): Result2<ApiResponse<Boolean>>

    /**
     * 设置房间上麦模式
     */
    @POST("mic/setRoomMicMode")
    suspend fun setRoomMicMode(@Body req: RoomMicModeInfo): Result2<ApiResponse<Any>>


    /**
     * Posts KickOutRoomReq as the body to room/kick. Most write endpoints here have an Any
     * payload, but this one decodes a typed KickOutRoomRes, so changing that type changes what
     * callers receive after a kick.
     */
    @POST("room/kick")
    suspend fun kickUser(@Body req: KickOutRoomReq): Result2<ApiResponse<KickOutRoomRes>>


    @CoreRequest
    @POST(value = "list/getHotListCpRoom")
    suspend fun getHotCpRoomList(@Body hotListCpRoomReq: HotListCpRoomReq): Result2<ApiResponse<HotListCpRoomRes>>

    /**
     * 设置房间欢迎语言
     */
    @POST("config/setRoomWelcomeTextConfig")
    suspend fun setRoomWelcomeTextConfig(@Body req: RoomConfigMsgReq): Result2<ApiResponse<Any>>

    /**
     * 获取房间管理员权限配置
     */
    @POST("config/getRoomAdminPrivilegeConfig")
    suspend fun getRoomAdminPrivilegeConfig(@Query("roomId") roomId: Long, @Query("adminId") adminId: Long): Result2<ApiResponse<AdminPermissionSettingMap>>

    /**
     * 全局房间配置
     */
    @CoreRequest
    @POST("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@Body req: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>>

    /**
     * 获取会员麦配置
     */
    @GET("config/getVipMicConfig")
    suspend fun getVipMicConfig(): Result2<ApiResponse<GetVipMicConfigRes>>
}
